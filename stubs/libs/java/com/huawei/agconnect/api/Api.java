/*
 * Stand-in for com.huawei.agconnect.api.Api (AGConnect core, not served by Maven Central): marks a
 * component interface that AGConnectApi hands out.
 */
package com.huawei.agconnect.api;

public interface Api {
}
