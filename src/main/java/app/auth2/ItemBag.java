package app.auth2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one kind; a group hands each event to all of them.
 */
public class ItemBag<T> {
    private final List<T> items = new CopyOnWriteArrayList<>();

    /**
     * An item is held once; adding it again does nothing.
     */
    public ItemBag<T> addItem(T item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
        return this;
    }

    public ItemBag<T> removeItem(T item) {
        items.remove(item);
        return this;
    }

    public List<T> getItems() {
        return items;
    }
}
