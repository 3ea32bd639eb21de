package com.huawei.agconnect.core;

import android.content.Context;

import java.util.List;

/**
 * A module provider to be implemented by components.
 */
public interface ModuleProvider {

    /**
     * Initializes the component.
     *
     * @param context the context of this initialization
     */
    void initialize(Context context);

    /**
     * Gets the services of this component.
     *
     * @param ctx the context
     * @return List
     */
    List<ServiceEntry> getServices(Context ctx);
}
