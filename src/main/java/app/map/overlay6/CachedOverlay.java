/*
 * Base osmdroid overlay that renders subclass content into an off-screen buffer. During a
 * single-finger drag with nothing invalidated, it repaints that buffer shifted by how far the map
 * has moved instead of calling drawContent again. onTouchEvent sets the drag and multi-touch flags
 * that drawWithCache reads, and a zoom change or the end of a multi-touch gesture forces fresh
 * content. After either path, drawWithCache paints every visible OverlayRenderer from the
 * dispatcher's overlay list onto the screen canvas.
 */
package app.map.overlay6;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import app.map.overlay5.OverlayDispatcher;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay7.TileOverlay;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

// 抽象图层，有缓存
public abstract class CachedOverlay extends Overlay {

    /**
     * Off-screen bitmap and canvas; reallocated at the screen's size whenever cacheDirty is set or
     * no canvas exists yet.
     */
    public RenderBuffer buffer;

    /**
     * Forces the next cached draw to call drawContent again; set on a zoom change and after
     * multi-touch ends, cleared after a fresh render.
     */
    public boolean needsRedraw = true;
    // 缓存脏
    public boolean cacheDirty = true;
    // 启用缓存
    public boolean cacheEnabled = true;

    /**
     * True between ACTION_DOWN and ACTION_UP of a single-pointer touch; only while it is set can
     * the shifted cache be reused.
     */
    public boolean isDragging = false;

    /**
     * While set, drawWithCache returns right after buffer allocation, drawing neither content nor
     * child overlays.
     */
    public boolean multiTouch = false;

    public long lastInvalidateTime = 0;

    /**
     * Geographic position of the screen's top-left pixel when the buffer was last rendered; later
     * drags offset the cached bitmap from it.
     */
    public GeoPoint anchorPoint;
    public double lastZoom = 0f;

    public abstract void drawContent(Canvas canvas, MapView mapView);

    public boolean debugLog = true;

    public CachedOverlay() {
        super();
        this.buffer = new RenderBuffer();
    }

    public void drawWithCache(Canvas pCanvas, MapView pMapView) {
        Projection projection = pMapView.getProjection();
        // 重新创建缓存
        // 脏
        if (cacheDirty || (buffer.canvas == null)) {
            // 开始创建缓存
            buffer.allocate(projection.getIntrinsicScreenRect());
            cacheDirty = false;
        }
        if (multiTouch) {
            return;
        }
        // Any zoom change invalidates the cached pixels, since the shift-only reuse cannot rescale
        // them.
        if (this.lastZoom != projection.getZoomLevel()) {
            needsRedraw = true;
        }
        this.lastZoom = projection.getZoomLevel();
        // 缓存禁用
        if (!cacheEnabled) {
            drawContent(pCanvas, pMapView);
            if (debugLog) {
                System.out.println("renderer new content(no cache)");
            }
        } else {
            boolean dispatchNewContent = true;
            // 正在拖动且无需重绘时，直接按偏移绘制缓存
            if (!needsRedraw && isDragging) {
                if (anchorPoint == null && pMapView.getScroller().isFinished()) {
                    pMapView.isAnimating();
                } else {
                    // 原点 0,0
                    IGeoPoint baseGeo = projection.fromPixels(0, 0);
                    // anchor
                    Point anchorPx = projection.toPixels(anchorPoint, null);
                    projection.rotateAndScalePoint(anchorPx.x, anchorPx.y, anchorPx);

                    // origin
                    Point originPx = projection.toPixels(baseGeo, null);
                    projection.rotateAndScalePoint(originPx.x, originPx.y, originPx);

                    // 计算距离
                    double diffX = -originPx.x + anchorPx.x;
                    double diffY = -originPx.y + anchorPx.y;
                    // Offset of the old top-left relative to the current one: if the stored anchor
                    // now projects to (40, -15) and the current origin to (0, 0), the bitmap is
                    // drawn at (40, -15).
                    buffer.draw(pCanvas, (int) diffX, (int) diffY);
                }
                dispatchNewContent = false;
            }
            if (dispatchNewContent) {
                // Records the current top-left geo point so that later drags can compute their
                // offset from it.
                anchorPoint = (GeoPoint) projection.fromPixels(0, 0, anchorPoint);
                if (buffer.bitmap != null) {
                    // Clears the previous frame before drawContent paints into the buffer.
                    buffer.bitmap.eraseColor(Color.TRANSPARENT);
                }
                drawContent(buffer.canvas, pMapView);
                if (buffer.bitmap != null) {

                    pCanvas.drawBitmap(buffer.bitmap, 0, 0, RenderBuffer.sharedPaint);
                }
                needsRedraw = false;
            }
        }
        // 绘制
        OverlayDispatcher dispatcher = (OverlayDispatcher) this;
        for (TileOverlay o : dispatcher.overlayList.overlays()) {
            // Child overlays are painted directly onto the screen canvas on every pass, never into
            // the buffer.
            if (o.isVisible() && o instanceof OverlayRenderer) {
                OverlayRenderer r = ((OverlayRenderer) o);
                r.draw2(pCanvas, dispatcher.map);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent, MapView pMapView) {
        // A second pointer suspends drawing; the first single-pointer event afterwards clears the
        // flag and forces a fresh render.
        if (pEvent.getPointerCount() > 1) {
            multiTouch = true;
        } else if (multiTouch) {
            multiTouch = false;
            needsRedraw = true;
        } else if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isDragging = true;
        }
        // 防止频繁重绘
        if (pEvent.getAction() == MotionEvent.ACTION_UP) {
            isDragging = false;
            // Throttle: a release within 30 ms of the last posted invalidate does not post another
            // one.
            if (System.currentTimeMillis() - lastInvalidateTime > 30) {
                pMapView.postInvalidate();
                lastInvalidateTime = System.currentTimeMillis();
            }
        }

        return super.onTouchEvent(pEvent, pMapView);
    }

    /**
     * Draws nothing; content reaches the screen through drawWithCache.
     */
    @Override
    public void draw(Canvas pCanvas, MapView pMapView, boolean shadow) {
    }
}
