/*
 * Read-write contract for one string-valued setting, as held by ConfigStore.
 */
package app.config3;

public interface ConfigItem {
    String getValue();

    void setValue(String value);
}
