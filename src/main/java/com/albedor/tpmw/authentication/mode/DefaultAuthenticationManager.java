/*
 * Decides whether a stored password replacement can still be used. It combines what
 * ReplacementStorage holds with device checks from BiometricChecker and with the key presence
 * reported by the biometric and lock screen key stores. Saving enrols a key for a remote biometric
 * or lock screen type before persisting. Clearing first unenrols that key when Settings2 asks for
 * it, then removes the stored types. Queries about the stored replacement reload it on every call,
 * and logout ends the session and may clear the replacement.
 */
package com.albedor.tpmw.authentication.mode;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.biometric.BiometricKeyStore;
import com.albedor.tpmw.authentication.lockscreen.LockscreenKeyStore;
import com.albedor.tpmw.authentication.session.SessionManager;
import com.albedor.tpmw.core.biometrics.BiometricChecker;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default {@link AuthenticationManager} implementation.
 *
 * This class checks the validity of a certain authentication setting based on several checks
 * (calls to other modules) and storage calls.
 */
public class DefaultAuthenticationManager implements AuthenticationManager {

    private final Logger logger = LoggerFactory.getLogger(DefaultAuthenticationManager.class);

    private final ReplacementStorage replacementStore;
    private final BiometricKeyStore biometricKeys;
    private final LockscreenKeyStore lockscreenKeys;
    /**
     * isReady and isLockScreenSet gate availability and the required steps, while isSupported is
     * consulted only by isSetupComplete and getRequiredStep.
     */
    private final BiometricChecker capabilities;
    private final SessionManager session;
    /**
     * Supplies the two switches read here: isClearOnLogout in logout and isRemoveEnrolledKeys in
     * clearReplacement.
     */
    private final Settings2 settings;

    public DefaultAuthenticationManager(
            ReplacementStorage replacementStore,
            BiometricKeyStore biometricKeys,
            LockscreenKeyStore lockscreenKeys,
            BiometricChecker capabilities,
            SessionManager session,
            Settings2 settings) {
        this.replacementStore = replacementStore;
        this.biometricKeys = biometricKeys;
        this.lockscreenKeys = lockscreenKeys;
        this.capabilities = capabilities;
        this.session = session;
        this.settings = settings;
    }

    /** @return true if the replacement uses biometrics, ignoring keys and capabilities */
    private boolean usesBiometrics(Replacement replacement) {
        return replacement.getRemoteType().equals(RemoteType.BIOMETRICS)
                || replacement.getLocalType().equals(LocalType.BIOMETRICS);
    }

    /** @return true if the replacement uses lockscreen, ignoring keys and capabilities */
    private boolean usesLockscreen(Replacement replacement) {
        return replacement.getRemoteType().equals(RemoteType.LOCKSCREEN)
                || replacement.getLocalType().equals(LocalType.LOCKSCREEN);
    }

    /** @return whether the setting equals the stored setting */
    private boolean isCurrentReplacement(Replacement replacement) {
        // Reads storage on every call, and the match relies on the equals method of the stored
        // Replacement.
        Optional<Replacement> replacement2 = replacementStore.loadReplacement();
        if (!replacement2.isPresent()) {
            return false;
        }
        return replacement2.get().equals(replacement);
    }

    /** @return whether the replacement uses biometrics and there is no matching key */
    private boolean needsBiometricSetup(Replacement replacement) {
        // Only a remote biometric type needs an enrolled key; a local biometric type never
        // triggers enrolment.
        return replacement.getRemoteType().equals(RemoteType.BIOMETRICS) && !biometricKeys.hasKey();
    }

    /** @return whether the replacement uses lock screen and there is no matching key */
    private boolean needsLockscreenSetup(Replacement replacement) {
        return replacement.getRemoteType().equals(RemoteType.LOCKSCREEN) && !lockscreenKeys.hasKey();
    }

    /** @return whether the device provides everything the setting needs */
    private boolean isReplacementAvailable(Replacement replacement) {
        // Each type is checked on its own: a local type needs only the device feature, while a
        // remote type needs the feature and an enrolled key. For example, local LOCKSCREEN with
        // remote BIOMETRICS needs a set lock screen, ready biometrics and a biometric key, whereas
        // NONE and EASY_ACCESS add no requirement.
        if (replacement.getLocalType().equals(LocalType.BIOMETRICS) && !capabilities.isReady()) {
            return false;
        }
        if (replacement.getRemoteType().equals(RemoteType.BIOMETRICS)
                && (!capabilities.isReady() || !biometricKeys.hasKey())) {
            return false;
        }
        if (replacement.getLocalType().equals(LocalType.LOCKSCREEN) && !capabilities.isLockScreenSet()) {
            return false;
        }
        if (replacement.getRemoteType().equals(RemoteType.LOCKSCREEN)
                && (!capabilities.isLockScreenSet() || !lockscreenKeys.hasKey())) {
            return false;
        }
        return true;
    }

    @Override
    public void clearReplacement() {
        // Loaded before anything is removed, because the remote type decides which key to
        // unenroll; clearing storage first would leave nothing to read, and no key would be
        // unenrolled.
        Optional<Replacement> replacement = replacementStore.loadReplacement();
        if (settings.isRemoveEnrolledKeys()) {
            if (replacement.isPresent()) {
                if (replacement.get().getRemoteType().equals(RemoteType.BIOMETRICS)) {
                    biometricKeys.unenrollKey();
                } else if (replacement.get().getRemoteType().equals(RemoteType.LOCKSCREEN)) {
                    lockscreenKeys.unenrollKey();
                } else {
                    logger.debug("No key unenrolled for this Type. Remote replacement type: {}", replacement.get().getRemoteType());
                }
            } else {
                logger.debug("No key unenrolled. Replacement not present.");
            }
        }
        // Runs whether or not keys were removed; it deletes both stored types but leaves the
        // remote-removed flag that clearRemoteReplacement sets.
        replacementStore.clearLocalReplacement();
    }

    @Override
    public boolean isReplaceable(Replacement replacement) {
        // True when the stored replacement no longer works on this device, for example a stored
        // remote BIOMETRICS whose key is no longer present.
        return isCurrentReplacement(replacement) && !isReplacementAvailable(replacement);
    }

    @Override
    public Optional<Replacement> getReplacement() {
        Optional<Replacement> replacement = replacementStore.loadReplacement();
        // A stored replacement that the device can no longer serve is reported as absent, so
        // callers treat it as no replacement at all.
        if (replacement.isPresent() && isReplacementAvailable(replacement.get())) {
            return replacement;
        }
        return Optional.absent();
    }

    @Override
    public AuthMode getAuthMode() {
        Optional<Replacement> replacement = getReplacement();
        if (replacement.isPresent()) {
            LocalType localType = replacement.get().getLocalType();
            RemoteType remoteType = replacement.get().getRemoteType();
            // The local type wins, and the remote type is consulted only when the local type is
            // NONE; local LOCKSCREEN with remote BIOMETRICS yields LOCAL_LOCKSCREEN, while NONE
            // with NONE reaches DEFAULT below.
            switch (localType) {
                case EASY_ACCESS:
                    return AuthMode.LOCAL_EASY_ACCESS;
                case BIOMETRICS:
                    return AuthMode.LOCAL_BIOMETRICS;
                case LOCKSCREEN:
                    return AuthMode.LOCAL_LOCKSCREEN;
                case NONE:
                    switch (remoteType) {
                        case BIOMETRICS:
                            return AuthMode.REMOTE_BIOMETRICS;
                        case LOCKSCREEN:
                            return AuthMode.REMOTE_LOCKSCREEN;
                        default: // fall through
                    }
            }
        }
        return AuthMode.DEFAULT;
    }

    @Override
    public boolean isRemoteReplacementEnabled() throws CoreException {
        // Returns the stored remote-removed flag, which stays false until clearRemoteReplacement
        // sets it.
        return replacementStore.isRemoteRemoved();
    }

    @Override
    public boolean isSetupComplete(Replacement replacement) {
        // Only biometric use depends on device support here; a replacement that uses only the lock
        // screen or easy access always counts as complete.
        if (usesBiometrics(replacement)) {
            return capabilities.isSupported();
        }
        return true;
    }

    @Override
    public RequiredStep getRequiredStep(Replacement replacement) {
        // The lock screen is checked first, so a replacement that uses both the lock screen and
        // biometrics always gets a lock screen step.
        if (usesLockscreen(replacement)) {
            if (capabilities.isLockScreenSet()) {
                return RequiredStep.LOCKSCREEN_AUTH;
            } else {
                return RequiredStep.SET_LOCKSCREEN;
            }
        }

        // Check for biometrics, but do not show them if they are not supported
        if (usesBiometrics(replacement) && capabilities.isSupported()) {
            // Reached only when biometrics are both used and supported; unsupported biometrics
            // fall through to READY.
            if (!capabilities.isReady()) {
                return RequiredStep.SET_BIOMETRICS;
            } else {
                return RequiredStep.BIOMETRIC_AUTH;
            }
        }

        return RequiredStep.READY;
    }

    @Override
    public void saveReplacement(Replacement replacement) throws CoreException {
        // Keys are enrolled before persisting, so once the replacement is stored,
        // isReplacementAvailable finds the key it needs.
        if (needsBiometricSetup(replacement)) {
            biometricKeys.enrollKey();
        }
        if (needsLockscreenSetup(replacement)) {
            lockscreenKeys.enrollKey();
        }
        replacementStore.persistReplacement(replacement);
    }

    @Override
    public void clearRemoteReplacement() throws CoreException {
        // Sets a persistent flag that no method of this class resets.
        replacementStore.markRemoteRemoved();
    }

    @Override
    public boolean isReplacementUsable(Replacement replacement) {
        return isCurrentReplacement(replacement) && isReplacementAvailable(replacement);
    }

    @Override
    public void logout() {
        // The session ends even when the replacement is kept, and clearing afterwards also honours
        // isRemoveEnrolledKeys.
        session.endSession();
        if (settings.isClearOnLogout()) {
            clearReplacement();
        }
    }
}
