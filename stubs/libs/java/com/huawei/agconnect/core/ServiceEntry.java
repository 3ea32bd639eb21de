/*
 * Stand-in for com.huawei.agconnect.core.ServiceEntry (AGConnect core, not served by Maven
 * Central): one service that a component's ModuleProvider offers.
 */
package com.huawei.agconnect.core;

public class ServiceEntry {
}
