package com.ralranix.agri.operation.session.rover.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import command.converter.MethodConverter;

/**
 * The converter that turns the methods of a command interface into commands.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandClass {
    Class<? extends MethodConverter> value();
}
