/*
 * Stand-in for com.huawei.agconnect.api.component.Options (AGConnect core, not served by Maven
 * Central): the extra settings of the components.
 */
package com.huawei.agconnect.api.component;

import java.util.List;

public interface Options {
    String getExtra();

    List<String> getActiveFeatures();
}
