package base;

import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the side panel's pages: an androidx Fragment whose helpers pass straight to the
 * Fragment's own calls, so results and permission answers come back to the page itself.
 */
public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Resources getHostResources() {
        return getResources();
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * The result arrives in this fragment's onActivityResult with the same request code.
     */
    public void launchIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * The answer arrives in this fragment's onRequestPermissionsResult.
     */
    public void askPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }
}
