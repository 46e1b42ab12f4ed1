/*
 * Config type with no fields; its ConfigFile2 annotation names its storage file.
 */
package app.config;

import app.config.annotation.ConfigFile2;

@ConfigFile2("p_uav.labs.config")
public final class LabsConfig {

}
