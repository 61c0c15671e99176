/*
 * Marks fields with one required string that reflection can read while the app runs.
 */
package com.pritania.word.manager;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamNames {
    /**
     * Named value, so a usage may skip the element name.
     */
    String value();
}
