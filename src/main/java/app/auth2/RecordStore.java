package app.auth2;

import java.util.List;

/**
 * A store of the SDK's SQLite database: it can copy its content from the database of an older
 * version of the SDK to the current one.
 */
public interface RecordStore {
    void copyAll(Sink source, Sink target, List<String> keys);
}
