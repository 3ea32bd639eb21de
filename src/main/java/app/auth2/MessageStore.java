/*
 * Keeps one status per message in an SQLite table: handleResponse stores a status code,
 * createRequest reads it back, and register deletes the row once it exists. Rows are matched on
 * the message type code plus the message id and service id, each stored as Base64 of its UTF-8
 * bytes. All three methods must encode ids the same way for their WHERE clauses to match stored
 * values. The constructor compacts the database and creates the table if it is missing, so the
 * table exists before any other call.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.message.SmartMessageStatus;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

public final class MessageStore implements TokenRequester {
    /**
     * Shared marker instance; the byte parameter of the public constructor is ignored and only
     * delegates to the private constructor.
     */
    public static final Marker MARKER = new Marker((byte) 0);
    private final SQLiteDatabase database;

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte b) {
            this();
        }
    }

    public MessageStore(SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        database.execSQL("\n            VACUUM\n        ");
        // Column b holds the status code, c the message type code, and d and e the encoded message
        // and service ids. The unique key covers only d and e, so a row whose ids match an
        // existing row replaces it even when its type code differs.
        database.execSQL("\n            CREATE TABLE IF NOT EXISTS \"a\" (\n                \"a\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n                \"b\" INTEGER NOT NULL DEFAULT 0,\n                \"c\" INTEGER NOT NULL,\n                \"d\" TEXT NOT NULL,\n                \"e\" TEXT NOT NULL,\n                UNIQUE(d, e) ON CONFLICT REPLACE\n            )\n        ");
    }

    @Override // app.auth2.TokenRequester
    public final void register(CallToActionKind messageType, String smartMessageId, String serviceId) {
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(smartMessageId, "smartMessageId");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        // Looks the row up first and deletes only when a status is found; with no matching row,
        // nothing happens.
        if (createRequest(messageType, smartMessageId, serviceId) != null) {
            SQLiteDatabase sQLiteDatabase = this.database;
            String[] strArr = new String[3];
            strArr[0] = String.valueOf(messageType.code);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = smartMessageId.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            // Base64 flag 0 is DEFAULT, which ends the text with a newline; handleResponse stores
            // values with the same flag, so they carry the same newline and still match.
            strArr[1] = android.util.Base64.encodeToString(bytes, 0);
            byte[] bytes2 = serviceId.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
            strArr[2] = android.util.Base64.encodeToString(bytes2, 0);
            sQLiteDatabase.delete("a", "\n            c = ? \n            AND d = ? \n            AND e = ? \n        ", strArr);
        }
    }

    @Override // app.auth2.TokenRequester
    public final void handleResponse(SmartMessageStatus status, CallToActionKind messageType, String smartMessageId, String serviceId) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(smartMessageId, "smartMessageId");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        ContentValues contentValues = new ContentValues();
        contentValues.put("b", status.getCode());
        contentValues.put("c", Integer.valueOf(messageType.code));
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = smartMessageId.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        contentValues.put("d", android.util.Base64.encodeToString(bytes, 0));
        byte[] bytes2 = serviceId.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
        contentValues.put("e", android.util.Base64.encodeToString(bytes2, 0));
        // Adds a new row or, through ON CONFLICT REPLACE, replaces the row with the same d and e,
        // so a later response overwrites the earlier status.
        this.database.insert("a", null, contentValues);
    }

    @Override // app.auth2.TokenRequester
    public final SmartMessageStatus createRequest(CallToActionKind messageType, String smartMessageId, String serviceId) {
        Cursor rawQuery;
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(smartMessageId, "smartMessageId");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        SQLiteDatabase sQLiteDatabase = this.database;
        String[] strArr = new String[3];
        strArr[0] = String.valueOf(messageType.code);
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = smartMessageId.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        strArr[1] = android.util.Base64.encodeToString(bytes, 0);
        byte[] bytes2 = serviceId.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
        strArr[2] = android.util.Base64.encodeToString(bytes2, 0);
        rawQuery = sQLiteDatabase.rawQuery("\n            SELECT \n            b \n            FROM a \n            WHERE c = ? \n            AND d = ? \n            AND e = ? \n        ", strArr);
        SmartMessageStatus smartMessageStatus = null;
        try {
            Intrinsics.checkNotNullExpressionValue(rawQuery, "cursor");
            // The unique key allows at most one row per id pair, so at most one row can match;
            // with none, the method returns null.
            if (rawQuery.getCount() > 0) {
                rawQuery.moveToFirst();
                smartMessageStatus = SmartMessageStatus.fromCode(rawQuery.getInt(0));
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            // The cursor is closed on both paths: here with the thrown error attached, and below
            // with null after a normal read.
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(rawQuery, th);
            }
        }
        kotlin.io.CloseableKt.closeFinally(rawQuery, null);
        return smartMessageStatus;
    }
}
