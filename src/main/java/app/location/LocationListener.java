/*
 * Receives from a location source either a converted fix or an error code with its message.
 */
package app.location;

public interface LocationListener {
    void onLocationError(int code, String errorInfo);
    void onLocationChanged(LocationInfo locationInfo);
}
