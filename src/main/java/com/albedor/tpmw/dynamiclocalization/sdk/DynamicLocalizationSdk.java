/*
 * Looks up localized strings by Android resource ID. The Context given to create is captured in a
 * ResourceStringProvider lambda, and getString2 delegates each lookup to it.
 */
package com.albedor.tpmw.dynamiclocalization.sdk;

import android.content.Context;

import com.albedor.tpmw.dynamiclocalization.sdk.internal.source.LocalizationBackend;
import com.albedor.tpmw.dynamiclocalization.sdk.internal.source.ResourceStringProvider;

/**
 * Allows retrieval of dynamic text localization strings.
 */
public final class DynamicLocalizationSdk {
    private final ResourceStringProvider resolver;
    private final LocalizationBackend backend;

    private DynamicLocalizationSdk(Context context) {
        // The lambda reads getResources() on every call, so lookups follow the context's current
        // configuration.
        this.resolver = resId -> context.getResources().getString(resId);
        backend = null;
    }

    public static DynamicLocalizationSdk create(Context context) {
        return new DynamicLocalizationSdk(context);
    }

    public String getString2(int resId) {
        return resolver.get(resId);
    }
}
