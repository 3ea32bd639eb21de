/*
 * Wraps the support library's config source for a Context; the package-visible source field lets
 * this package's ConfigReader pass the wrapped object to its parent constructor.
 */
package lib.mobile.platform.config;

import android.content.Context;

/**
 * The app configuration file, as {@link support.mobile.app.config.ConfigSource} reads it.
 */
public final class ConfigSource {

    final support.mobile.app.config.ConfigSource source;

    private ConfigSource(support.mobile.app.config.ConfigSource source) {
        this.source = source;
    }

    public static ConfigSource of(Context context) {
        return new ConfigSource(support.mobile.app.config.ConfigSource.of(context));
    }
}
