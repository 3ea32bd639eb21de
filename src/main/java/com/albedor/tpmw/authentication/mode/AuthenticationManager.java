package com.albedor.tpmw.authentication.mode;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Handles the password replacements used for authentication.
 *
 */
public interface AuthenticationManager {

    /**
     * Clears the stored password replacement and, if configured, removes the enrolled key it uses.
     */
    void clearReplacement() throws CoreException;

    /**
     * @return whether the passed replacement is the stored one but can no longer be used on the
     * device.
     */
    boolean isReplaceable(Replacement replacement);

    /** @return the stored {@link Replacement}, if present and usable on the device */
    Optional<Replacement> getReplacement();

    /** @return the current authentication mode, based on the stored replacement */
    AuthMode getAuthMode();

    /** @return whether the remote replacement has been marked as cleared */
    boolean isRemoteReplacementEnabled() throws CoreException;

    /** @return false if the given Replacement uses biometrics and the device does not support them */
    boolean isSetupComplete(Replacement replacement);

    /** @return the step required before the given replacement can be used */
    RequiredStep getRequiredStep(Replacement replacement);

    /**
     * Stores the given {@link Replacement}.
     */
    void saveReplacement(Replacement replacement) throws CoreException;

    /** Marks the remote password replacement as cleared. */
    void clearRemoteReplacement() throws CoreException;

    /**
     * @return whether the provided replacement is the stored one and usable on the device.
     * <p>This will return false if e.g. biometrics are used as remote or local type and there is no
     * biometrics registered on the device.
     */
    boolean isReplacementUsable(Replacement replacement);

    /**
     * Ends the session and, if configured, clears the replacement.
     */
    void logout();

    /** The required step for using a given replacement */
    enum RequiredStep {
        /** Biometrics authentication */
        BIOMETRIC_AUTH,

        /** Biometrics need to be set up on the device */
        SET_BIOMETRICS,

        /** Lockscreen authentication */
        LOCKSCREEN_AUTH,

        /** Lock screen needs to be set up on the device */
        SET_LOCKSCREEN,
        /** Ready */
        READY
    }

    /** The types of local replacements */
    enum LocalType {
        /** No local type */
        NONE,
        /** Easy Access */
        EASY_ACCESS,
        /** Biometrics */
        BIOMETRICS,
        /** Lockscreen */
        LOCKSCREEN
    }

    /** The types of remote replacements */
    enum RemoteType {
        /** No remote type */
        NONE,
        /** Biometrics */
        BIOMETRICS,
        /** Lockscreen */
        LOCKSCREEN
    }

    /** Which kinds of app access are enabled: on the device alone (local) or confirmed by the
     * server (remote).
     */
    final class Settings {
        private final boolean localAuthenticationEnabled;
        private final boolean remoteAuthenticationEnabled;

        private Settings(boolean localAuthenticationEnabled, boolean remoteAuthenticationEnabled) {
            this.localAuthenticationEnabled = localAuthenticationEnabled;
            this.remoteAuthenticationEnabled = remoteAuthenticationEnabled;
        }

        /** @return whether a local replacement may be set up */
        public boolean isLocalAuthenticationEnabled() {
            return localAuthenticationEnabled;
        }

        /** @return whether a remote replacement may be set up */
        public boolean isRemoteAuthenticationEnabled() {
            return remoteAuthenticationEnabled;
        }

        /** Creates a new builder; both kinds start disabled. */
        public static SettingsBuilder builder() {
            return new SettingsBuilder();
        }

        /** Builder */
        public static final class SettingsBuilder {
            private boolean localAuthenticationEnabled;
            private boolean remoteAuthenticationEnabled;

            private SettingsBuilder() {
            }

            /** @see #isLocalAuthenticationEnabled() */
            public SettingsBuilder setLocalAuthenticationEnabled(boolean localAuthenticationEnabled) {
                this.localAuthenticationEnabled = localAuthenticationEnabled;
                return this;
            }

            /** @see #isRemoteAuthenticationEnabled() */
            public SettingsBuilder setRemoteAuthenticationEnabled(boolean remoteAuthenticationEnabled) {
                this.remoteAuthenticationEnabled = remoteAuthenticationEnabled;
                return this;
            }

            /** @return the settings */
            public Settings build() {
                return new Settings(localAuthenticationEnabled, remoteAuthenticationEnabled);
            }
        }
    }

    /** Settings for the Authentication manager. If all parameters are 'false', logging out from
     * the entire app deletes neither enrolled keys nor replacements.
     */
    abstract class Settings2 {
        /** @return whether replacements should be deleted on logout */
        public abstract boolean isClearOnLogout();

        /** Whether enrolled keys should be removed when the replacement is cleared */
        public abstract boolean isRemoveEnrolledKeys();

        /** Creates a new builder */
        public static SettingsBuilder builder() {
            // Returns a new builder on every call, so separately built settings never share state.
            // DefaultAuthenticationManager reads clearOnLogout in logout and removeEnrolledKeys in
            // clearReplacement.
            return new com.albedor.tpmw.authentication.mode.ReplacementConfigImpl.Builder();
        }

        /** Builder */
        public abstract static class SettingsBuilder {
            /** @see #isClearOnLogout() */
            public abstract SettingsBuilder setClearOnLogout(boolean clearOnLogout);

            /** @see #isRemoveEnrolledKeys() */
            public abstract SettingsBuilder setRemoveEnrolledKeys(boolean removeEnrolledKeys);

            /** @return the config */
            public abstract Settings2 build();
        }
    }

    /** Abstraction holding settings for a given replacement. */
    abstract class Replacement {
        /** The  local type */
        public abstract LocalType getLocalType();

        /** The remote type */
        public abstract RemoteType getRemoteType();

        /** Builder for {@link ReplacementImpl}. */
        public abstract static class ReplacementBuilder {
            /** @see #getLocalType() */
            public abstract ReplacementBuilder setLocalType(LocalType localType);

            /** @see #getRemoteType() */
            public abstract ReplacementBuilder setRemoteType(RemoteType remoteType);

            /** @return the replacement */
            public abstract Replacement build();
        }

        /** @return a new builder */
        public static ReplacementBuilder builder() {
            // Returns a new builder per call. In DefaultAuthenticationManager only the remote type
            // decides which key is enrolled or unenrolled; the local type never touches keys.
            return new ReplacementImpl.Builder();
        }
    }
}
