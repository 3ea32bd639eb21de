/*
 * Keeps records as byte arrays keyed by id: setMode deletes a record, writeBlock replaces an
 * existing one, readBlock adds a new one and returns its id, readBytes returns the stored array,
 * and getMode gives the id the next add will get. Ids come from nextId, which only grows, so a
 * deleted id is never given out again. Listeners are copied before each notice, so a listener may
 * add or remove listeners from inside its callback.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Record store kept in memory, ids from 1 up in insertion order; it tells its listeners of each
 * change the way SqliteMessageStore does (onStart delete, onStop update, onError insert).
 */
final class InMemoryRecordStore extends BaseStreamCodec {
    final Map<Integer, byte[]> records = new LinkedHashMap<>();
    private final String name;
    private final List<StateListener> listeners = new ArrayList<>();
    private int nextId = 1;

    InMemoryRecordStore(String name) {
        this.name = name;
    }

    @Override
    public RecordIdEnumerator current() {
        return new MapEntryIterator(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized void setMode(int id) {
        // The delete and its notice happen even when no record has this id.
        records.remove(id);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStart(this, id);
        }
    }

    @Override
    public synchronized int getMode() {
        return nextId;
    }

    @Override
    public synchronized void writeBlock(int id, byte[] data, int length) throws RecordStoreException {
        if (!records.containsKey(id)) {
            throw new RecordStoreException("no record " + id);
        }
        // Only the first length bytes are kept, in a new array, so later changes to data do not
        // reach the store; a length greater than data.length makes System.arraycopy throw.
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        records.put(id, copy);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStop(this, id);
        }
    }

    @Override
    public synchronized void setListener(StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized int size() {
        return records.size();
    }

    @Override
    public synchronized int readBlock(byte[] data, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        // Example: in a new store the first add gets id 1 and getMode then returns 2.
        int id = nextId++;
        records.put(id, copy);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onError(this, id);
        }
        return id;
    }

    /**
     * Holds nothing to release, so closing does nothing and the store stays usable.
     */
    @Override
    public void close() {
    }

    @Override
    public synchronized void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized byte[] readBytes(int id) throws RecordStoreException {
        // The stored array itself is returned, not a copy.
        byte[] data = records.get(id);
        if (data == null) {
            throw new RecordStoreException("no record " + id);
        }
        return data;
    }
}
