/*
 * Stores MessageHeader records in SQLite table a, one row per uid in the unique text column b. The
 * constructor creates the table and, inside a transaction, adds column m and writes a value when a
 * column check fails. insert writes every header field, find reads a row back into a new
 * MessageHeader, and openStream wraps find's result in a RowStream. copyAll reads all recipients'
 * headers first, then calls ColumnUtils.prepare on dst and inserts them.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;

public final class SqlStore implements RecordStore, Reusable {
    private final SQLiteDatabase db;

    public SqlStore(SQLiteDatabase db) {
        this.db = db;
        // IF NOT EXISTS lets the constructor run against an existing database; b is UNIQUE, so a
        // second row for the same uid conflicts.
        String createTable = "CREATE TABLE IF NOT EXISTS a("
                + "a INTEGER PRIMARY KEY, "
                + "b TEXT UNIQUE NOT NULL, "
                + "c BLOB, "
                + "d BLOB, "
                + "e BLOB, "
                + "f BLOB, "
                + "g BLOB,"
                + "h BLOB, "
                + "i BLOB,"
                + "j BLOB,"
                + "k BLOB,"
                + "l BLOB,"
                + "m BLOB)";
        db.execSQL(createTable);
        try {
            // endTransaction in finally commits only when setTransactionSuccessful was reached, so
            // a failing ALTER or update is rolled back.
            db.beginTransaction();
            if (!ColumnUtils.hasColumn(db, "", "")) {
                db.execSQL("ALTER TABLE a ADD COLUMN m BLOB");
                ContentValues cv = new ContentValues();
                ColumnUtils.putLong(cv, "", 0L);
                // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is replaced instead
                // of the call failing.
                db.updateWithOnConflict("", cv, null, null, 5);
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public final void delete(String uid) {
        db.delete("", "", new String[]{ ColumnUtils.toKey(uid) });
    }

    @Override
    public final void insert(String uid, MessageHeader message) {
        ContentValues cv = new ContentValues();
        ColumnUtils.putString(cv, "", uid);
        ColumnUtils.putBytes(cv, "", message.payload);
        ColumnUtils.putBytes(cv, "", message.signature);
        ColumnUtils.putBoolean(cv, "", message.compressed);
        ColumnUtils.putLong(cv, "", message.timestamp);
        ColumnUtils.putLabel(cv, "", message.label);
        ColumnUtils.putFlags(cv, "", message.flags);
        ColumnUtils.putInt(cv, "", message.sequence);
        ColumnUtils.putLong(cv, "", message.expiry);
        ColumnUtils.putInt(cv, "", message.retryCount);
        ColumnUtils.putInt(cv, "", message.maxRetries);
        ColumnUtils.putLong(cv, "", message.deadline);
        // CONFLICT_REPLACE again: inserting an existing uid overwrites its row rather than
        // failing.
        db.insertWithOnConflict("", null, cv, 5);
    }

    @Override
    public final RowStream openStream(String uid) {
        return new RowStream(new SessionConfig(find(uid)));
    }

    @Override
    public final MessageHeader find(String uid) {
        Cursor c = db.rawQuery("SELECT * FROM a WHERE b = ?", new String[]{ ColumnUtils.toKey(uid) });
        // A uid with no row yields this header with every field at its default, not null.
        MessageHeader m = new MessageHeader();
        try {
            if (c.moveToFirst()) {
                m.payload = ColumnUtils.getBytes(c, "");
                m.signature = ColumnUtils.getBytes(c, "");
                m.compressed = ColumnUtils.getBoolean(c, "");
                m.timestamp = ColumnUtils.getLong(c, "");
                m.label = ColumnUtils.getLabel(c, "");
                m.flags = ColumnUtils.getFlags(c, "");
                m.sequence = ColumnUtils.getInt(c, "");
                m.expiry = ColumnUtils.getLong(c, "");
                m.retryCount = ColumnUtils.getInt(c, "");
                m.maxRetries = ColumnUtils.getInt(c, "");
                m.deadline = ColumnUtils.getLong(c, "");
            }
        }
        catch (Throwable t) {
            c.close();
            throw t;
        }
        c.close();
        return m;
    }

    @Override
    public final void copyAll(Sink src, Sink dst, List<String> recipients) {
        ColumnUtils.prepare(src);
        var messages = new HashMap<String, MessageHeader>();
        // All reads finish before dst is prepared; duplicate recipients collapse into one HashMap
        // entry and are inserted once.
        for (var recipient : recipients) {
            messages.put(recipient, find(recipient));
        }
        ColumnUtils.prepare(dst);
        // HashMap iteration order, so the order of inserts is unspecified.
        for (var route : messages.entrySet()) {
            insert(route.getKey(), route.getValue());
        }
    }

}
