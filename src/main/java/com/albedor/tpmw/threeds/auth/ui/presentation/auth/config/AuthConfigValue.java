/*
 * Immutable AuthConfig holding an intent, a notification and an activity class, created only
 * through AuthConfigValueBuilder. Each builder setter rejects null at once, and build rejects any
 * value never set, so all three fields of a built instance are non-null. equals, hashCode and
 * toString rely on that and dereference the fields without checks.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth.config;

import android.app.Activity;
import android.content.Intent;

import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;

import java.util.Objects;

/**
 * The implementation of the {@link AuthConfig} object.
 */
final class AuthConfigValue extends AuthConfig {

    private final Intent authActivity;
    private final AuthNotification authNotification;
    private final Class<? extends Activity> preventAutomatedStartOfAuthActivityWhileActive;

    /**
     * Private, because the only caller is build, which runs after its checks.
     */
    private AuthConfigValue(Intent authActivity, AuthNotification authNotification,
                            Class<? extends Activity> preventAutomatedStartOfAuthActivityWhileActive) {
        this.authActivity = authActivity;
        this.authNotification = authNotification;
        this.preventAutomatedStartOfAuthActivityWhileActive =
                preventAutomatedStartOfAuthActivityWhileActive;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Intent getAuthActivity() {
        return authActivity;
    }

    /**
     * @inheritDoc
     */
    @Override
    public AuthNotification getAuthNotification() {
        return authNotification;
    }


    /**
     * @inheritDoc
     */
    @Override
    public Class<? extends Activity> getPreventAutomatedStartOfAuthActivityWhileActive() {
        return preventAutomatedStartOfAuthActivityWhileActive;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AuthConfig, not just this class, and compares through the getters. Another
        // implementation holding equal values therefore compares equal from this side.
        if (o instanceof AuthConfig) {
            AuthConfig that = (AuthConfig) o;
            return authActivity.equals(that.getAuthActivity())
                    && authNotification.equals(that.getAuthNotification())
                    && preventAutomatedStartOfAuthActivityWhileActive.equals(
                            that.getPreventAutomatedStartOfAuthActivityWhileActive());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor over the three fields in a fixed order; int overflow simply wraps.
        // Starting from 1, the first step gives 1000003 ^ hash(authActivity), which is multiplied
        // again before the next field, so swapping two field values changes the result.
        int hash = 1;
        hash *= 1000003;
        hash ^= authActivity.hashCode();
        hash *= 1000003;
        hash ^= authNotification.hashCode();
        hash *= 1000003;
        hash ^= preventAutomatedStartOfAuthActivityWhileActive.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Relies on each field's own toString, so the output follows the formatting of Intent, the
        // notification and Class.
        return "AuthConfig{authActivity=" + authActivity + ", authNotification=" + authNotification
                + ", preventAutomatedStartOfAuthActivityWhileActive="
                + preventAutomatedStartOfAuthActivityWhileActive + "}";
    }

    /**
     * The actual builder for this {@code AuthConfigValue} object.
     */
    static final class AuthConfigValueBuilder extends AuthConfigBuilder {

        /**
         * Builder state starts null and stays null until the matching setter runs. Calling a
         * setter again replaces the earlier value.
         */
        private Intent authActivity;
        private AuthNotification authNotification;
        private Class<? extends Activity> preventAutomatedStartOfAuthActivityWhileActive;

        @Override
        public AuthConfig.AuthConfigBuilder authIntent(Intent value) {
            // Fails immediately on null, so a null never reaches build. The message names the
            // field, not the setter.
            Objects.requireNonNull(value, "Null authActivity");
            authActivity = value;
            return this;
        }

        @Override
        public AuthConfig.AuthConfigBuilder pushNotifier(AuthNotification value) {
            Objects.requireNonNull(value, "Null authNotification");
            authNotification = value;
            return this;
        }

        @Override
        public AuthConfigBuilder launcherActivity(
                Class<? extends Activity> preventAutomatedStartOfAuthActivityWhileActive) {
            Objects.requireNonNull(preventAutomatedStartOfAuthActivityWhileActive,
                    "Null preventAutomatedStartOfAuthActivityWhileActive");
            this.preventAutomatedStartOfAuthActivityWhileActive =
                    preventAutomatedStartOfAuthActivityWhileActive;
            return this;
        }

        @Override
        public AuthConfig build() {
            // Collects the name of every unset field with a leading space, so one exception lists
            // them all. For example, with only authIntent called, the message is "Missing required
            // properties: authNotification preventAutomatedStartOfAuthActivityWhileActive".
            String missing = "";
            if (authActivity == null) {
                missing += " authActivity";
            }
            if (authNotification == null) {
                missing += " authNotification";
            }
            if (preventAutomatedStartOfAuthActivityWhileActive == null) {
                missing += " preventAutomatedStartOfAuthActivityWhileActive";
            }
            // The string stays empty only when all three values were set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Creates a new instance on each call. The builder keeps its values, so build can be
            // called again.
            return new AuthConfigValue(authActivity, authNotification,
                    preventAutomatedStartOfAuthActivityWhileActive);
        }

    }

}
