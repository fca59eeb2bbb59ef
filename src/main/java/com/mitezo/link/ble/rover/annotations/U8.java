/*
 * Element-free annotation that is allowed only on parameters and methods and is kept for runtime
 * reflection.
 */
package com.mitezo.link.ble.rover.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface U8 {
}
