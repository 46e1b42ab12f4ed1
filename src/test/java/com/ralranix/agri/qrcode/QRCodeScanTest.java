package com.ralranix.agri.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.qrcode.ViewIds;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralranix.agri.qrcode.zxing.ZXingView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The QR scan job: QRCodeScan starts the scanner for a result, the scanner decodes a camera
 * preview frame that shows a code, and the scanned text reaches the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {

    @Test
    public void aCodeInThePreviewReachesTheScanListener() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AtomicReference<String> scanned = new AtomicReference<>();
        QRCodeScan scan = new QRCodeScan();
        scan.setOnScanListener(text -> { scanned.set(text); return Unit.INSTANCE; });
        scan.startScan(host);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), request.intent.getComponent().getClassName());

        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup();
        QRCodeActivity scanner = controller.get();
        ZXingView view = scanner.findViewById(ViewIds.qr_code_zing_view);
        Camera.Size size = view.camera.getParameters().getPreviewSize();
        byte[] frame = frameWithCode("SN-0042", size.width, size.height, view.scanBoxView.getScanBoxAreaRect(size.height));
        shadowOf(view.camera).invokePreviewCallback(frame);
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scanner.isFinishing());

        ShadowActivity shadowScanner = shadowOf(scanner);
        shadowOf(host).receiveResult(request.intent, shadowScanner.getResultCode(), shadowScanner.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN-0042", scanned.get());
    }

    @Test
    public void aCodeUnderAShadowReachesTheScanListener() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AtomicReference<String> scanned = new AtomicReference<>();
        QRCodeScan scan = new QRCodeScan();
        scan.setOnScanListener(text -> { scanned.set(text); return Unit.INSTANCE; });
        scan.startScan(host);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();

        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup().get();
        ZXingView view = scanner.findViewById(ViewIds.qr_code_zing_view);
        Camera.Size size = view.camera.getParameters().getPreviewSize();
        // the light falls off across the code: paper from 255 to 60, ink from 120 to 0
        Rect box = view.scanBoxView.getScanBoxAreaRect(size.height);
        Rect area = box != null ? box : new Rect(0, 0, size.width, size.height);
        byte[] frame = frameWithCode("SN-0042", size.width, size.height, box);
        for (int i = 0; i < size.width * size.height; i++) {
            double t = Math.min(1, Math.max(0, (double) (i % size.width - area.left) / area.width()));
            frame[i] = (byte) (frame[i] == 0 ? 120 - 120 * t : 255 - 195 * t);
        }
        shadowOf(view.camera).invokePreviewCallback(frame);
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scanner.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN-0042", scanned.get());
    }

    /** An NV21 frame, white, with the code drawn in the scan box (whole frame without one). */
    private static byte[] frameWithCode(String text, int width, int height, Rect box) throws Exception {
        Rect area = box != null ? box : new Rect(0, 0, width, height);
        int side = Math.min(area.width(), area.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(area.top + y) * width + area.left + x] = 0;
                }
            }
        }
        return frame;
    }
}
