/*
 * Contract for a tile overlay with a string id, a visibility flag, refresh and disposal.
 */
package app.map.overlay7;

public interface TileOverlay {
    void dispose();

    String getId();

    boolean isVisible();

    void refresh();

    void setId(String str);

    void setVisible(boolean z);
}
