/*
 * Handler that returns true when a config source is new or changed, meaning there is no cached
 * entry for its database and record store manager.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigHashValidator implements Handler2 {
    private final HashStore configHashStore;

    public ConfigHashValidator(HashStore configHashStore) {
        this.configHashStore = configHashStore;
    }

    @Override
    public boolean handle(RecordStoreConfigSource hash) {
        RecordStoreConfigSource cachedHash = configHashStore.lookup(hash.getDatabaseName(), hash.getRecordStoreManager());
        // A differing prefix also counts as changed. areEqual is null-safe, so two null prefixes
        // count as equal.
        return (cachedHash == null) || !Intrinsics.areEqual(cachedHash.getPrefix(), hash.getPrefix());
    }
}
