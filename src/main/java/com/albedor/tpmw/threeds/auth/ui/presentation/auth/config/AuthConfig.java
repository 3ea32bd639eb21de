package com.albedor.tpmw.threeds.auth.ui.presentation.auth.config;

import android.app.Activity;
import android.content.Intent;

import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;

/**
 * Configuration of the auth activity.
 */
public abstract class AuthConfig {

    /**
     * Always returns an AuthConfigValueBuilder. Every setter rejects null, and build() fails
     * unless all three are set.
     */
    public static AuthConfig.AuthConfigBuilder builder() {
        return new AuthConfigValue.AuthConfigValueBuilder();
    }

    /**
     * @return the intent of the auth activity.
     */
    public abstract Intent getAuthActivity();

    /**
     * @return a reference to the auth notification.
     */
    public abstract AuthNotification getAuthNotification();

    /**
     * Required. It is never null on a config produced by build().
     */
    public abstract Class<? extends Activity> getPreventAutomatedStartOfAuthActivityWhileActive();

    /**
     * The builder for the {@link AuthConfig} object.
     */
    public abstract static class AuthConfigBuilder {

        /**
         * Set the auth activity
         * Can not be null!
         *
         * @param value A reference to the auth activity.
         */
        public abstract AuthConfig.AuthConfigBuilder authIntent(Intent value);

        /**
         * Set the auth notification.
         * Can not be null!
         *
         * @param value A reference to the auth notification.
         */
        public abstract AuthConfig.AuthConfigBuilder pushNotifier(AuthNotification value);

        /**
         * Rejects null at once with NullPointerException, like the other two setters.
         */
        public abstract AuthConfigBuilder launcherActivity(
                Class<? extends Activity> preventAutomatedStartOfAuthActivityWhileActive);

        /**
         * Build the actual {@link AuthConfig} object.
         *
         * @return the built {@link AuthConfig} as constructed from the supplied values.
         */
        public abstract AuthConfig build();

    }

}
