/*
 * Decodes camera preview frames with the ZXing library and returns the decoded text as a
 * ScanResult. setupReader must run before processData, because it creates the MultiFormatReader
 * and picks its hints from barcodeType. processData crops the frame to the scan box, tries a
 * global-histogram binarizer and then a hybrid one, and resets the reader after every frame. When
 * the scan box shows location points or zooms automatically on QR codes, the result points are
 * mapped into view coordinates, stored in locationPoints for drawing, and may trigger a zoom, in
 * which case that frame yields no result.
 */
package com.ralranix.agri.qrcode.zxing;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.qrcode.decode.DecodeHints;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.ralranix.agri.qrcode.core.BarcodeType;
import com.ralranix.agri.qrcode.core.QRCodeView;
import com.ralranix.agri.qrcode.core.ScanResult;
import com.ralranix.agri.qrcode.core.ScanBoxView;

import app.util.ByteConverter;

/**
 * 基于ZXing库
 */
public class ZXingView extends QRCodeView {

    /**
     * Null until setupReader runs; one instance is reused for every frame and reset after each.
     */
    public MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public ScanResult processData(byte[] data, int width, int height, boolean isRetry) {
        Result rawResult = null;
        Rect rect = null;
        try {
            rect = scanBoxView.getScanBoxAreaRect(height);
            PlanarYUVLuminanceSource source = null;
            // A null scan box rect makes the whole frame the luminance source.
            if (rect != null) {
                // Crops to the scan box given as left, top, width and height, with the final false
                // leaving the image unmirrored.
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            try {
                // The global histogram binarizer is tried first; a NotFoundException only leaves
                // rawResult null.
                rawResult = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e) {
                // Nothing found with the global histogram binarizer; the hybrid binarizer is tried below.
            }
            if (rawResult == null) {
                // If the hybrid attempt also finds nothing, its exception goes to the outer catch,
                // is printed, and the frame returns null.
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every attempt, found or not, so no decode state carries over to the next
            // frame.
            reader.reset();
        }

        if (rawResult == null) {
            return null;
        }
        String result = rawResult.getText();
        // Empty decoded text counts the same as nothing found.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        BarcodeFormat format = rawResult.getBarcodeFormat();
        String formatName = format.name();
        // Auto zoom applies only to QR codes and only when the scan box has it enabled.
        boolean isNeedAutoZoom = scanBoxView != null && scanBoxView.autoZoom && format == BarcodeFormat.QR_CODE;
        if ((scanBoxView != null && scanBoxView.showLocationPoint) || isNeedAutoZoom) {
            ResultPoint[] points = rawResult.getResultPoints();
            PointF[] pointArr = new PointF[points.length];
            int index = 0;
            for (ResultPoint point : points) {
                pointArr[index] = new PointF(point.getX(), point.getY());
                index++;
            }

            boolean isNeedCallbackDecodeSuccess = false;
            if (pointArr.length > 0) {
                try {
                    PointF[] pointTemp = pointArr;
                    // Any failure while mapping points, including a missing camera, falls to the
                    // catch below, which clears locationPoints.
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();
                    // The front camera's preview is mirrored, so the mapping has to flip
                    // coordinates for it.
                    boolean isMirrorPreview = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                    int rotation = ByteConverter.getRotation(getContext());
                    PointF pointF;
                    PointF pointFTemp;
                    pointArr = new PointF[pointTemp.length];
                    index = 0;
                    for (int i = 0; i < pointTemp.length; index++, i++) {
                        pointFTemp = pointTemp[i];
                        // Maps each point from frame coordinates into view coordinates, using the
                        // preview size, mirroring, display rotation and crop rect.
                        pointF = transformToViewCoordinate(pointFTemp.x, pointFTemp.y, previewSize.width, previewSize.height, isMirrorPreview, rotation, rect);
                        pointArr[index] = pointF;
                    }
                    locationPoints = pointArr;
                    // postInvalidate can be called from any thread, so the view redraws its
                    // location points without touching the UI thread here.
                    postInvalidate();

                    if (isNeedAutoZoom) {
                        isNeedCallbackDecodeSuccess = handleAutoZoom(pointArr, result);
                    }
                } catch (Exception e) {
                    locationPoints = null;
                    e.printStackTrace();
                }
            }

            if (isNeedCallbackDecodeSuccess) {
                // When handleAutoZoom returns true, this frame returns null instead of a
                // ScanResult.
                return null;
            }
        }

        return new ScanResult(result);
    }

    @Override
    public void setupReader() {
        reader = new MultiFormatReader();
        // Each barcodeType picks a prepared hint map; CUSTOM sets null hints, so MultiFormatReader
        // uses its default readers, and any other value gets ALL_HINT_MAP.
        if (barcodeType == BarcodeType.ONE_DIMENSION) {
            reader.setHints(DecodeHints.ONE_DIMENSION_HINT_MAP);
        } else if (barcodeType == BarcodeType.TWO_DIMENSION) {
            reader.setHints(DecodeHints.TWO_DIMENSION_HINT_MAP);
        } else if (barcodeType == BarcodeType.ONLY_QR_CODE) {
            reader.setHints(DecodeHints.QR_CODE_HINT_MAP);
        } else if (barcodeType == BarcodeType.ONLY_CODE_128) {
            reader.setHints(DecodeHints.CODE_128_HINT_MAP);
        } else if (barcodeType == BarcodeType.ONLY_EAN_13) {
            reader.setHints(DecodeHints.EAN_13_HINT_MAP);
        } else if (barcodeType == BarcodeType.HIGH_FREQUENCY) {
            reader.setHints(DecodeHints.HIGH_FREQUENCY_HINT_MAP);
        } else if (barcodeType == BarcodeType.CUSTOM) {
            reader.setHints(null);
        } else {
            reader.setHints(DecodeHints.ALL_HINT_MAP);
        }
    }
}
