/*
 * Stand-in for com.huawei.agconnect.https.annotation.Header (AGConnect core, not served by Maven
 * Central): names the header a request field is sent as.
 */
package com.huawei.agconnect.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Header {
    String value();
}
