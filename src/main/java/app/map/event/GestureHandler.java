/*
 * Receives scroll and zoom gestures; each callback returns a boolean result.
 */
package app.map.event;

/***
 * 手势处理
 */
public interface GestureHandler {
    boolean onScroll(ScrollEvent2 e);

    boolean onZoom(ZoomEvent2 e);

}
