/*
 * Options holding nothing: getExtra returns an empty string and getActiveFeatures an empty,
 * unmodifiable list.
 */
package com.huawei.agconnect.api.impl;

import com.huawei.agconnect.api.component.Options;

import java.util.Collections;
import java.util.List;

class OptionsImpl implements Options {
    OptionsImpl() {
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public List<String> getActiveFeatures() {
        return Collections.emptyList();
    }
}
