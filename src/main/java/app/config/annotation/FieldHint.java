/*
 * Runtime field annotation carrying hint text as a string or an int resId; unset parts default to
 * empty or zero.
 */
package app.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldHint {

    int resId() default 0;

    String value() default "";

}
