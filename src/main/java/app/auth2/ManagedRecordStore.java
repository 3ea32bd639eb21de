package app.auth2;

import java.io.IOException;

/**
 * One named record store opened through the config's factory; records are written through the
 * config's translator (encrypted) when it has one. The caller opens recordStore and closes it
 * around each operation.
 */
public final class ManagedRecordStore {
    final RecordStoreAccess factory;
    final String databaseName;
    final Sink filter;
    BaseStreamCodec recordStore;

    public ManagedRecordStore(ManagedRecordStoreConfig config) {
        this.factory = config.recordStoreManager;
        this.databaseName = config.databaseName;
        this.filter = config.translator;
    }

    /**
     * Deletes the record's row; a record that was never written (id -1) is left alone.
     */
    final void deleteRecord(Record record) throws RecordStoreException {
        if (record.getId() != -1) {
            recordStore.setMode(record.getId());
            record.setId(-1);
        }
    }

    /**
     * Adds the record when it has no id yet and gives it the new id, or replaces its row.
     */
    final void writeRecord(Record record) throws RecordStoreException, IOException {
        byte[] data = IoUtil.toBytes(record.getRecord());
        if (filter != null) {
            try {
                data = filter.encrypt(data);
            } catch (Exception e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        if (record.getId() == -1) {
            record.setId(recordStore.readBlock(data, data.length));
        } else {
            recordStore.writeBlock(record.getId(), data, data.length);
        }
    }

    /**
     * Replaces the whole store with the records given, each under a new id.
     */
    final void writeRecords(Record[] records) throws RecordStoreException, IOException {
        deleteStore();
        recordStore = factory.openRecordStore(databaseName);
        try {
            for (Record record : records) {
                record.setId(-1);
                writeRecord(record);
            }
        } finally {
            recordStore.close();
        }
    }

    /**
     * True while the enumerator still has records to give.
     */
    final boolean hasNextRecord(RecordEnumerator enumerator) {
        return enumerator.hasMore();
    }

    final void deleteStore() throws RecordStoreException {
        factory.deleteRecordStore(databaseName);
    }
}
