/*
 * Wraps a HashMap whose every access is synchronized on the instance. values() and keys() return
 * copied lists, so callers iterate without holding the lock. A separate flag is one-way and set
 * only by subclasses.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

abstract public class SimpleCache<K, V> {
	private final Map<K, V> entries = new HashMap<>();
	/**
	 * Atomic so that isFlagged needs no lock; nothing resets it.
	 */
	private final AtomicBoolean flagged = new AtomicBoolean(false);

	SimpleCache() {}

	public final synchronized Collection<V> values() {
		var out = new ArrayList<>(this.entries.values());
		return out;
	}

	public final synchronized void put(K key, V v) {
		entries.put(key, v);
	}

	public final synchronized void remove(K key) {
		entries.remove(key);
	}

	public final boolean isFlagged() {
	    return flagged.get();
	}

	public final synchronized V get(K key) {
		return entries.get(key);
	}

	public final synchronized List<K> keys() {
		var out = new ArrayList<>(entries.keySet());
		return out;
	}

	protected final void setFlagged() {
		flagged.set(true);
	}

}
