/*
 * Stand-in for com.huawei.agconnect.annotation.SharedInstance (AGConnect core, not served by Maven Central):
 * marks that one object of the component is shared by every caller.
 */
package com.huawei.agconnect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SharedInstance {
}
