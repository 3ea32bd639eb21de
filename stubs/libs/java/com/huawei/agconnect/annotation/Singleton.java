/*
 * Stand-in for com.huawei.agconnect.annotation.Singleton (AGConnect core, not served by Maven Central):
 * marks that the component exists once per instance.
 */
package com.huawei.agconnect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Singleton {
}
