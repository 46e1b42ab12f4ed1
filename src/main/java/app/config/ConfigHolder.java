/*
 * Holds one shared instance of each config class in static, reassignable fields, each created with
 * its field initializers when ConfigHolder is first loaded.
 */
package app.config;

public final class ConfigHolder {

    public static final ConfigHolder instance = new ConfigHolder();

    public static DebugConfig debugConfig = new DebugConfig();
    public static LabsConfig labsConfig = new LabsConfig();
    public static FactoryConfig factoryConfig = new FactoryConfig();
    public static EmptyConfig emptyConfig = new EmptyConfig();
    public static UserConfig userConfig = new UserConfig();

}
