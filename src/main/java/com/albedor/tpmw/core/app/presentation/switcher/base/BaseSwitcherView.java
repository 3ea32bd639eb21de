package com.albedor.tpmw.core.app.presentation.switcher.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.albedor.tpmw.core.imagecache.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPager} which shows one page per item, made by the {@link Switcher.ItemViewFactory}
 * of the subclass. Clicking the page of an item switches to it.
 *
 * @param <T> type of the shown values
 */
public abstract class BaseSwitcherView<T> extends ViewPager {

    private final List<Switcher.Item<T>> items = new ArrayList<>();
    private final Switcher.OnItemClickListener<T> clickListener = item -> {
        final int position = items.indexOf(item);
        if (position >= 0) {
            setCurrentItem(position);
        }
    };
    private Switcher.ItemViewFactory<T> itemViewFactory;

    public BaseSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new SwitcherAdapter());
    }

    /**
     * Returns the factory which creates the page view of each item.
     */
    protected abstract Switcher.ItemViewFactory<T> createItemViewFactory();

    /**
     * Replaces the shown items.
     *
     * @param values the values to show, one page each
     * @param size   the size their images are loaded in
     */
    public void setItems(List<? extends T> values, Resource.Size size) {
        items.clear();
        for (T value : values) {
            items.add(new Switcher.Item<>(value, size));
        }
        getAdapter().notifyDataSetChanged();
    }

    private class SwitcherAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (itemViewFactory == null) {
                itemViewFactory = createItemViewFactory();
            }
            final View view = itemViewFactory.createItemView(
                    LayoutInflater.from(container.getContext()), container, items.get(position), clickListener);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are made again after every {@link #setItems}, as their items are new.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
