/*
 * Stands in, on this host, for the native part of SQLCipher (net.zetetic:android-database-sqlcipher 3.5.9,
 * the line requery-android 1.5.1 is built against):
 * its libsqlcipher.so is built for Android and cannot load in the JVM that runs Robolectric. The
 * shadows in this package run the same calls on the framework's SQLite (which Robolectric serves),
 * so the databases of the tests and of the start command are plain SQLite files and the passphrase
 * is not applied. The app itself keeps using the real library. Registered in robolectric.properties.
 */
package com.albedor.tpmw.storage.database.sqlcipher;

import android.content.Context;

import java.io.File;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/** SQLiteOpenHelper of SQLCipher: opens, creates and upgrades the database as the library does. */
@Implements(value = SQLiteOpenHelper.class, isInAndroidSdk = false)
public class ShadowSqlCipherOpenHelper {

    @RealObject
    private SQLiteOpenHelper realHelper;

    private Context context;
    private String name;
    private int newVersion;
    private SQLiteDatabase database;

    @Implementation
    protected void __constructor__(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.newVersion = version;
    }

    @Implementation
    protected void __constructor__(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                   SQLiteDatabaseHook hook) {
        __constructor__(context, name, factory, version);
    }

    @Implementation
    protected void __constructor__(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                   SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        __constructor__(context, name, factory, version);
    }

    @Implementation
    protected synchronized SQLiteDatabase getWritableDatabase(String password) {
        if (database != null && database.isOpen()) {
            return database;
        }
        android.database.sqlite.SQLiteDatabase framework;
        if (name == null) {
            framework = android.database.sqlite.SQLiteDatabase.create(null);
        } else {
            File path = context.getDatabasePath(name);
            path.getParentFile().mkdirs();
            framework = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
        }
        SQLiteDatabase db = ShadowSqlCipherDatabase.wrap(framework);
        int version = framework.getVersion();
        if (version != newVersion) {
            framework.beginTransaction();
            try {
                if (version == 0) {
                    realHelper.onCreate(db);
                } else {
                    realHelper.onUpgrade(db, version, newVersion);
                }
                framework.setVersion(newVersion);
                framework.setTransactionSuccessful();
            } finally {
                framework.endTransaction();
            }
        }
        realHelper.onOpen(db);
        database = db;
        return db;
    }

    @Implementation
    protected synchronized SQLiteDatabase getReadableDatabase(String password) {
        return getWritableDatabase(password);
    }

    @Implementation
    protected synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Implementation
    protected String getDatabaseName() {
        return name;
    }

    static ShadowSqlCipherOpenHelper of(SQLiteOpenHelper helper) {
        return Shadow.extract(helper);
    }
}
