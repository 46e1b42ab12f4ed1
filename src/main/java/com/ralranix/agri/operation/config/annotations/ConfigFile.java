/*
 * Runtime-visible annotation on a type or type use that names a file; value has no default, so
 * each use must give it.
 */
package com.ralranix.agri.operation.config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigFile {
    String value();
}
