/*
 * Extends ItemBag with one extra item slot. getItems returns a new list of the bag's items with
 * the slot appended when it is set. removeItem clears the slot when it equals the given item and
 * then removes the item from the bag as well.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;

public class SingleItemList<T> extends ItemBag<T> {
    private static int indexCounter;
    private static int seed = 1;
    public T item;

    @Override
    public final ItemBag<T> removeItem(T item) {
        int i = seed + 99;
        indexCounter = i % 128;
        // areEqual uses equals, so an equal but distinct object also clears the slot.
        if (kotlin.jvm.internal.Intrinsics.areEqual(item, this.item)) {
            int i2 = indexCounter + 55;
            seed = i2 % 128;
            this.item = null;
            if (i2 % 2 == 0) {
                try {
                    int zero = 46 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        super.removeItem(item);
        int i3 = seed + 5;
        indexCounter = i3 % 128;
        return this;
    }

    @Override
    public final List<T> getItems() {
        // Because this builds a new ArrayList, callers can change the result without touching the
        // bag.
        List<T> list = new ArrayList<>(super.getItems());
        T t = item;
        // The slot is added last, after the bag's items, and only when it is non-null.
        if ((t != null ? (char) 99 : '+') != '+') {
            int i = seed + 5;
            indexCounter = i % 128;
            boolean odd = i % 2 != 0;
            list.add(t);
            if (odd) {
                try {
                    int zero = 77 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return list;
    }
}
