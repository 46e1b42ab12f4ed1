/*
 * Has no ConfigFile2 annotation, so ConfigStorage.loadConfig returns the given default for it.
 */
package app.config;

public final class EmptyConfig {

}
