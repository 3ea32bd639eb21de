package com.albedor.tpmw.dynamiclocalization.sdk.internal.source;

/**
 * A single abstract method, so it can be supplied as a lambda, as DynamicLocalizationSdk does.
 */
public interface ResourceStringProvider {
    /**
     * Resolve resource ID to localized string.
     */
    String get(int resId);
}
