/*
 * Keeps the locally stored identity in an encrypted database and tracks when it was last synced.
 * refresh fetches the identity through IdentityRequestMapper, stores it and records a successful
 * sync. findIdentity reads the stored row back as a model. The sync state and the database share
 * the encrypted preferences opened in create, and clear wipes both.
 */
package com.albedor.tpmw.identity.sdk.impl;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import io.requery.meta.EntityModelBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityRepository implements Clearable {

    private static final Logger LOGGER = LoggerFactory.getLogger(IdentityRepository.class);

    private final IdentityRequestMapper requestMapper;
    private final SyncState syncState;
    private final SqlCipherEntityStore<IdentityEntity> entityStore;

    IdentityRepository(
            IdentityRequestMapper requestMapper,
            SyncState syncState,
            SqlCipherEntityStore<IdentityEntity> entityStore) {
        this.requestMapper = requestMapper;
        this.syncState = syncState;
        this.entityStore = entityStore;
    }

    /**
     * Opens the encrypted preferences first, because both the entity store and the sync state are
     * built on them.
     */
    public static IdentityRepository create(Context context, IdentityRequestMapper requestMapper, StringEncryptor encryption, Clock clock) {
        EncryptedPreferences prefs = EncryptedPreferences.open(context, "tpmwIdentityRepository", encryption);

        SqlCipherEntityStore<IdentityEntity> entityStore = SqlCipherEntityStore.create(context, "roxar", 1, new EntityModelBuilder("TpmwIdentityEntity")
                .addType(IdentityEntity.TYPE).build(), IdentityEntity.class, "8a5de231-0e7b-48a7-86a7-ece1078eb6e6", prefs);

        StorageSyncState syncState = new StorageSyncState(LOGGER, prefs, clock, "lastSync", "tpmwIdentityIsSyncRequiredKey");

        return new IdentityRepository(requestMapper, syncState, entityStore);
    }

    @Override
    public void clear() {
        syncState.clear();
        entityStore.clearDatabase();
    }

    @SuppressWarnings("Guava")
    Optional<IdentityModel> findIdentity() throws CoreException {
        Optional<IdentityEntity> optional = entityStore.findFirst();
        if (optional.isPresent()) {
            return Optional.fromNullable(EntityMapper.toModel(optional.get()));
        }
        return Optional.absent();
    }

    /**
     * The sync is marked successful only after the upsert returns. If fetching, mapping or storing
     * throws, the exception propagates and the sync state is not updated.
     */
    void refresh() throws CoreException {
        IdentityModel identity = this.requestMapper.toIdentity();
        entityStore.upsert(EntityMapper.toEntity(identity));
        syncState.onSyncSucceeded();
    }

    SyncState getSyncState() {
        return syncState;
    }
}
