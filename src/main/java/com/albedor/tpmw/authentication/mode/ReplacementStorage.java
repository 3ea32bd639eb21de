package com.albedor.tpmw.authentication.mode;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.mode.AuthenticationManager.LocalType;
import com.albedor.tpmw.authentication.mode.AuthenticationManager.RemoteType;
import com.albedor.tpmw.authentication.mode.AuthenticationManager.Replacement;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores settings for the authentication, persisting and reading them using {@link
 * EncryptedPreferences}.
 */
public class ReplacementStorage implements Clearable {

    /** The defined {@link Logger} for this class */
    private final Logger logger = LoggerFactory.getLogger(ReplacementStorage.class);

    private final EncryptedPreferences storage;

    /** @param storage the preferences backing this storage. */
    ReplacementStorage(EncryptedPreferences storage) {
        this.storage = storage;
    }

    /** Creates an instance.
     * @param context the context.
     */
    public static ReplacementStorage create(
            Context context,
            StringEncryptor stringEncryptor) {
        // The preference file name and the key strings below locate existing data. Changing any of
        // them makes previously stored values unreachable.
        EncryptedPreferences prefs =
                EncryptedPreferences.open(context, "5a4ad046-fb5d-49b5-854a-7649c72c7f0c", stringEncryptor);
        return new ReplacementStorage(prefs);
    }

    @Override
    public void clear() {
        // Removes everything, including the remote-removed flag, and uses commit where the other
        // writers use apply.
        storage.edit().clear().commit();
    }

    /** Removes the stored local and remote replacement types, if existing. */
    void clearLocalReplacement() {
        // Only the two type keys are removed; the remote-removed flag stays.
        storage.edit()
                .remove(Keys.LOCAL_TYPE_KEY)
                .remove(Keys.REMOTE_TYPE_KEY)
                .apply();
    }

    /** Marks the remote replacement as removed on this device. */
    void markRemoteRemoved() throws CoreException {
        storage.edit().putBoolean(Keys.IS_REMOTE_REMOVED_KEY, true).apply();
    }

    /** Loads a password replacement setting from shared preferences. Returns empty if nothing is present. */
    Optional<Replacement> loadReplacement() {
        try {
            // Both types must be stored and pass the check below, or nothing is returned.
            String remoteType = storage.getString(Keys.REMOTE_TYPE_KEY, "");
            if (org.apache.commons.lang3.StringUtils.isEmpty(remoteType)) {
                logger.debug("Could not get replacement. No valid local type available");
                return Optional.absent();
            }
            String localType = storage.getString(Keys.LOCAL_TYPE_KEY, "");
            if (org.apache.commons.lang3.StringUtils.isEmpty(localType)) {
                logger.debug("Could not get replacement. No valid local type available");
                return Optional.absent();
            }
            RemoteType type = RemoteReplacementCodec.parseRemote(remoteType);
            LocalType localType2 = LocalReplacementCodec.parseLocal(localType);
            return Optional.of(
                    Replacement.builder()
                            .setRemoteType(type)
                            .setLocalType(localType2)
                            .build());
        } catch (CoreException e) {
            // A stored value that fails to parse is treated the same as no replacement, so callers
            // cannot tell the two cases apart.
            logger.warn("Unable to get replacement.", e);
            return Optional.absent();
        }
    }

    /** @return whether the remote replacement has been marked as removed */
    boolean isRemoteRemoved() throws CoreException {
        // Defaults to false when the flag was never set.
        return storage.getBoolean(Keys.IS_REMOTE_REMOVED_KEY, false);
    }


    /**
     * Stores the given replacement into the preferences. Each type is serialized as a string.
     */
    void persistReplacement(Replacement replacement) throws CoreException {
        String localSerialized = LocalReplacementCodec.serializeLocal(replacement.getLocalType());
        String remoteSerialized = RemoteReplacementCodec.serializeRemote(replacement.getRemoteType());
        // Both types go into one edit, matching loadReplacement, which needs both keys present.
        storage.edit().putString(Keys.LOCAL_TYPE_KEY, localSerialized).putString(Keys.REMOTE_TYPE_KEY, remoteSerialized).apply();
    }

    /** Keys for {@link ReplacementStorage} */
    private static class Keys {
        private static final String LOCAL_TYPE_KEY = "45755eb5-4089-4f64-bb48-31e572162107";
        private static final String IS_REMOTE_REMOVED_KEY = "29b31b7e-72f0-4f08-ae5f-d7ae74625b0c";
        private static final String REMOTE_TYPE_KEY = "2f22c9fc-89b3-4c15-81ec-0ed48ff3091d";
    }

}
