/*
 * Thin wrappers that put values into ContentValues and read them back from a Cursor by column
 * name, plus a schema check and a conversion of keys to text. The key conversion makes keys of
 * different types store and query as the same strings. Each read looks up the column index through
 * getColumnIndexOrThrow, so an absent column raises IllegalArgumentException rather than reading a
 * wrong index. Several methods are aliases with identical behavior (getBytes and getBlob, readInt
 * and getInt, toKey with selectionArg and encodeKey), so changing one form means changing its
 * twins.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import java.nio.charset.StandardCharsets;

/**
 * ContentValues and Cursor helpers of the SDK's SQLite stores.
 */
final class ColumnUtils {
    private ColumnUtils() {
    }

    static void putString(ContentValues values, String column, String value) {
        values.put(column, value);
    }

    static void putBytes(ContentValues values, String column, byte[] value) {
        values.put(column, value);
    }

    static void putBlob(ContentValues values, String column, byte[] value) {
        values.put(column, value);
    }

    /**
     * Stores the text's UTF-8 bytes.
     */
    static void putBlob(ContentValues values, String column, String value) {
        // A null text stays SQL NULL rather than becoming an empty blob.
        values.put(column, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    static void putBoolean(ContentValues values, String column, boolean value) {
        // Stored as 1 or 0; getBoolean reads any nonzero value as true.
        values.put(column, value ? 1 : 0);
    }

    static void putLong(ContentValues values, String column, long value) {
        values.put(column, value);
    }

    static void putInt(ContentValues values, String column, int value) {
        values.put(column, value);
    }

    static void putNumber(ContentValues values, String column, int value) {
        values.put(column, value);
    }

    static void putLabel(ContentValues values, String column, String label) {
        values.put(column, label);
    }

    static void putFlags(ContentValues values, String column, byte flags) {
        values.put(column, flags);
    }

    static void putKey(ContentValues values, String column, Object key) {
        // Converting through toKey makes the stored text equal what selectionArg produces, so
        // lookups find the row.
        values.put(column, toKey(key));
    }

    static byte[] getBlob(Cursor cursor, String column) {
        // A missing column raises IllegalArgumentException here, before any value is read.
        return cursor.getBlob(cursor.getColumnIndexOrThrow(column));
    }

    static byte[] getBytes(Cursor cursor, String column) {
        return getBlob(cursor, column);
    }

    static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    static int readInt(Cursor cursor, String column) {
        return getInt(cursor, column);
    }

    static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    static boolean getBoolean(Cursor cursor, String column) {
        return getInt(cursor, column) != 0;
    }

    static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static String getLabel(Cursor cursor, String column) {
        return getString(cursor, column);
    }

    static byte getFlags(Cursor cursor, String column) {
        // The cast keeps the low 8 bits, so a stored 255 reads back as -1.
        return (byte) getInt(cursor, column);
    }

    /**
     * Whether the table has the column (PRAGMA table_info).
     */
    static boolean hasColumn(SQLiteDatabase database, String table, String column) {
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // Runs on both return paths and on exceptions, so the cursor is always closed.
            cursor.close();
        }
    }

    /**
     * The text a key is stored and looked up as: bytes (and byte strings) in base64, anything else
     * as its string form.
     */
    static String toKey(Object key) {
        if (key instanceof byte[]) {
            // NO_WRAP keeps the text on one line, so equal bytes always give equal keys, for
            // example {1, 2, 3} gives "AQID".
            return Base64.encodeToString((byte[]) key, Base64.NO_WRAP);
        }
        if (key instanceof ByteString) {
            // A ByteString and a byte array with the same content map to the same key.
            return Base64.encodeToString(((ByteString) key).toByteArray(), Base64.NO_WRAP);
        }
        // String.valueOf turns a null key into the text "null".
        return String.valueOf(key);
    }

    static String selectionArg(Object key) {
        return toKey(key);
    }

    static String encodeKey(Object key) {
        return toKey(key);
    }

    /**
     * The migration callbacks check their database arguments before use.
     */
    static void prepare(Object database) {
        // prepare and checkSink both report a null as "database must not be null", whichever
        // argument it was.
        requireValid(database);
    }

    static void checkSink(Object sink) {
        requireValid(sink);
    }

    static void requireValid(Object value) {
        if (value == null) {
            throw new NullPointerException("database must not be null");
        }
    }
}
