package app.map.model;

/**
 * One choice in a map tool's list: the type code that the tool reports, its icon and its label.
 */
public final class MapToolItem {
    public final int type;
    public final int icon;
    public final String text;

    public MapToolItem(int type, int icon, String text) {
        this.type = type;
        this.icon = icon;
        this.text = text;
    }
}
