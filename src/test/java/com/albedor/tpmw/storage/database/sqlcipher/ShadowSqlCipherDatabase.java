/*
 * Stands in, on this host, for the native part of SQLCipher's SQLiteDatabase: each instance runs
 * its calls on a framework SQLite database (see ShadowSqlCipherOpenHelper).
 */
package com.albedor.tpmw.storage.database.sqlcipher;

import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteStatement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Each SQLCipher SQLiteDatabase method listed here runs on the framework database held in
 * framework. isInAndroidSdk is false because the shadowed class comes from the library, not from
 * the SDK.
 */
@Implements(value = SQLiteDatabase.class, isInAndroidSdk = false)
public class ShadowSqlCipherDatabase {

    /**
     * Set only by wrap. Every forwarding method below dereferences it, so a shadowed database must
     * come from wrap before any call.
     */
    android.database.sqlite.SQLiteDatabase framework;

    /**
     * Builds a real SQLCipher object whose constructor is the empty shadow one, so no native code
     * runs. It then attaches the framework database to that object's own shadow.
     */
    static SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase framework) {
        SQLiteDatabase db = new SQLiteDatabase(framework.getPath(), (char[]) null, null, 0);
        ShadowSqlCipherDatabase shadow = Shadow.extract(db);
        shadow.framework = framework;
        return db;
    }

    /**
     * Empty, so the library's constructor body, which would open the native database, never runs.
     */
    @Implementation
    protected void __constructor__(String path, char[] password, SQLiteDatabase.CursorFactory factory, int flags) {
    }

    @Implementation
    protected void __constructor__(String path, char[] password, SQLiteDatabase.CursorFactory factory, int flags,
                                   SQLiteDatabaseHook hook) {
    }

    /**
     * Nothing is loaded, because every call is served by the framework database.
     */
    @Implementation
    protected static void loadLibs(Context context) {
    }

    @Implementation
    protected static SQLiteDatabase openOrCreateDatabase(String path, String password, SQLiteDatabase.CursorFactory factory) {
        // The password and cursor factory are dropped: the file is opened as plain SQLite with the
        // default cursor factory.
        return wrap(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    @Implementation
    protected void beginTransaction() {
        framework.beginTransaction();
    }

    @Implementation
    protected void endTransaction() {
        framework.endTransaction();
    }

    @Implementation
    protected void setTransactionSuccessful() {
        framework.setTransactionSuccessful();
    }

    @Implementation
    protected boolean inTransaction() {
        return framework.inTransaction();
    }

    @Implementation
    protected void execSQL(String sql) {
        framework.execSQL(sql);
    }

    @Implementation
    protected void execSQL(String sql, Object[] args) {
        framework.execSQL(sql, args);
    }

    @Implementation
    protected Cursor rawQuery(String sql, String[] selectionArgs) {
        // The framework cursor is wrapped so the result matches SQLCipher's Cursor return type.
        return new FrameworkCursor(framework.rawQuery(sql, selectionArgs));
    }

    @Implementation
    protected SQLiteStatement compileStatement(String sql) {
        // The statement is made by reflection with a null database, and its constructor is
        // shadowed as well. The SQL is compiled on the framework database and handed to the
        // program shadow, where bindings and execution go.
        SQLiteStatement statement = ReflectionHelpers.callConstructor(SQLiteStatement.class,
            ClassParameter.from(SQLiteDatabase.class, null), ClassParameter.from(String.class, sql));
        ShadowSqlCipherProgram shadow = Shadow.extract(statement);
        shadow.statement = framework.compileStatement(sql);
        return statement;
    }

    @Implementation
    protected boolean isOpen() {
        return framework.isOpen();
    }

    @Implementation
    protected boolean isReadOnly() {
        return framework.isReadOnly();
    }

    @Implementation
    protected int getVersion() {
        return framework.getVersion();
    }

    @Implementation
    protected void setVersion(int version) {
        framework.setVersion(version);
    }

    @Implementation
    protected String getPath() {
        return framework.getPath();
    }

    @Implementation
    protected void close() {
        framework.close();
    }

    /** A framework cursor under SQLCipher's cursor type. */
    static final class FrameworkCursor extends CursorWrapper implements Cursor {
        /**
         * Every cursor call is forwarded to the framework cursor through CursorWrapper.
         */
        FrameworkCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
