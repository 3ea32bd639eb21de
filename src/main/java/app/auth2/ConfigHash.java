package app.auth2;

/**
 * A configuration hash of one kind for one service, as the server last sent it.
 */
public final class ConfigHash implements RecordStoreConfigSource {
    private final String serviceId;
    private final HashType type;
    private final String hash;

    public ConfigHash(String serviceId, HashType type, String hash) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
        this.serviceId = serviceId;
        this.type = type;
        this.hash = hash;
    }

    /**
     * The service the hash belongs to.
     */
    @Override
    public final String getDatabaseName() {
        return serviceId;
    }

    /**
     * The hash itself.
     */
    @Override
    public final String getPrefix() {
        return hash;
    }

    @Override
    public final HashType getRecordStoreManager() {
        return type;
    }
}
