/*
 * Persists a FingerprintPolicy code in column b of a one-table SQLite database. The constructor
 * creates the table when it is missing. setValue updates the existing rows, or inserts a row when
 * there are none. getValue decodes the first row, using the default policy when the table is empty
 * and the shared settings' policy when decoding throws CryptoException. hasValue reports whether
 * the stored policy differs from the shared settings' policy, and copyAll reads and then writes
 * through getValue and setValue.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.FingerprintSettings;

import java.util.List;

public final class SqliteStore implements RecordStore, ValueContainer {
	private static int stepCounter;
	private static int stepMirror = 1;
	private final SQLiteDatabase db;
	
	public SqliteStore(SQLiteDatabase db) {
		this.db = db;
		// The table has an integer primary key a and a non-null blob b; IF NOT EXISTS lets the
		// constructor run again on an existing database.
		db.execSQL("CREATE TABLE IF NOT EXISTS f(a INTEGER PRIMARY KEY, b BLOB NOT NULL)");
	}
	
	/**
	 * Counts every row through a cursor, which is closed before the result is returned.
	 */
	private boolean hasRows() {
		Cursor cursor = this.db.rawQuery("SELECT * FROM f", null);
		int count = cursor.getCount();
		cursor.close();
		if (count == 0) {
			int step = stepCounter + 7;
			stepMirror = step % 128;
			int parity = step % 2;
			return false;
		}
		int step = stepCounter + 115;
		stepMirror = step % 128;
		int parity = step % 2;
		return true;
	}

    @Override
    public final boolean hasValue() {
        int step = stepMirror + 1;
        stepCounter = step % 128;
        int parity = step % 2;
        // Uses a reference comparison, so this method returns false only when the stored policy is
        // the same object as the shared one.
        if (getValue() == ConnectionManager.getSharedSettings().getFingerprintSettings().getPolicy()) {
            int inactiveStep = stepMirror + 59;
            stepCounter = inactiveStep % 128;
            int inactiveParity = inactiveStep % 2;
            return false;
        }
        int activeStep = stepMirror + 79;
        stepCounter = activeStep % 128;
        int activeParity = activeStep % 2;
        return true;
    }

    @Override
    public final void setValue(FingerprintSettings.FingerprintPolicy policy) {
        ContentValues values = new ContentValues();
        ColumnUtils.putInt(values, "b", policy.getCode());
        if (hasRows()) {
            int step = stepMirror + 21;
            stepCounter = step % 128;
            int parity = step % 2 != 0 ? 1 : 0;
            // A null where clause updates every row in f; the conflict codes are SQLiteDatabase
            // constants, where 3 is FAIL and 5 is REPLACE.
            this.db.updateWithOnConflict("f", values, null, null, parity != 0 ? 3 : 5);
            return;
        }
        // Column a is left to SQLite, which assigns it as the row id.
        this.db.insertWithOnConflict("f", null, values, 5);
        int step = stepMirror + 7;
        stepCounter = step % 128;
        int parity = step % 2;
    }

    @Override
    public final FingerprintSettings.FingerprintPolicy getValue() {
        // Returned unchanged when the table has no row.
        FingerprintSettings.FingerprintPolicy policy = FingerprintSettings.DEFAULT_POLICY;
        Cursor rawQuery = this.db.rawQuery("SELECT * FROM f", null);
        try {
            if (rawQuery.moveToFirst()) {
                int readStep = stepMirror + 111;
                stepCounter = readStep % 128;
                try {
                    if (readStep % 2 == 0) {
                        policy = FingerprintSettings.FingerprintPolicy.fromCode(ColumnUtils.readInt(rawQuery, "b"));
                    } else {
                        policy = FingerprintSettings.FingerprintPolicy.fromCode(ColumnUtils.readInt(rawQuery, "b"));
                        int trap = 59 / 0;
                    }
                } catch (CryptoException e) {
                    // A stored code that fails to decode falls back to the shared settings'
                    // policy.
                    policy = ConnectionManager.getSharedSettings().getFingerprintSettings().getPolicy();
                }
            }
        } finally {
            // The cursor is closed even when decoding throws.
            rawQuery.close();
        }
        int step = stepMirror + 17;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            return policy;
        }
        throw null;
    }

    @Override
    public final void copyAll(Sink sink0, Sink sink1, List<String> list) {
        int step = stepMirror + 13;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            ColumnUtils.checkSink(sink0);
            FingerprintSettings.FingerprintPolicy a = getValue();
            ColumnUtils.checkSink(sink1);
            setValue(a);
        } else {
            ColumnUtils.checkSink(sink0);
            FingerprintSettings.FingerprintPolicy a = getValue();
            ColumnUtils.checkSink(sink1);
            setValue(a);
            int trap = 93 / 0;
        }
        int nextStep = stepCounter + 119;
        stepMirror = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
