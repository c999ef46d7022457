/*
 * Builds a quick-settings panel. onCreateView inflates the layout and reads the current volumes,
 * screen brightness, Wi-Fi, Bluetooth, torch, airplane mode, auto-rotation, brightness mode and
 * network state to set each bar and icon; it then attaches click and seek listeners and sizes the
 * views from the screen width. The listeners hold this fragment and call back into its public
 * fields and methods, such as setIcon, toggleBrightnessMode, toggleAutoRotation and
 * bluetoothAdapter. Torch state lives in the static torch controller of SideView_Service, so it
 * outlasts this view, and toggleTorch reads and writes it there. Developer settings are reached
 * through a chain of fallback intents.
 */
package app.flashlight.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseFragment;
import loader.ImageLoader;
import com.privevex.lighting.R;
import com.privevex.lighting.service.SideView_Service;
import handlers.TorchController;
import androidx.core.content.PermissionChecker;

/**
 * Warnings are muted because the class uses deprecated platform APIs such as the legacy Camera,
 * NetworkInfo and Settings.System.AIRPLANE_MODE_ON.
 */
@SuppressWarnings("deprecation")
public class FlashlightFragment extends BaseFragment {

    /**
     * Root panel whose padding and size onCreateView scales to the screen width.
     */
    public RelativeLayout container;

    /**
     * Icon views found in onCreateView; their images are swapped through setIcon to show each
     * setting's state.
     */
    public ImageView homeIcon, wifiIcon;
    public ImageView torchIcon;
    public ImageView settingsIcon;
    public ImageView bluetoothIcon;
    public ImageView airplaneIcon;
    public ImageView autoRotationIcon;
    public ImageView brightnessModeIcon;
    public ImageView developerIcon;
    public ImageView networkIcon;

    /**
     * Each volume bar's range is set to its stream's maximum index; the brightness bar runs from 0
     * to 255.
     */
    public SeekBar ringVolumeBar, musicVolumeBar, alarmVolumeBar, brightnessBar;
    public AudioManager audioManager;
    public WifiManager wifiManager;
    /**
     * Null on a device without Bluetooth, so every use must check it first.
     */
    public BluetoothAdapter bluetoothAdapter;
    public TextView ringVolumeText, wifiText, torchText, musicVolumeText, alarmVolumeText, bluetoothText, brightnessText;
    /**
     * Last value read by readBrightnessMode; it is only as fresh as the last call to that method.
     */
    public int brightnessMode;
    /**
     * Loaded from the arial.ttf asset and applied to the percentage and label texts.
     */
    public Typeface typeface;

    /**
     * Requested together with request code 100 by checkPermissions; onRequestPermissionsResult
     * receives the same code.
     */
    public String[] permissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    /**
     * Display width in pixels, read first in onCreateView. Each size below is this width times a
     * value from a 1080px design, divided by 1080.
     */
    public int screenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_flashlight, container, false);

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        this.container = fragmentView.findViewById(R.id.layoutlin);

        ringVolumeText = fragmentView.findViewById(R.id.show_ringvolume_per);
        wifiText = fragmentView.findViewById(R.id.show_wifi_txt);
        torchText = fragmentView.findViewById(R.id.show_torch_txt);
        musicVolumeText = fragmentView.findViewById(R.id.show_musicvolume_per);
        alarmVolumeText = fragmentView.findViewById(R.id.show_alarmvolume_per);
        bluetoothText = fragmentView.findViewById(R.id.show_bluetooth_txt);
        brightnessText = fragmentView.findViewById(R.id.show_brightness_per);

        homeIcon = fragmentView.findViewById(R.id.home_btn);
        wifiIcon = fragmentView.findViewById(R.id.wifi_btn);
        torchIcon = fragmentView.findViewById(R.id.torch_btn);
        settingsIcon = fragmentView.findViewById(R.id.setting_icon);
        bluetoothIcon = fragmentView.findViewById(R.id.bluetooth_btn);
        airplaneIcon = fragmentView.findViewById(R.id.airplane_btn);
        autoRotationIcon = fragmentView.findViewById(R.id.autorotation);
        brightnessModeIcon = fragmentView.findViewById(R.id.btn_brightnessmode);
        networkIcon = fragmentView.findViewById(R.id.networl_btn);
        developerIcon = fragmentView.findViewById(R.id.developer_btn);

        ringVolumeBar = fragmentView.findViewById(R.id.seek_bar_ringvol);
        musicVolumeBar = fragmentView.findViewById(R.id.seek_bar_musicvol);
        alarmVolumeBar = fragmentView.findViewById(R.id.seek_bar_alarmvol);
        brightnessBar = fragmentView.findViewById(R.id.seek_bar_brightness);

        // Service handles are fetched before the bars and icons below read state from them.
        this.audioManager = (AudioManager)this.getActivity().getSystemService(Context.AUDIO_SERVICE);
        this.wifiManager = (WifiManager)this.getActivity().getSystemService(Context.WIFI_SERVICE);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Progress uses the stream's own index scale. For example, a ring stream with maximum 7 at
        // volume 5 puts the thumb five sevenths of the way along.
        ringVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        ringVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        musicVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        musicVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        alarmVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        alarmVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        brightnessBar.setMax(255);

        // A missing brightness setting reads as 0. The percentage multiplies before dividing, so
        // 128 gives 12800 / 255 = 50%; dividing first would give 0 for any value under 255.
        int brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessBar.setProgress(brightness);
        brightnessText.setText((brightness * 100 / 255) + "%");

        // Each listener keeps a reference to this fragment and acts through its fields and
        // methods.
        homeIcon.setOnClickListener(new SettingsBackButtonListener(this));
        wifiIcon.setOnClickListener(new WifiToggleListener(this));
        torchIcon.setOnClickListener(new TorchToggleListener(this));
        settingsIcon.setOnClickListener(new OpenSettingsListener(this));
        bluetoothIcon.setOnClickListener(new BluetoothToggleListener(this));
        airplaneIcon.setOnClickListener(new AirplaneModeListener(this));
        autoRotationIcon.setOnClickListener(new AutoRotationListener(this));
        brightnessModeIcon.setOnClickListener(new BrightnessModeListener(this));
        networkIcon.setOnClickListener(new NetworkClickListener(this));
        developerIcon.setOnClickListener(new DeveloperSettingsListener(this));
        ringVolumeBar.setOnSeekBarChangeListener(new RingVolumeListener(this));
        musicVolumeBar.setOnSeekBarChangeListener(new MusicVolumeListener(this));
        alarmVolumeBar.setOnSeekBarChangeListener(new AlarmVolumeListener(this));
        brightnessBar.setOnSeekBarChangeListener(new BrightnessListener(this));

        if (wifiManager.isWifiEnabled()) {
            setIcon(wifiIcon, R.drawable.wifi_w);
        } else {
            setIcon(wifiIcon, R.drawable.wifi_b);
        }
        // Torch state comes from the service's shared controller, so the icon matches the torch
        // even after this view is rebuilt.
        if (SideView_Service.torchController.torchOn) {
            setIcon(torchIcon, R.drawable.close_t);
        } else {
            setIcon(torchIcon, R.drawable.close_w);
        }
        // A device without Bluetooth has no default adapter; its icon then shows off.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            setIcon(bluetoothIcon, R.drawable.bluetooth);
        } else {
            setIcon(bluetoothIcon, R.drawable.bluetooth_b);
        }
        boolean airplaneModeOn;

        // Airplane mode moved to Settings.Global at API 17. Either way a missing value counts as
        // off and any nonzero value as on.
        if (Build.VERSION.SDK_INT < 17) {
            airplaneModeOn = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            airplaneModeOn = Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
        if (airplaneModeOn) {
            setIcon(airplaneIcon, R.drawable.airon);
        } else {
            setIcon(airplaneIcon, R.drawable.airclose);
        }

        // A missing rotation setting reads as off; see isAutoRotationOn.
        if (isAutoRotationOn(getActivity())) {
            setIcon(autoRotationIcon, R.drawable.autoon);
        } else {
            setIcon(autoRotationIcon, R.drawable.autooff);
        }

        // Refreshes brightnessMode before the icon choice below reads it.
        readBrightnessMode();

        // Any other value leaves the icon from the layout.
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            setIcon(brightnessModeIcon, R.drawable.brightness);
        } else if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            setIcon(brightnessModeIcon, R.drawable.brightness_m);
        }

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when there is no default network, hence the null
        // check.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean connected = activeNetwork != null && activeNetwork.isConnected();

        // Only a connected active network with Wi-Fi switched off gives internet_b. Wi-Fi on, no
        // active network, or one that is not connected all give internet_w.
        if (connected && !wifiManager.isWifiEnabled()) {
            setIcon(networkIcon, R.drawable.internet_b);
        } else {
            setIcon(networkIcon, R.drawable.internet_w);
        }

        // Runs after the views are set up; on API 23 and up it may bring up the system permission
        // dialog.
        checkPermissions();

        // Sizes are scaled from a 1080px-wide reference layout.
        // Padding is scaled by width on all four sides. At 1440px it is 60, 133, 66 and 100px.
        this.container.setPadding((screenWidth * 45) / 1080, (screenWidth * 100) / 1080, (screenWidth * 50) / 1080, (screenWidth * 75) / 1080);
        // At 1080px the panel is 1058 by 1461 px and centred; at 720px it becomes 705 by 974 after
        // integer division.
        RelativeLayout.LayoutParams containerparams = new RelativeLayout.LayoutParams((screenWidth * 1058) / 1080, (screenWidth * 1461) / 1080);
        containerparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.container.setLayoutParams(containerparams);

        // Icons are 125px square at 1080px and 83px at 720px (720 * 125 = 90000, and 90000 / 1080
        // = 83).
        int btn_size = (screenWidth * 125) / 1080;
        // One params object is shared by the five top-row icons, so a change to it reaches all
        // five.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(btn_size, btn_size);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top-row icons get a 100px top margin at 1080px width, or 66px at 720px.
        iconParams.setMargins(0, (screenWidth * 100) / 1080, 0, 0);
        wifiIcon.setLayoutParams(iconParams);
        torchIcon.setLayoutParams(iconParams);
        settingsIcon.setLayoutParams(iconParams);
        bluetoothIcon.setLayoutParams(iconParams);
        airplaneIcon.setLayoutParams(iconParams);

        btn_size = (screenWidth * 125) / 1080;
        // A second shared params object gives the lower four icons the same size but a 30px top
        // margin at 1080px, or 20px at 720px.
        RelativeLayout.LayoutParams iconParams2 = new RelativeLayout.LayoutParams(btn_size, btn_size);
        iconParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams2.setMargins(0, (screenWidth * 30) / 1080, 0, 0);
        autoRotationIcon.setLayoutParams(iconParams2);
        brightnessModeIcon.setLayoutParams(iconParams2);
        networkIcon.setLayoutParams(iconParams2);
        developerIcon.setLayoutParams(iconParams2);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.seekbars_btn);
        // The thumb is scaled by width only and made square. A bitmap 60px wide becomes 40 by 40
        // on a 720px screen, whatever its own height.
        int w = (screenWidth * bmp.getWidth()) / 1080;
        Bitmap bitmap = Bitmap.createScaledBitmap(bmp, w, w, true);

        // Each bar gets its own drawable over the one scaled bitmap.
        alarmVolumeBar.setThumb(new BitmapDrawable(getResources(), bitmap));
        musicVolumeBar.setThumb(new BitmapDrawable(getResources(), bitmap));
        ringVolumeBar.setThumb(new BitmapDrawable(getResources(), bitmap));
        brightnessBar.setThumb(new BitmapDrawable(getResources(), bitmap));

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "arial.ttf");

        // A failure while setting any typeface is caught and dropped, and the texts after it keep
        // their layout font.
        try {
            ringVolumeText.setTypeface(typeface);
            torchText.setTypeface(typeface);
            musicVolumeText.setTypeface(typeface);
            alarmVolumeText.setTypeface(typeface);
            bluetoothText.setTypeface(typeface);
            wifiText.setTypeface(typeface);
            brightnessText.setTypeface(typeface);

        } catch (Exception e) {
            e.toString();
        }

        return fragmentView;
    }

    /**
     * Leaves ACCELEROMETER_ROTATION equal to enabled, because the last putInt overwrites whatever
     * the branch wrote. When rotation was on, the current display rotation is first saved to
     * USER_ROTATION, so the locked orientation is the one shown now. If the setting is missing,
     * getInt throws before any write and nothing changes. From API 23 writing needs
     * WRITE_SETTINGS, which AutoRotationListener checks before calling in.
     */
    public static void setAutoRotation(Context context, boolean enabled) {
        int accelerometerRotation;
        int rotation;
        try {
            accelerometerRotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (accelerometerRotation == 1) {
                rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                Settings.System.putInt(context.getContentResolver(), Settings.System.USER_ROTATION, rotation);
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            }
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the setting reads exactly 1. A missing setting leaves m at 0, so it
     * reads as off.
     */
    public static boolean isAutoRotationOn(Context context) {
        int m = 0;
        try {
            m = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return m == 1;
    }

    /**
     * Reads the current state, writes its opposite and swaps the icon to match.
     */
    public static void toggleAutoRotation(FlashlightFragment fragment) {
        if (isAutoRotationOn(fragment.getActivity())) {
            setAutoRotation(fragment.getActivity(), false);
            fragment.setIcon(fragment.autoRotationIcon, R.drawable.autooff);
        } else {
            setAutoRotation(fragment.getActivity(), true);
            fragment.setIcon(fragment.autoRotationIcon, R.drawable.autoon);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so there is nothing to ask. Otherwise
     * all three must be granted; if any one is missing, all three are requested again with code
     * 100.
     */
    public void checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        boolean permissionsAvailable = PermissionChecker.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(this.getActivity(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(this.getActivity(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;

        if (!permissionsAvailable) {
            requestPermissions(permissions, 100);
        }
    }

    /**
     * Both tests read the value that readBrightnessMode caches at the start. putInt does not
     * change that field, so at most one branch runs and the mode flips once. A value that is
     * neither automatic nor manual changes nothing. From API 23, BrightnessModeListener checks
     * WRITE_SETTINGS before calling this.
     */
    public void toggleBrightnessMode() {
        readBrightnessMode();
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            setIcon(brightnessModeIcon, R.drawable.brightness_m);
            Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            setIcon(brightnessModeIcon, R.drawable.brightness);
            Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    /**
     * On any failure, such as a missing setting, brightnessMode keeps its earlier value.
     */
    public void readBrightnessMode() {

        try {
            brightnessMode = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the standard developer-settings action first. It falls back to
     * openDevelopmentSettingsFallback if no activity answers or the start throws a
     * NullPointerException.
     */
    public void openDevelopmentSettings() {

        try {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openDevelopmentSettingsFallback();
        } catch (NullPointerException e) {
            Log.e("MainActivity", "Got NullPointerException while trying to start development settings. Trying alternative method.", e);
            openDevelopmentSettingsFallback();
        }
    }

    /**
     * Tries in order: the settings app's own development action; then the DevelopmentSettings
     * class by explicit component; then, after a toast, the main settings screen. If even that
     * fails, a second toast is the only result.
     */
    public void openDevelopmentSettingsFallback() {

        try {
            // The inner catch handles only the first intent. An ActivityNotFoundException from the
            // explicit-component attempt goes on to the outer catch.
            try {
                final Intent intent = new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                final Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Unable to open development settings directly.", Toast.LENGTH_SHORT).show();

            try {
                startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e3) {
                Toast.makeText(getActivity(), "Unable to open device settings.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The user's answer stands: only a request that was interrupted, and so has no results, is
     * asked again. Asking again after a denial would bring the dialog back without end.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= 23 && grantResults.length == 0) {
            checkPermissions();
        }
    }

    /**
     * Every icon change in this code goes through here; it loads the drawable resource by id into
     * the view through the shared ImageLoader instance.
     */
    public void setIcon(ImageView imageView, int id) {
        ImageLoader.instance.with(getActivity()).load(id).into(imageView);
    }

    /**
     * From API 23 the torch uses CameraManager on the first camera id. Earlier APIs use the legacy
     * Camera in torch flash mode. torchOn is set before the attempt; if the camera can't be had,
     * for example while another app holds it, torchOn goes back to false and the icon stays off.
     */
    public void toggleTorch() {
        // Both API paths test torchOn first, so a tap while the torch is on always turns it off.
        // Icon close_w marks off and close_t marks on.
        if (Build.VERSION.SDK_INT >= 23) {
            if (SideView_Service.torchController.torchOn) {
                SideView_Service.torchController.turnOff();
                setIcon(torchIcon, R.drawable.close_w);
            } else {
                SideView_Service.torchController.torchOn = true;
                try {
                    // The camera manager is fetched from the controller's context, not from this
                    // fragment's activity, and is stored on the controller.
                    SideView_Service.torchController.cameraManager = (CameraManager) SideView_Service.torchController.context.getSystemService(Context.CAMERA_SERVICE);
                    if (SideView_Service.torchController.cameraManager != null) {
                        // Turns on the torch of the first camera id the system reports.
                        SideView_Service.torchController.cameraManager.setTorchMode(SideView_Service.torchController.cameraManager.getCameraIdList()[0], true);
                    }
                } catch (CameraAccessException e) {
                    Log.e(TorchController.TAG, e.toString());
                    SideView_Service.torchController.torchOn = false;
                    return;
                }
                setIcon(torchIcon, R.drawable.close_t);
            }
        } else {
            if (SideView_Service.torchController.torchOn) {
                SideView_Service.torchController.turnOff();
                setIcon(torchIcon, R.drawable.close_w);
            } else {
                SideView_Service.torchController.torchOn = true;
                // A camera still held by the controller is released before another is opened,
                // since the legacy API lets only one client hold a camera at a time.
                if (SideView_Service.torchController.camera != null) {
                    SideView_Service.torchController.camera.release();
                    SideView_Service.torchController.camera = null;
                }
                // Camera.open with no argument opens the first back-facing camera.
                SideView_Service.torchController.camera = Camera.open();
                // The parameters are read, switched to torch flash mode and written back; the
                // change takes effect only through setParameters.
                SideView_Service.torchController.cameraParameters = SideView_Service.torchController.camera.getParameters();
                SideView_Service.torchController.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                SideView_Service.torchController.camera.setParameters(SideView_Service.torchController.cameraParameters);
                SideView_Service.torchController.camera.startPreview();
                setIcon(torchIcon, R.drawable.close_t);
            }
        }
    }
}
