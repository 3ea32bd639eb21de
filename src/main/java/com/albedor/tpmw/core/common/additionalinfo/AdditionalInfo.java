package com.albedor.tpmw.core.common.additionalinfo;

import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Additional information of an entity: typed {@link Item}s by their keys, as the backend sends
 * them. Immutable; two infos are equal when they hold equal items under the same keys.
 */
public final class AdditionalInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final AdditionalInfo EMPTY = new AdditionalInfo(Collections.<String, Item>emptyMap());

    private final Map<String, Item> items;

    private AdditionalInfo(Map<String, Item> items) {
        this.items = items;
    }

    /**
     * Returns the additional info without any item.
     */
    public static AdditionalInfo empty() {
        return EMPTY;
    }

    /**
     * Returns the additional info holding a copy of the given items.
     */
    public static AdditionalInfo of(Map<String, ? extends Item> items) {
        return new AdditionalInfo(Collections.unmodifiableMap(new LinkedHashMap<String, Item>(items)));
    }

    /**
     * Returns all items by their keys (unmodifiable).
     */
    public Map<String, Item> getItems() {
        return items;
    }

    /**
     * Same as {@link #getItems()}.
     */
    public Map<String, Item> getData() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Returns the item of the given key, of whatever kind.
     */
    public Optional<Item> getItem(String key) {
        return Optional.fromNullable(items.get(key));
    }

    /**
     * Returns the item of the given key when it is a {@link StringItem}; an item of another kind
     * counts as absent.
     */
    public Optional<StringItem> getStringItem(String key) {
        final Item item = items.get(key);
        return item instanceof StringItem ? Optional.of((StringItem) item) : Optional.<StringItem>absent();
    }

    /**
     * Same as {@link #getStringItem(String)}.
     */
    public Optional<StringItem> get(String key) {
        return getStringItem(key);
    }

    /**
     * Same as {@link #getStringItem(String)}.
     */
    public Optional<StringItem> findItem(String key) {
        return getStringItem(key);
    }

    /**
     * Same as {@link #getStringItem(String)}.
     */
    public Optional<StringItem> find(String key) {
        return getStringItem(key);
    }

    /**
     * Same as {@link #getStringItem(String)}.
     */
    public Optional<StringItem> findString(String key) {
        return getStringItem(key);
    }

    /**
     * Same as {@link #getStringItem(String)}.
     */
    public Optional<StringItem> getOptional(String key) {
        return getStringItem(key);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof AdditionalInfo && items.equals(((AdditionalInfo) o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "AdditionalInfo{items=" + items + "}";
    }
}
