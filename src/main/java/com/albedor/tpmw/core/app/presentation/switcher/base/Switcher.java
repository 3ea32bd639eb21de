package com.albedor.tpmw.core.app.presentation.switcher.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.tpmw.core.imagecache.Resource;

/**
 * The parts a {@link BaseSwitcherView} is made of: its items and the views shown for them.
 */
public final class Switcher {

    private Switcher() {
    }

    /**
     * One page of a switcher: the value it shows and the size its image is loaded in.
     *
     * @param <T> type of the shown values
     */
    public static final class Item<T> {
        private final T value;
        private final Resource.Size size;

        Item(T value, Resource.Size size) {
            this.value = value;
            this.size = size;
        }

        public T getValue() {
            return value;
        }

        public Resource.Size getSize() {
            return size;
        }
    }

    /**
     * Told when the view of an item is clicked.
     *
     * @param <T> type of the shown values
     */
    public interface OnItemClickListener<T> {
        void onItemClick(Item<T> item);
    }

    /**
     * Creates the page view of an item.
     *
     * @param <T> type of the shown values
     */
    public interface ItemViewFactory<T> {
        /**
         * Returns a new view for the item; the caller adds it to the parent.
         */
        View createItemView(LayoutInflater inflater, ViewGroup parent, Item<T> item, OnItemClickListener<T> listener);
    }
}
