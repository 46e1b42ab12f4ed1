package lib.app.agri.qrcode.camera;

import com.ralranix.agri.qrcode.core.CameraPreview;
import com.ralranix.agri.qrcode.zxing.ZXingView;

/** Turns the torch on once the scanner's preview is open (the light button's delayed action). */
public final class StartPreviewRunnable implements Runnable {
    private final ZXingView view;

    public StartPreviewRunnable(ZXingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CameraPreview preview = view.cameraPreview;
        if (preview.isPreviewOpen()) {
            preview.flashManager.setTorch(preview.camera, true);
        }
    }
}
