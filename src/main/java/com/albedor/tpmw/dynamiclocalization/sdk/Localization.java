package com.albedor.tpmw.dynamiclocalization.sdk;

import com.google.common.base.Preconditions;

/**
 * Static methods for getting localization strings from provided SDK.
 */
public final class Localization {
    private static DynamicLocalizationSdk instance;

    //Mimic of android resource fetching using static resource IDs

    public static String getString(int resId) {
        // Fails fast with NullPointerException when init has not been called first.
        Preconditions.checkNotNull(instance, "Localization.init(DynamicLocalizationSdk) was not called.");
        return instance.getString2(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        Preconditions.checkNotNull(instance, "Localization.init(DynamicLocalizationSdk) was not called.");
        String template = instance.getString2(resId);
        // String.format uses the default locale and throws IllegalFormatException when the
        // placeholders do not match formatArgs.
        return String.format(template, formatArgs);
    }

    public static void init(DynamicLocalizationSdk instance) {
        // A later call replaces the instance for every caller.
        Localization.instance = instance;
    }
}
