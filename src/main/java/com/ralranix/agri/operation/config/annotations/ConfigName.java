/*
 * Runtime-visible field annotation that supplies a name, either as literal text in value or as a
 * resource id.
 */
package com.ralranix.agri.operation.config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigName {

    String value() default "";
    int resId() default 0;
}
