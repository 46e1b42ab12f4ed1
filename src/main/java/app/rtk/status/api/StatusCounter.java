package app.rtk.status.api;

/** A detail page that gives its tab's icon (RoverDetailTabCreator sets it from getCount). */
public interface StatusCounter {
    int getCount();
}
