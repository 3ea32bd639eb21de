/*
 * Stand-in for com.huawei.agconnect.annotation.AutoCreated (AGConnect core, not served by Maven Central):
 * marks that the component is created by the core when first asked for.
 */
package com.huawei.agconnect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoCreated {
}
