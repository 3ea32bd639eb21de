/*
 * Stands in, on this host, for the native part of SQLCipher's compiled statements: bindings and
 * execution go to a framework SQLiteStatement (see ShadowSqlCipherOpenHelper).
 */
package com.albedor.tpmw.storage.database.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher's SQLiteProgram bindings forwarded to a framework statement.
 */
@Implements(value = SQLiteProgram.class, isInAndroidSdk = false)
public class ShadowSqlCipherProgram {

    /**
     * Set by ShadowSqlCipherDatabase.compileStatement before the statement is handed out.
     * ShadowSqlCipherStatement executes on this same object.
     */
    android.database.sqlite.SQLiteStatement statement;

    /**
     * Empty, so the library's native compile in its constructor never runs.
     */
    @Implementation
    protected void __constructor__(SQLiteDatabase db, String sql) {
    }

    /**
     * Indexes are passed unchanged, so they follow the framework's one-based numbering.
     */
    @Implementation
    protected void bindNull(int index) {
        statement.bindNull(index);
    }

    @Implementation
    protected void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Implementation
    protected void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Implementation
    protected void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Implementation
    protected void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Implementation
    protected void clearBindings() {
        statement.clearBindings();
    }

    @Implementation
    protected void close() {
        // Releases the framework statement. Any later bind or execute goes to a closed statement.
        statement.close();
    }
}
