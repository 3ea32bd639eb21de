/*
 * Stand-in for the AGConnect core service that tells the app's distribution channel (AGConnect
 * core, not served by Maven Central); its name there is not known, this one is taken from its
 * callers.
 */
package com.huawei.agconnect.core.service;

public interface ChannelService {
    String getChannelId();
}
