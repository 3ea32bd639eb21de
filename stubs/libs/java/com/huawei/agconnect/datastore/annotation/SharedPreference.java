/*
 * Stand-in for com.huawei.agconnect.datastore.annotation.SharedPreference (AGConnect core, not
 * served by Maven Central): marks a field kept in shared preferences.
 */
package com.huawei.agconnect.datastore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SharedPreference {
    String fileName();

    String key();

    Class<?> crypto();

    boolean isDynamic() default false;
}
