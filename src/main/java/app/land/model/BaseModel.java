package app.land.model;

/**
 * A marker that the station map (LabelOverlay) holds beside its stations and towers; the overlay
 * only checks that none is null, so it has no members.
 */
public class BaseModel {
}
