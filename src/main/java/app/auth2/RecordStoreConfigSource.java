/*
 * Supplies a database name, a prefix and a HashType record store manager.
 */
package app.auth2;

public interface RecordStoreConfigSource {
    String getDatabaseName();

    String getPrefix();

    HashType getRecordStoreManager();
}
