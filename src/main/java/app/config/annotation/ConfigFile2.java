/*
 * Runtime-retained annotation whose value is the file name ConfigStorage.loadConfig reads a config
 * class from.
 */
package app.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigFile2 {

    String value();

}
