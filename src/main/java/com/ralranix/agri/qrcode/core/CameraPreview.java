package com.ralranix.agri.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/** The camera's preview surface: it starts and stops the preview of the camera it is given. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public final FlashManager flashManager = new FlashManager();
    private boolean previewing;
    private boolean surfaceCreated;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        startPreview();
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public boolean isPreviewOpen() {
        return camera != null && previewing;
    }

    public void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        try {
            if (surfaceCreated) {
                camera.setPreviewDisplay(getHolder());
            }
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopPreview();
    }

    /** Switches the camera's torch through its flash mode, where the camera has one. */
    public static class FlashManager {
        public void setTorch(Camera camera, boolean on) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }
}
