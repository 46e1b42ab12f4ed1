/*
 * Contract for reading and writing boolean flags by string key.
 */
package app.record.keyflag;

public interface KeyFlagStore {
    boolean getFlag(String key);

    void setFlag(String key, boolean value);
}
