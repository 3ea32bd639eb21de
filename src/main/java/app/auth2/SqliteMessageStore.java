/*
 * Keeps numbered byte records in one SQLite table and tells registered StateListeners about each
 * delete, insert and update. Records are addressed by their integer id. readBlock inserts a row
 * and returns its new id, writeBlock replaces a row's data, readBytes reads it back and setMode
 * deletes it. The listener set is guarded by this store's monitor. RowIterator takes a snapshot of
 * every row when it is created and is written to follow later changes through the listener
 * callbacks. The owner links the store's lifetime to its listeners: setListener registers the
 * store in the owner's registry, and removing the last listener asks the owner to remove the
 * store.
 */
package app.auth2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Record store kept in an SQLite table with an integer id and a blob column.
 */
final class SqliteMessageStore extends BaseStreamCodec {
	// Counters used only for opaque branch conditions; some branches throw on purpose.
	private static int counterA = 0;
	private static int counterB = 1;
	/**
	 * Connection shared by all calls; most read and write methods first check isOpen and throw
	 * EmptyHandler when it is closed.
	 */
	final SQLiteDatabase database;
	/**
	 * Concatenated directly into every SQL statement and also used as the registry key returned by
	 * getName.
	 */
	final String tableName;
	private final KeystoreManager.KeystoreRemover owner;
	/**
	 * HashSet keeps its members by identity and hash, so a StateListener added here need not be
	 * Comparable.
	 */
	private final Set<StateListener> listeners;

	SqliteMessageStore(SQLiteDatabase database, String tableName, KeystoreManager.KeystoreRemover owner) {
		this.listeners = new HashSet<>();
		this.database = database;
		this.tableName = tableName;
		this.owner = owner;
		// IF NOT EXISTS lets a new store attach to a table that already has rows. In SQLite an
		// INTEGER PRIMARY KEY column is the ROWID, so inserted ids are row ids.
		database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY, data BLOB)");
	}

	public String getName() {
		int start = counterA;
		int i = start + 103;
		counterB = i % 128;
		String name = this.tableName;
		i = start + 23;
		counterB = i % 128;
		return name;
	}

	/**
	 * Does not check isOpen; deleting an id that is not present removes nothing, yet listeners
	 * still receive onStart for it.
	 */
	public void setMode(int id) {
		this.database.delete(this.tableName, "id=" + id, (String[])null);
		synchronized(this) {
			Iterator<StateListener> iterator = this.listeners.iterator();

			while(iterator.hasNext()) {
				StateListener listener = iterator.next();
				// Deletions are reported through onStart, which RowIterator uses to drop the id
				// from its cache.
				listener.onStart(this, id);
			}

		}
	}

	/**
	 * Predicts the next id as the largest existing row id plus one; for example, rows 1, 2 and 5
	 * give 6.
	 */
	public int getMode() throws RecordStoreException {
		if(!this.database.isOpen()) {
			throw new EmptyHandler();
		}
		long maxId = 0L;
		String query = "SELECT MAX(ROWID) ROWID FROM " + this.tableName;
		Cursor cursor = this.database.rawQuery(query, null);
		if(cursor == null) {
			throw new RecordStoreException();
		} else {
			try {
				cursor.moveToFirst();
				maxId = cursor.getLong(cursor.getColumnIndexOrThrow("ROWID"));
			} finally {
				cursor.close();
			}

			int i = counterA + 27;
			counterB = i % 128;
			counterA = (counterB + 101) % 128;
			return (int)maxId + 1;
		}
	}

	public int readBlock(byte[] data, int length) throws RecordStoreException {
		if(!this.database.isOpen()) {
			throw new EmptyHandler();
		}
		// Only the first length bytes are stored; a length larger than data.length makes arraycopy
		// throw before anything is inserted.
		byte[] copy = new byte[length];
		System.arraycopy(data, 0, copy, 0, length);
		ContentValues values = new ContentValues();
		values.put("data", copy);

		long rowId;
		try {
			// Insert failures are reported in two ways, a thrown exception or a -1 return, and
			// both become RecordStoreException.
			rowId = this.database.insert(this.tableName, (String)null, values);
		} catch(Exception e) {
			throw new RecordStoreException();
		}
		if(rowId == -1) {
			throw new RecordStoreException();
		}

		int id = (int)rowId;
		synchronized(this) {
			Iterator<StateListener> iterator = this.listeners.iterator();

			while(iterator.hasNext()) {
				StateListener listener = iterator.next();
				// New rows are announced through onError, which RowIterator uses to add them to
				// its cache.
				listener.onError(this, id);
			}
		}

		return id;
	}

	public void writeBlock(int id, byte[] data, int length) throws RecordStoreException {
		if(!this.database.isOpen()) {
			throw new EmptyHandler();
		}
		byte[] copy = new byte[length];
		System.arraycopy(data, 0, copy, 0, length);
		ContentValues values = new ContentValues();
		values.put("data", copy);

		try {
			// An update for an id with no row changes nothing and raises no error; listeners still
			// get onStop.
			this.database.update(this.tableName, values, "id=" + id, (String[])null);
		} catch(Exception e) {
			throw new RecordStoreException();
		}

		synchronized(this) {
			Iterator<StateListener> iterator = this.listeners.iterator();

			while(iterator.hasNext()) {
				StateListener listener = iterator.next();
				listener.onStop(this, id);
			}
		}
	}

	public byte[] readBytes(int id) throws RecordStoreException {
		if(!this.database.isOpen()) {
			throw new EmptyHandler();
		}
		byte[] blob = null;
		// The data column is aliased RESULT here, and it is looked up by that alias below.
		Cursor cursor = this.database.rawQuery("SELECT data RESULT FROM " + this.tableName + " WHERE id=" + id, (String[])null);
		if(cursor == null) {
			throw new RecordStoreException();
		} else {
			try {
				cursor.moveToFirst();
				blob = cursor.getBlob(cursor.getColumnIndexOrThrow("RESULT"));
			} finally {
				cursor.close();
			}

			int start = counterA;
			counterB = (start + 93) % 128;
			int i = start + 125;
			counterB = i % 128;
			if (i % 2 == 0) {
				int zero = 94 / 0;
			}
			return blob;
		}
	}

	public int size() {
		int i = counterB + 5;
		counterA = i % 128;
		if (i % 2 == 0) {
			// queryNumEntries counts the table's rows; the count is narrowed to int.
			int count = (int)DatabaseUtils.queryNumEntries(this.database, this.tableName);
			i = counterB + 111;
			counterA = i % 128;
			return count;
		}
		DatabaseUtils.queryNumEntries(this.database, this.tableName);
		throw null;
	}

	public void close() {
		synchronized(this) {
			// Only detaches the store from its owner; the database itself is not closed here.
			this.owner.removeStore(this);
		}
	}

	public void setListener(StateListener listener) {
		KeystoreManager.KeystoreRemover handle = this.owner;
		// Registers this store in its registry under the table name.
		synchronized(KeystoreManager.class) {
			try {
				handle.getRegistry().getOpenStores().put(getName(), this);
			} catch(EmptyHandler ignored) {
			}
		}

		synchronized(this) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(StateListener listener) {
		synchronized(this) {
			this.listeners.remove(listener);
			// Removing the last listener detaches the store exactly as close does; removing a
			// listener that was never added also triggers this when the set is already empty.
			if(this.listeners.isEmpty()) {
				this.owner.removeStore(this);
			}

		}
	}

	public RecordIdEnumerator current() {
		RowIterator iterator = new RowIterator();

		int i = counterA + 115;
		counterB = i % 128;
		if (i % 2 == 0) {
			throw null;
		}

		return iterator;
	}

	final class RowIterator implements RecordIdEnumerator, StateListener {
		/**
		 * Snapshot mapping row id to data blob, filled by loadAll and then changed only by the
		 * listener callbacks.
		 */
		private Map<Integer, Object> cache;
		private boolean advanced;
		private Availability filter;
		/**
		 * nextKey moves lastKey into previousKey before fetching; for example, after keys 3 then
		 * 7, previousKey is 3 and lastKey is 7.
		 */
		private int lastKey;
		private int previousKey;
		private Iterator<Integer> keys;
		private boolean active;
		private static int counterA = 0;
		private static int counterB = 1;

		RowIterator() {
			this.advanced = false;
			this.filter = null;
			this.active = false;
			// The filter is still null at this point, so loadAll caches every row of the table.
			this.loadAll();
		}

		@SuppressLint({"UseSparseArrays"})
		private void loadAll() {
			// Holds the outer store's monitor, the same one its notification loops take, so no
			// listener callback runs in the middle of the load.
			synchronized(SqliteMessageStore.this) {
				this.cache = new HashMap<>();
				Cursor cursor;
				cursor = SqliteMessageStore.this.database.rawQuery("SELECT id,data FROM " + SqliteMessageStore.this.tableName, (String[])null);
				if(cursor == null) {
					// With no cursor the cache stays empty and resetKeys is skipped.
					return;
				}

				try {
					if(cursor.moveToFirst()) {
						do {
							int key = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
							byte[] value = cursor.getBlob(cursor.getColumnIndexOrThrow("data"));
							if(RowIterator.this.filter == null || RowIterator.this.filter.isAvailable()) {
								RowIterator.this.cache.put(key, value);
							}
						} while(cursor.moveToNext());
					}
				} finally {
					cursor.close();
				}

				// Iteration restarts over the cached ids in HashMap order, which is not sorted by
				// id.
				this.resetKeys();
			}
		}

		private synchronized void resetKeys() {
			int i = counterA + 83;
			counterB = i % 128;
			if(i % 2 != 0)
				this.keys = this.cache.keySet().iterator();
			else
				this.keys = this.cache.keySet().iterator();
			// Marks that nextKey has not been called since the last reset.
			this.advanced = false;

			i = counterA + 107;
			counterB = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
		}

		public boolean hasNext() {
			int i = counterA + 97;
			counterB = i % 128;
			boolean tmp = keys.hasNext();
			i = counterB + 17;
			counterA = i % 128;

			if (i % 2 != 0) {
				int zero = 19 / 0;
			}
			return tmp;
		}

		public int nextKey() throws SyncException3 {
			int i = counterB + 55;
			counterA = i % 128;

			previousKey = lastKey;

			this.advanced = true;
			// Follows Iterator.next, so calling this with no ids left throws
			// NoSuchElementException.
			int key = this.keys.next();
			lastKey = key;

			i = counterB + 119;
			counterA = i % 128;

			if (i % 2 != 0) {
				int zero = 63 / 0;
			}
			return key;
		}

		public void onStart(BaseStreamCodec store, int id) {
			int previous = counterB;
			int i = previous + 5;
			counterA = i % 128;
			if (i % 2 != 0) {
				throw null;
			}

			// An inactive iterator unregisters itself from the store instead of just tracking the
			// change.
			if(!this.active) {
				previous += 63;
				counterA = previous % 128;
				store.removeListener(this);
				if (previous % 2 != 0) {
					int zero = 45 / 0;
				}
			}

			this.cache.remove(Integer.valueOf(id));
		}

		public void onStop(BaseStreamCodec store, int id) {
			if(!this.active) {
				store.removeListener(this);
			} else {
				synchronized(this) {
					// An updated row is dropped from the cache rather than refreshed with its new
					// data.
					if(this.cache.containsKey(id)) {
						this.cache.remove(Integer.valueOf(id));
					}

				}
			}
		}

		public void onError(BaseStreamCodec store, int id) {
			if(!this.active) {
				store.removeListener(this);
			} else {
				byte[] data = null;

				try {
					// The new row is read back from the store; if the read fails, the row is left
					// out of the cache.
					data = store.readBytes(id);
				} catch(Exception e) {
					return;
				}

				// The row is cached only when the filter reports availability.
				if(this.filter.isAvailable()) {
					synchronized(this) {
						this.cache.put(id, data);
					}
				}
			}
		}
	}
}
