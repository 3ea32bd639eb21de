/*
 * Keeps per-owner settings on the device and in step with the server. refresh fetches the owner's
 * payload, maps it to entities, replaces that owner's rows in one transaction and then marks the
 * sync as succeeded, while load rebuilds Settings from the stored rows. OwnerMapper turns each
 * owner into a string key, and that key links the database rows to the sync flags held in the
 * encrypted preferences. setPendingState and setUpToDate change the state of a single row, and
 * setUpToDate also stores the row's new value.
 */
package com.albedor.tpmw.settings.database;

import android.content.Context;

import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.common.cache.CacheLoader;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.settings.GetSettingsRequestV2;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.Settings;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsRepository extends CacheLoader<Settings, SettingsOwner> {
    private final Logger logger = LoggerFactory.getLogger(SettingsRepository.class);

    private final EncryptedPreferences storage;
    private final Clock syncStore;
    private final SettingStore settingStore;

    private final SettingsOwnerResolver responseResolver;
    private final OwnerMapper keyResolver;
    private final StateMapper stateMapper;
    private final SettingsMapper valueMapper;
    private final SettingsResponseMapper settingsMerger;

    SettingsRepository(EncryptedPreferences storage,
                       Clock syncStore,
                       SettingStore settingStore,
                       SettingsOwnerResolver responseResolver,
                       OwnerMapper keyResolver,
                       StateMapper stateMapper,
                       SettingsMapper valueMapper,
                       SettingsResponseMapper settingsMerger) {
        this.storage = storage;
        this.syncStore = syncStore;
        this.settingStore = settingStore;
        this.responseResolver = responseResolver;
        this.keyResolver = keyResolver;
        this.stateMapper = stateMapper;
        this.valueMapper = valueMapper;
        this.settingsMerger = settingsMerger;

        // Runs on every construction, before the repository serves any call, so outdated rows are
        // cleared before they can be read.
        migrateDatabase(storage, settingStore);
    }

    /**
     * Creates a new instance of {@code SettingsRepository} using the given
     * arguments.
     *
     * @param context          Application context.
     * @param syncStore        Time bound sync store.
     * @param encryptor        Encryptor to be used.
     * @param responseResolver Settings Owner resolver.
     * @return the created {@code SettingsRepository}.
     */
    public static SettingsRepository create(Context context,
                                            Clock syncStore,
                                            StringEncryptor encryptor,
                                            SettingsOwnerResolver responseResolver) {
        // These preferences hold both the version checked by migrateDatabase and the per-owner
        // sync state built in getState.
        final EncryptedPreferences preferences = EncryptedPreferences.open(context, "c05c45e7-dcb4-40d0-9264-2acfcc540713", encryptor);
        final SettingStore settingStore = SettingStore.open(context, encryptor);

        final StateMapper stateMapper = new StateMapper();
        return new SettingsRepository(preferences,
                syncStore,
                settingStore,
                responseResolver,
                new OwnerMapper(),
                new StateMapper(),
                new SettingsMapper(stateMapper),
                new SettingsResponseMapper(stateMapper));
    }

    /**
     * Appends the owner key so that each owner gets its own flag; for example, owner key abc gives
     * tpmwSettingsIsSyncRequiredKeyabc.
     */
    private String syncRequiredKey(String owner) {
        return "tpmwSettingsIsSyncRequiredKey" + owner;
    }

    /**
     * Empties both the settings table and the preferences, which also drops the stored version and
     * every sync flag.
     */
    @Override
    public void clear() {
        settingStore.clear();
        storage.edit().clear().apply();
    }

    @Override
    public Settings load(SettingsOwner owner) throws CoreException {
        // Reads only the rows stored under the mapped owner key; nothing is fetched from the
        // server here.
        final List<SettingEntity2> entityList = settingStore.findByOwner(keyResolver.mapOwner(owner));

        return valueMapper.toSettings(entityList);
    }

    /**
     * Clears the stored settings when the stored repository version is older than the current one.
     *
     * @param storage       Key-Value preference storage.
     * @param settingsStore Settings store.
     */
    void migrateDatabase(EncryptedPreferences storage, SettingStore settingsStore) {
        // When no version is stored, the default equals versionAfterMigration, so nothing is
        // cleared. Only a stored value below 2 clears the rows and then records 2.
        int versionAfterMigration = 2;

        try {
            final int version = storage.getInt("tpmwSettingsRepositoryVersion",
                    versionAfterMigration);
            if (version < versionAfterMigration) {
                settingsStore.clear();
                storage.edit().putInt("tpmwSettingsRepositoryVersion", versionAfterMigration).apply();
            }
        } catch (CoreException e) {
            logger.error("Error while migrating Settings database.", e);
        }
    }

    @Override
    public void refresh(SettingsOwner owner) throws CoreException {
        // The fetch runs first, so if it throws, the stored rows and the sync state stay as they
        // were.
        final GetSettingsRequestV2.ResponseBody response = responseResolver.getResponseBody(owner);

        final String ownerKey = keyResolver.mapOwner(owner);

        final List<SettingEntity2> entityList = settingsMerger.mapSettings(ownerKey, response);

        settingStore.replaceSettings(ownerKey, entityList);

        // Success is recorded only after replaceSettings has returned without an exception.
        getState(owner).onSyncSucceeded();
    }

    @Override
    public SyncState getState(SettingsOwner owner) {
        final String ownerKey = keyResolver.mapOwner(owner);
        // A new StorageSyncState is built on every call; it works on the preferences under this
        // owner's key and its sync-required key.
        return new StorageSyncState(logger, storage, syncStore, ownerKey, syncRequiredKey(ownerKey));
    }

    public void setPendingState(SettingDescriptor descriptor, RecordIdEnumerator.State state) throws CoreException {
        final String owner = keyResolver.mapOwner(descriptor.getOwner());

        // toStorageState throws for any state other than UP_TO_DATE or PENDING, before the row is
        // touched.
        final String mappedState = stateMapper.toStorageState(state);
        settingStore.updateState(owner, descriptor.getKey(), descriptor.getType(), mappedState);
    }

    public void setUpToDate(SettingChange change) throws CoreException {
        final SettingDescriptor descriptor = change.getDescriptor();
        final String owner = keyResolver.mapOwner(descriptor.getOwner());

        final String mappedState = stateMapper.toStorageState(RecordIdEnumerator.State.UP_TO_DATE);
        // Sets the state and value together in one update, matching the row by owner key, setting
        // key and type.
        settingStore.updateValues(owner, descriptor.getKey(), descriptor.getType(), mappedState, change.getValue());
    }

    public static abstract class SettingChange {

        /**
         * This factory is private, so changes can only be created through the typed forBoolean and
         * forNumberRange helpers.
         */
        private static SettingChange create(final SettingDescriptor descriptor, final String value) {
            return new ValueUpdateCommandImpl(descriptor, value);
        }

        public static SettingChange forBoolean(final SettingsOwner owner,
                                               final String key,
                                               final boolean value) {
            return create(SettingDescriptor.forBoolean(owner, key), String.valueOf(value));
        }

        public static SettingChange forNumberRange(final SettingsOwner owner,
                                                   final String key,
                                                   final BigDecimal value) {
            // A null number stays null; passing it to String.valueOf would store the text "null"
            // instead.
            if (value == null) {
                return create(SettingDescriptor.forNumberRange(owner, key), null);
            }
            return create(SettingDescriptor.forNumberRange(owner, key), String.valueOf(value));
        }

        public abstract SettingDescriptor getDescriptor();

        public abstract String getValue();

    }

    public static abstract class SettingDescriptor {

        SettingDescriptor() {
        }

        private static SettingDescriptor create(final SettingsOwner owner,
                                                final String key,
                                                final String type) {
            return new RepositoryIdImpl(owner, key, type);
        }

        static SettingDescriptor forBoolean(final SettingsOwner owner, final String key) {
            // The type string becomes the third match condition in SettingStore updates, so it
            // must equal the type stored on the row.
            return create(owner, key, "BOOLEAN");
        }

        static SettingDescriptor forNumberRange(final SettingsOwner owner, final String key) {
            return create(owner, key, "NUMBER_RANGE");
        }

        abstract String getType();

        abstract SettingsOwner getOwner();

        abstract String getKey();
    }

}
