package com.ralranix.agri.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The square frame drawn over the preview: a centred box, 70 % of the shorter side. Only the
 * part of a frame under it is decoded.
 */
public class ScanBoxView extends View {
    public boolean autoZoom = true;
    public boolean showLocationPoint;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();

    public ScanBoxView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = (int) (Math.min(w, h) * 0.7f);
        box.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(box, paint);
    }

    /**
     * The box in the coordinates of a preview frame of the given height (the view's height scaled
     * to it); null while the view has no size, so the whole frame is decoded.
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        if (getWidth() == 0 || getHeight() == 0 || box.isEmpty()) {
            return null;
        }
        float scale = previewHeight / (float) getHeight();
        return new Rect((int) (box.left * scale), (int) (box.top * scale), (int) (box.right * scale), (int) (box.bottom * scale));
    }
}
