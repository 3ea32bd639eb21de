/*
 * Stands in, on this host, for the native part of SQLCipher's SQLiteStatement (see
 * ShadowSqlCipherOpenHelper).
 */
package com.albedor.tpmw.storage.database.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Adds execution to the bindings inherited from ShadowSqlCipherProgram. Both work on the same
 * inherited statement field.
 */
@Implements(value = SQLiteStatement.class, isInAndroidSdk = false)
public class ShadowSqlCipherStatement extends ShadowSqlCipherProgram {

    /**
     * Empty, so no native compile runs when compileStatement builds the object by reflection.
     */
    @Implementation
    protected void __constructor__(SQLiteDatabase db, String sql) {
    }

    @Implementation
    protected void execute() {
        statement.execute();
    }

    /**
     * Returns whatever row id the framework statement reports for the insert.
     */
    @Implementation
    protected long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Returns the framework's count of rows changed.
     */
    @Implementation
    protected int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Runs the query and returns the first column of its first row, as the framework statement
     * does.
     */
    @Implementation
    protected long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Implementation
    protected String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
