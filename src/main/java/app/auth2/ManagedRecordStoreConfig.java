/*
 * Mutable holder of a database name, a prefix, a record store access object and a sink. Its
 * toString prints all four fields, including nulls.
 */
package app.auth2;

public final class ManagedRecordStoreConfig {

    public String databaseName;
    String prefix;
    public RecordStoreAccess recordStoreManager;
    public Sink translator;

    @Override
    public final String toString() {
        return "ManagedRecordStoreConfig{" +
                "databaseName=" + databaseName +
                ", prefix=" + prefix +
                ", recordStoreManager=" + recordStoreManager +
                ", translator=" + translator +
                '}';
    }
}
