package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides basic information about installed applications via the package manager.
 */
public final class AppInfoUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppInfoUtils.class);

    private AppInfoUtils() {
        // Hide utility class constructor.
    }

    /**
     * Fetches the application icon of the application with the given package name.
     *
     * @param packageName The package name whose icon to be fetched.
     * @param context     The context to be used for fetching the icon.
     * @return The icon of the app, or {@code null} if no app with the {@code packageName} could be found.
     */
    public static Drawable getAppIcon(String packageName, Context context) {
        // Null for an unknown package, never an exception.
        ApplicationInfo ai = findApplicationInfo(packageName, context);
        if (ai == null) {
            return null;
        }

        return context.getPackageManager().getApplicationIcon(ai);
    }

    /**
     * Flags 0 ask for no extra data. An unknown package is logged as a warning and turned into
     * null, so callers must handle null rather than an exception.
     */
    private static ApplicationInfo findApplicationInfo(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warn("Could not get app info for package name.", e);
            return null;
        }
    }

    /**
     * Fetches the application label.
     *
     * @param packageName The name of the package whose app name to be fetched.
     * @param context     Context used to access package manager.
     * @return The app name, or {@code null} if no app with the given {@code packageName} could be found.
     */
    public static String getAppName(String packageName, Context context) {
        ApplicationInfo ai = findApplicationInfo(packageName, context);
        if (ai == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        // The label is a CharSequence and is converted to a plain String.
        return pm.getApplicationLabel(ai).toString();
    }
}
