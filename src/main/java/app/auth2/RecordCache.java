package app.auth2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of SqliteMessageStore2's table b in memory, by name. It is filled from the table once
 * (loadRows) and then kept in step with it by the store.
 */
final class RecordCache {
    private final Map<String, TypeVisitor> records = new LinkedHashMap<>();
    private boolean loaded;

    boolean isLoaded() {
        return loaded;
    }

    /**
     * Reads every row of table b; records already cached under the same name are replaced.
     */
    void loadRows(SQLiteDatabase database) {
        Cursor cursor = database.query("b", null, null, null, null, null, "a");
        try {
            while (cursor.moveToNext()) {
                TypeVisitor record = new TypeVisitor();
                record.key = ColumnUtils.getString(cursor, "b");
                record.data = ColumnUtils.getBlob(cursor, "c");
                record.extras = ColumnUtils.getBlob(cursor, "d");
                record.metadata = ColumnUtils.getBlob(cursor, "e");
                record.flags = ColumnUtils.getInt(cursor, "f");
                record.format = ColumnUtils.getInt(cursor, "g");
                records.put(record.key, record);
            }
        } finally {
            cursor.close();
        }
        loaded = true;
    }

    void put(String name, TypeVisitor record) {
        records.put(name, record);
    }

    /**
     * The record stored under the name; null when there is none.
     */
    TypeVisitor loadSeed(String name) {
        return records.get(name);
    }

    void remove(String name) {
        records.remove(name);
    }

    Collection<TypeVisitor> values() {
        return new ArrayList<>(records.values());
    }

    /**
     * The names of the records, in the order they were stored.
     */
    List<String> loadIndex() {
        return new ArrayList<>(records.keySet());
    }
}
