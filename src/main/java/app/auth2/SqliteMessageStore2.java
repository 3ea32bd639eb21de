/*
 * Keeps records in SQLite table b and mirrors them in a RecordCache. The constructor creates the
 * table and upgrades older tables by adding column g inside a transaction. add writes a row and
 * caches the record only if the insert succeeded. all, get and names load the cache from the
 * database on first use and answer from the cache. remove drops a key from both the cache and the
 * table. Every public method is synchronized on the instance, so cache and table changes happen
 * under one lock.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SqliteMessageStore2 implements RecordStore, NamedItemStore {
   private static int txCounter = 1;
   private static int txCounterIndex = 0;
   private final SQLiteDatabase database;
   private final RecordCache store;

   static {
      int step = txCounter + 95;
      txCounterIndex = step % 128;
      int parity = step % 2;
   }

   public SqliteMessageStore2(SQLiteDatabase database, RecordCache store) {
      this.database = database;
      this.store = store;
      // Column b is the unique record key; c, e, f and g are required and d may be null. Because b
      // is UNIQUE, the replace conflict mode in add overwrites any earlier row with the same key.
      database.execSQL("CREATE TABLE IF NOT EXISTS b(a INTEGER PRIMARY KEY, b TEXT UNIQUE NOT NULL, c BLOB NOT NULL, d BLOB, e BLOB NOT NULL, f BLOB NOT NULL, g BLOB NOT NULL)");
      try {
         // The column addition and the row update commit together. If either throws,
         // endTransaction in the finally block rolls both back.
         database.beginTransaction();
         // Tables created before column g existed get it added and all rows marked with format 263
         if (!ColumnUtils.hasColumn(database, "b", "g")) {
            // SQLite needs a default to add a NOT NULL column to a table that already has rows.
            // The placeholder value is overwritten by the update below.
            database.execSQL("ALTER TABLE b ADD COLUMN g BLOB NOT NULL DEFAULT x'0000'");
            ContentValues values = new ContentValues();
            ColumnUtils.putNumber(values, "g", 263);
            // A null where clause updates every row, and 5 is SQLiteDatabase.CONFLICT_REPLACE.
            // Each existing row gets g set; its data stays.
            database.updateWithOnConflict("b", values, null, null, 5);
         }
         database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * insertWithOnConflict returns -1 when no row was written, which maps here to false.
    */
   private static boolean isRowInserted(long rowId) {
      int step = txCounterIndex + 13;
      int next = step % 128;
      txCounter = next;
      if (step % 2 != 0) {
         if (rowId == -1L) {
            return false;
         }

         next += 17;
         txCounterIndex = next % 128;
         int parity = next % 2;
         return true;
      }

      throw null;
   }

   @Override
   public final synchronized void add(TypeVisitor record) {
      ContentValues values = new ContentValues();
      // remove matches rows by ColumnUtils.encodeKey(key), so the b value stored here must be
      // encoded the same way for deletes to find it.
      ColumnUtils.putKey(values, "b", record.key);
      ColumnUtils.putBlob(values, "c", record.data);
      ColumnUtils.putBlob(values, "d", record.extras);
      ColumnUtils.putBlob(values, "e", record.metadata);
      ColumnUtils.putNumber(values, "f", record.flags);
      ColumnUtils.putNumber(values, "g", record.format);
      // A failed insert leaves the cache untouched, so the cache holds only records that reached
      // the table.
      if (isRowInserted(this.database.insertWithOnConflict("b", null, values, 5))) {
         int step = txCounter + 83;
         txCounterIndex = step % 128;
         int parity = step % 2;
         this.store.put(record.key, record);
      }

      int tail = txCounterIndex + 83;
      txCounter = tail % 128;
      int tailParity = tail % 2;
   }

   @Override
   public final synchronized Collection<TypeVisitor> all() {
      int step = txCounter + 9;
      txCounterIndex = step % 128;
      int parity = step % 2;
      if (parity == 0) {
         if (!this.store.isLoaded()) {
            this.store.loadRows(this.database);
            int branch = txCounterIndex + 119;
            txCounter = branch % 128;
            int branchParity = branch % 2;
         }

         return this.store.values();
      }

      this.store.isLoaded();
      throw null;
   }

   @Override
   public final synchronized TypeVisitor get(String key) {
      int step = txCounterIndex + 63;
      txCounter = step % 128;
      int parity = step % 2;
      if (!this.store.isLoaded()) {
         int branch = txCounter + 111;
         txCounterIndex = branch % 128;
         if (branch % 2 != 0) {
            this.store.loadRows(this.database);
            throw null;
         }

         this.store.loadRows(this.database);
      }

      return this.store.loadSeed(key);
   }

   @Override
   public final synchronized void remove(String key) {
      int step = txCounter + 23;
      txCounterIndex = step % 128;
      int parity = step % 2;
      // The cache entry is dropped first, then the row is deleted by its encoded key.
      this.store.remove(key);
      this.database.delete("b", "b = ?", new String[]{ColumnUtils.encodeKey(key)});
      int check = txCounter + 55;
      txCounterIndex = check % 128;
      if (check % 2 == 0) {
         return;
      }

      throw null;
   }

   @Override
   public final synchronized List<String> names() {
      int step = txCounter + 45;
      txCounterIndex = step % 128;
      int parity = step % 2;
      boolean loaded = this.store.isLoaded();
      if (!loaded) {
         int branch = txCounterIndex + 95;
         txCounter = branch % 128;
         if (branch % 2 != 0) {
            this.store.loadRows(this.database);
         } else {
            this.store.loadRows(this.database);
            int trap = 39 / 0;
         }
      }

      List<String> names = this.store.loadIndex();
      int tail = txCounterIndex + 125;
      txCounter = tail % 128;
      int tailParity = tail % 2;
      return names;
   }

   @Override
   public final synchronized void copyAll(Sink first, Sink second, List<String> keys) {
      ColumnUtils.requireValid(first);
      Collection<TypeVisitor> records = this.all();
      ColumnUtils.requireValid(second);
      Iterator<TypeVisitor> iterator = records.iterator();
      int step = txCounter + 61;
      txCounterIndex = step % 128;
      int parity = step % 2;
      while (iterator.hasNext()) {
         int branch = txCounter + 71;
         txCounterIndex = branch % 128;
         int branchParity = branch % 2;
         this.add(iterator.next());
      }
   }
}
