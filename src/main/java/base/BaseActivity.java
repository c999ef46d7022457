package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every activity of the app: an androidx FragmentActivity, so screens can host fragments
 * through getSupportFragmentManager.
 */
public class BaseActivity extends FragmentActivity {
}
