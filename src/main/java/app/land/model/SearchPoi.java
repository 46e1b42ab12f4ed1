package app.land.model;

/**
 * A point of interest found by the map search: its id, type and name, and its position as
 * "longitude,latitude" text.
 */
public final class SearchPoi {
    public final String id;
    public final String type;
    public final String name;
    public final String position;

    public SearchPoi(String id, String type, String name, String position) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.position = position;
    }
}
