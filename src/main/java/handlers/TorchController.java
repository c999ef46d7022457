package handlers;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

/**
 * Torch state of the side panel. FlashlightFragment switches the torch on through these fields
 * (CameraManager from API 23, the legacy Camera before); turnOff switches it off the same way.
 */
@SuppressWarnings("deprecation")
public class TorchController {

    public static final String TAG = "TorchController";

    public boolean torchOn = false;
    public boolean isFlashing = false;
    public Context context;
    public CameraManager cameraManager;
    public Camera camera;
    public Camera.Parameters cameraParameters;

    public TorchController(Context context) {
        this.context = context;
    }

    public void turnOff() {
        torchOn = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, e.toString());
            }
        } else if (camera != null) {
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Ends flashing and leaves the torch off.
     */
    public void stopFlashing() {
        isFlashing = false;
        turnOff();
    }
}
