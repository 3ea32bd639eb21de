/*
 * Stand-in for com.huawei.agconnect.https.annotation.Result (AGConnect core, not served by Maven
 * Central): names the reply entry a response field is read from.
 */
package com.huawei.agconnect.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Result {
    String value();
}
