package com.ralranix.agri.qrcode.core;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scanner view: a camera preview under a scan box. While spotting, each preview frame is
 * handed to processData off the main thread; a result goes to the delegate on the main thread,
 * no result asks the camera for the next frame.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    public interface ScanDelegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    public final CameraPreview cameraPreview;
    public ScanBoxView scanBoxView;
    public ScanDelegate delegate;
    public boolean isStarted;
    public BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    public PointF[] locationPoints;
    private boolean spotting;
    private ExecutorService decoder = Executors.newSingleThreadExecutor();

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraPreview = new CameraPreview(context);
        scanBoxView = new ScanBoxView(context);
        addView(cameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setupReader();
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera (back camera) once; a failure goes to the delegate. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            cameraPreview.setCamera(camera);
        } catch (Exception e) {
            camera = null;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        decoder.shutdown();
        if (camera != null) {
            cameraPreview.stopPreview();
            cameraPreview.camera = null;
            camera.release();
            camera = null;
        }
    }

    /** Starts decoding preview frames. */
    public void startSpot() {
        if (decoder.isShutdown()) {
            decoder = Executors.newSingleThreadExecutor();
        }
        spotting = true;
        startCamera();
        requestFrame();
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    private void requestFrame() {
        if (spotting && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera frameCamera) {
        if (!spotting || data == null || frameCamera == null) {
            return;
        }
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoder.execute(() -> {
            final ScanResult result = processData(data, size.width, size.height, false);
            post(() -> {
                if (!spotting) {
                    return;
                }
                if (result != null && result.result != null && delegate != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result.result);
                } else {
                    requestFrame();
                }
            });
        });
    }

    public abstract ScanResult processData(byte[] data, int width, int height, boolean isRetry);

    public abstract void setupReader();

    /**
     * Maps a point of a (cropped) preview frame to this view: offset by the crop, rotated with the
     * display, mirrored for the front camera, then scaled to the view's size.
     */
    public PointF transformToViewCoordinate(float x, float y, int previewWidth, int previewHeight, boolean isMirrorPreview, int rotation, Rect rect) {
        if (rect != null) {
            x += rect.left;
            y += rect.top;
        }
        float px;
        float py;
        float frameW;
        float frameH;
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            // portrait: the landscape frame is turned a quarter
            px = previewHeight - y;
            py = x;
            frameW = previewHeight;
            frameH = previewWidth;
        } else {
            px = x;
            py = y;
            frameW = previewWidth;
            frameH = previewHeight;
        }
        if (isMirrorPreview) {
            px = frameW - px;
        }
        float scaleX = getWidth() == 0 ? 1f : getWidth() / frameW;
        float scaleY = getHeight() == 0 ? 1f : getHeight() / frameH;
        return new PointF(px * scaleX, py * scaleY);
    }

    /**
     * Zooms in one step when the found code covers less than a quarter of the scan box's width,
     * and says so (the frame's result is then dropped, the next frame decodes the larger code).
     */
    public boolean handleAutoZoom(PointF[] points, String result) {
        if (camera == null || points == null || points.length < 2 || scanBoxView == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return false;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (PointF p : points) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
        }
        int boxWidth = (int) (Math.min(getWidth(), getHeight()) * 0.7f);
        if (boxWidth > 0 && maxX - minX < boxWidth / 4f && parameters.getZoom() < parameters.getMaxZoom()) {
            parameters.setZoom(Math.min(parameters.getMaxZoom(), parameters.getZoom() + Math.max(1, parameters.getMaxZoom() / 4)));
            camera.setParameters(parameters);
            return true;
        }
        return false;
    }
}
