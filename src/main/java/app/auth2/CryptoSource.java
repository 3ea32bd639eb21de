package app.auth2;

/**
 * The key vault of one service: its key pairs and certificates, kept in a record store of its
 * own (named after the service) and sealed with the SDK's record translator.
 */
public final class CryptoSource {
    private final String serviceId;
    private final RecordStoreAccess recordStoreAccess;
    private final Sink translator;
    private SecureMessageClient vault;

    public CryptoSource(String serviceId, RecordStoreAccess recordStoreAccess, Sink translator) {
        this.serviceId = serviceId;
        this.recordStoreAccess = recordStoreAccess;
        this.translator = translator;
    }

    /**
     * Opens the vault on the first call and returns the same vault after that.
     */
    public synchronized SecureMessageClient getVault() throws RecordStoreException {
        if (vault == null) {
            ManagedRecordStoreConfig config = new ManagedRecordStoreConfig();
            // The store name is an SQL table name, so the service id goes in as hex.
            config.databaseName = "vault_" + HexUtils.toHex(serviceId.getBytes());
            config.recordStoreManager = recordStoreAccess;
            config.translator = translator;
            vault = new SecureMessageClient(config);
        }
        return vault;
    }
}
