/*
 * Runtime-visible field annotation carrying an integer group number, which is 0 when a use omits
 * it.
 */
package com.ralranix.agri.operation.config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigGroup {

    int value() default 0;

}
