/*
 * Reports its key and receives onReleased whenever that key's flag is set.
 */
package app.record.keyflag;

public interface KeyHolder {
    String getKey();

    void onReleased();
}
