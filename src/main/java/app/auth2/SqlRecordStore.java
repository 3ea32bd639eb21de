/*
 * Persists forward-sync entries in an SQLite table named "i", one row per entry, keyed by the UUID
 * string of its payload location. The constructor creates the table if it is absent. insertRecord
 * writes or replaces a row, and deleteRecord removes the row for a forward-sync id. loadAll reads
 * every row back by parsing the payload blob and model number, and it skips rows whose payload
 * fails to parse instead of failing the whole load.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class SqlRecordStore implements ForwardSyncStore {
   private static int toggle;
   public static final Companion companion;
   private static int switchState = 1;
   private final SQLiteDatabase database;

   static {
      // The single Companion instance, built once when the class loads.
      companion = new Companion((byte)0);
      int step = toggle + 39;
      switchState = step % 128;
      int parity = step % 2;
   }

   public SqlRecordStore(SQLiteDatabase database) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
      this.database = database;
      // Column a holds the UUID key, b the serialized payload, c the model's numeric value and d
      // the service id; IF NOT EXISTS makes repeated construction on the same database harmless.
      database.execSQL("CREATE TABLE IF NOT EXISTS i(a TEXT UNIQUE NOT NULL PRIMARY KEY, b BLOB NOT NULL,c BLOB NOT NULL,d TEXT NOT NULL)");
   }

   /**
    * Returns null when the payload blob is not a valid SyncPayload, so that loadAll can drop the
    * row. If forNumber yields null for the stored number, the null check that follows throws
    * NullPointerException, which is not caught here and ends loadAll.
    */
   private static final ForwardSyncStoreEntry readEntry(Cursor cursor) {
      ForwardSyncStoreEntry entry = null;
      try {
         byte[] payloadBytes = ColumnUtils.getBlob(cursor, "b");
         int modelValue = ColumnUtils.getInt(cursor, "c");
         String serviceId = ColumnUtils.getString(cursor, "d");
         SyncPayload payload = SyncPayload.parseFrom(payloadBytes);
         SyncItemType model = SyncItemType.forNumber(modelValue);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(payload, "payload");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(model, "model");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "serviceId");
         entry = new ForwardSyncStoreEntry(payload, model, serviceId);
      } catch (ProtocolException e) {
         return entry;
      }

      int step = toggle + 85;
      switchState = step % 128;
      int parity = step % 2;
      return entry;
   }

   @Override
   public final void deleteRecord(ByteString forwardSyncId) {
      int step = switchState + 87;
      toggle = step % 128;
      int parity = step % 2;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forwardSyncId, "forwardSyncId");
      // The id is turned into the same UUID string form that insertRecord stores in column a, so
      // keys match only when both sides go through UuidCodec.
      String key = UuidCodec.toUuidString(forwardSyncId);
      // The key is bound as a selection argument rather than placed in the SQL text, and a key
      // with no row simply deletes nothing.
      this.database.delete("i", "a = ?", new String[]{ColumnUtils.selectionArg(key)});
      int next = switchState + 51;
      toggle = next % 128;
      int nextParity = next % 2;
   }

   @Override
   public final void insertRecord(ForwardSyncStoreEntry entry) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
      ContentValues values = new ContentValues();
      // The key comes from the payload's location, so deleteRecord must be given those same
      // location bytes to remove this row.
      ColumnUtils.putString(values, "a", UuidCodec.toUuidString(entry.payload.getLocation()));
      ColumnUtils.putBlob(values, "b", entry.payload.toByteArray());
      ColumnUtils.putInt(values, "c", entry.model.getValue());
      ColumnUtils.putString(values, "d", entry.serviceId);
      // 5 replaces an existing row with the same key
      this.database.insertWithOnConflict("i", (String)null, values, 5);
      int step = toggle + 89;
      switchState = step % 128;
      if(step % 2 != 0) {
         return;
      }

      throw null;
   }

   @Override
   public final List<ForwardSyncStoreEntry> loadAll() {
      ArrayList<ForwardSyncStoreEntry> entries = new ArrayList<>();
      // readEntry looks columns up by name through ColumnUtils, so the column order of SELECT *
      // does not matter.
      Cursor cursor = this.database.rawQuery("SELECT * FROM i", (String[])null);
      try {
         while(cursor.moveToNext()) {
            int step = switchState + 31;
            toggle = step % 128;
            ForwardSyncStoreEntry entry;
            if(step % 2 != 0) {
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
               entry = readEntry(cursor);
               int trap = 94 / 0;
               if(entry == null) {
                  continue;
               }
            } else {
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
               entry = readEntry(cursor);
               // Unreadable rows are skipped, so the returned list can be shorter than the table.
               if(entry == null) {
                  continue;
               }
            }

            entries.add(entry);
            int next = switchState + 9;
            toggle = next % 128;
            int parity = next % 2;
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            kotlin.io.CloseableKt.closeFinally(cursor, e);
         }
      }

      kotlin.io.CloseableKt.closeFinally(cursor, null);
      return entries;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The byte argument is ignored, and the constructor only delegates to the private one.
       */
      public Companion(byte marker) {
         this();
      }
   }
}
