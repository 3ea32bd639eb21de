/*
 * Wraps a plain list as the element list of a repeated message field, with a switch that freezes
 * it. Reads pass straight through, while add, set and remove check the switch first and throw
 * UnsupportedOperationException once makeImmutable has run. One shared frozen empty instance is
 * the starting value behind emptyList, and mutableCopyWithCapacity gives a fresh modifiable copy
 * to write into.
 */
package app.auth2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * The list behind a repeated message field; changes after makeImmutable are refused.
 */
final class ProtoArrayList<E> extends AbstractList<E> implements ListenerRegistry.ProtoList<E>, RandomAccess {
    /**
     * Shared by every caller of emptyList; the unchecked cast there holds because this list never
     * accepts an element.
     */
    private static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new ArrayList<>());

    static {
        EMPTY.makeImmutable();
    }

    private final List<E> list;
    private boolean modifiable = true;

    private ProtoArrayList(List<E> list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    static <E> ProtoArrayList<E> emptyList() {
        return (ProtoArrayList<E>) EMPTY;
    }

    @Override
    public final ProtoArrayList<E> mutableCopyWithCapacity(int capacity) {
        // The capacity must cover the current elements: with size 3, capacity 2 throws, while
        // capacity 5 copies the 3 elements and leaves room for 2 more.
        if (capacity < list.size()) {
            throw new IllegalArgumentException();
        }
        List<E> copy = new ArrayList<>(capacity);
        copy.addAll(list);
        return new ProtoArrayList<>(copy);
    }

    @Override
    public final void makeImmutable() {
        modifiable = false;
    }

    @Override
    public final boolean isModifiable() {
        return modifiable;
    }

    private void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final E get(int index) {
        return list.get(index);
    }

    @Override
    public final int size() {
        return list.size();
    }

    @Override
    public final void add(int index, E element) {
        ensureIsMutable();
        list.add(index, element);
        // Bumping modCount lets AbstractList's iterators fail fast when the list changes under
        // them.
        modCount++;
    }

    @Override
    public final E set(int index, E element) {
        ensureIsMutable();
        E old = list.set(index, element);
        modCount++;
        return old;
    }

    @Override
    public final E remove(int index) {
        ensureIsMutable();
        E removed = list.remove(index);
        modCount++;
        return removed;
    }
}
