/*
 * Shows items on a RecyclerView through its own RecyclerModelAdapter, grouping them into
 * ModelWrapper groups that pair a list of items with an optional presenter. The set and submit
 * methods copy the groups, flatten their items in order and pass the flat list to the adapter. The
 * groups are kept so that a flat adapter position can be traced back to its group's presenter.
 * ModelWrapperList is the list that the lambda-taking setModels and submitModels fill. addModel
 * and refreshModels change one item at a time, keeping the groups and the adapter in step.
 */
package com.albedor.scd.app.presentation.customviews.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.core.base.ItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScdRecyclerView extends RecyclerView {
    /**
     * Created in the constructor and installed as this view's adapter; every item change below
     * ends in a call on it.
     */
    private final RecyclerModelAdapter adapter;
    /**
     * Null until the first set or submit call, so before then addModel reaches only the adapter;
     * its flattened order must match the adapter's order for getExtraAt to return the right
     * presenter.
     */
    private List<ModelWrapper> modelWrappers;

    /**
     * One group of items that share a presenter; the presenter may be null.
     */
    public static final class ModelWrapper {
        private final List<ItemAdapter.Item> models;
        private final ItemAdapter.ItemPresenter extra;

        // Default-argument bridge: bit 2 of index means the presenter was omitted.
        public ModelWrapper(final List models, final ItemAdapter.ItemPresenter extra, final int index, final DefaultConstructorMarker $constructor_marker) {
            this(models, (index & 2) != 0 ? null : extra);
        }

        public ModelWrapper(final ItemAdapter.Item[] models, final ItemAdapter.ItemPresenter extra, final int index, final DefaultConstructorMarker $constructor_marker) {
            this(models, (index & 2) != 0 ? null : extra);
        }

        /**
         * Keeps the given list itself rather than a copy, so later changes the caller makes to
         * that list show through in this wrapper.
         */
        public ModelWrapper(final List<? extends ItemAdapter.Item> models, final ItemAdapter.ItemPresenter extra) {
            this.models = (List<ItemAdapter.Item>) models;
            this.extra = extra;
        }

        public ModelWrapper(final ItemAdapter.Item[] models, final ItemAdapter.ItemPresenter extra) {
            this(kotlin.collections.ArraysKt.asList(models), extra);
        }

        public final ItemAdapter.ItemPresenter getExtra() {
            return this.extra;
        }

        public final List<ItemAdapter.Item> getModels() {
            return this.models;
        }
    }

    /**
     * Collects groups inside a build lambda; the Object-typed overrides answer false or -1 for
     * anything that is not a ModelWrapper and otherwise defer to ArrayList.
     */
    public static final class ModelWrapperList extends ArrayList<ModelWrapper> {

        /**
         * With bit 2 of index set, the array is added with no presenter.
         */
        public static /* synthetic */ void addModelArray$default(final ModelWrapperList $this, ItemAdapter.Item[] models, final ItemAdapter.ItemPresenter extra, final int index, final Object $constructor_marker) {
            $this.addModelArray(models, (index & 2) != 0 ? null : extra);
        }

        public boolean containsWrapper(final ModelWrapper element) {
            return super.contains(element);
        }

        public int count() {
            return super.size();
        }

        public int indexOfWrapper(final ModelWrapper obj) {
            return super.indexOf(obj);
        }

        public int lastIndexOfWrapper(final ModelWrapper obj) {
            return super.lastIndexOf(obj);
        }

        public boolean removeWrapper(final ModelWrapper element) {
            return super.remove(element);
        }

        public final void addModelArray(ItemAdapter.Item[] models, ItemAdapter.ItemPresenter extra) {
            // Arrays.copyOf gives the wrapper its own array, so later writes to the caller's array
            // do not reach it.
            add(new ModelWrapper(kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(models, models.length)), extra));
        }

        /**
         * Maps each element through transform in iteration order into one group; for example three
         * input elements give one wrapper of three items, and an empty input still adds a wrapper
         * with no items.
         */
        public final <T> void addMappedModels(List<? extends T> initialList, final ItemAdapter.ItemPresenter adapter, final Function1<? super T, ? extends ItemAdapter.Item> transform) {
            List items = new ArrayList();
            Iterator<? extends T> iterator = initialList.iterator();

            while (iterator.hasNext()) {
                T element = iterator.next();
                items.add(transform.invoke(element));
            }

            this.addModels(items, adapter);
        }

        public final void addModels(List<? extends ItemAdapter.Item> models, ItemAdapter.ItemPresenter extra) {
            add(new ModelWrapper(models, extra));
        }

        @Override
        public final boolean contains(final Object obj) {
            boolean result;
            if (obj instanceof ModelWrapper) {
                result = this.containsWrapper((ModelWrapper) obj);
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public final int indexOf(Object obj) {
            int result;
            if (obj instanceof ModelWrapper) {
                result = this.indexOfWrapper((ModelWrapper) obj);
            } else {
                result = -1;
            }

            return result;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            int result;
            if (obj instanceof ModelWrapper) {
                result = this.lastIndexOfWrapper((ModelWrapper) obj);
            } else {
                result = -1;
            }

            return result;
        }

        @Override
        public final boolean remove(final Object obj) {
            boolean result;
            if (obj instanceof ModelWrapper) {
                result = this.removeWrapper((ModelWrapper) obj);
            } else {
                result = false;
            }

            return result;
        }

        /**
         * Goes through count(), which reads ArrayList's own size, so size and count always agree.
         */
        @Override
        public final int size() {
            return this.count();
        }
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public ScdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, final int index, final DefaultConstructorMarker $constructor_marker) {
        this(context, (index & 2) != 0 ? null : attrs, (index & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * With bit 2 of index set, the single item is added with no presenter.
     */
    public static /* synthetic */ void addModel$default(ScdRecyclerView $this, ItemAdapter.Item model, ItemAdapter.ItemPresenter extra, final int index, final Object $constructor_marker) {
        $this.addModel(model, (index & 2) != 0 ? null : extra);
    }

    // Finds the presenter of the wrapper that holds the item at the given flat position.
    private final ItemAdapter.ItemPresenter getExtraAt(int position) {
        List<ModelWrapper> wrappers = this.modelWrappers;
        ItemAdapter.ItemPresenter extra;
        if (wrappers != null) {
            Iterator<ModelWrapper> wrapperIterator = wrappers.iterator();
            // Counts flat positions across all groups; with groups A of 2 and B of 3 items,
            // position 3 is reached as the second item of B, so B's presenter is returned.
            int counter = 0;

            while (wrapperIterator.hasNext()) {
                ModelWrapper wrapper = wrapperIterator.next();
                List<ItemAdapter.Item> models = wrapper.getModels();
                Iterator<ItemAdapter.Item> modelIterator = models.iterator();

                while (modelIterator.hasNext()) {
                    modelIterator.next();
                    if (counter == position) {
                        extra = wrapper.getExtra();
                        return extra;
                    }

                    ++counter;
                }
            }

            // A position past the total, or a negative one, ends here with null, as does a group
            // whose presenter is null.
            extra = null;
        } else {
            extra = null;
        }

        return extra;
    }

    /**
     * Static entry point that lets other code run the private presenter lookup for a flat
     * position.
     */
    public static final ItemAdapter.ItemPresenter access$getExtraAt(ScdRecyclerView view, int position) {
        return view.getExtraAt(position);
    }

    /**
     * The item gets its own single-item group at the end, so its presenter is found at the last
     * flat position.
     */
    public final void addModel(final ItemAdapter.Item model, final ItemAdapter.ItemPresenter extra) {
        List<ModelWrapper> wrappers = this.modelWrappers;
        if (wrappers != null) {
            wrappers.add(new ScdRecyclerView.ModelWrapper(new ItemAdapter.Item[]{model}, extra));
        }

        this.adapter.addItem(model);
    }

    /**
     * Copies the outer list, then concatenates each group's items in order; groups of 2 and 3
     * items give a flat list of 5 for setItems.
     */
    public final void setModelWrappers(final List<ScdRecyclerView.ModelWrapper> modelWrappers) {
        this.modelWrappers = new ArrayList<>(modelWrappers);
        RecyclerModelAdapter itemAdapter = this.adapter;
        List items = new ArrayList();
        Iterator<ModelWrapper> iterator = modelWrappers.iterator();

        while (iterator.hasNext()) {
            ScdRecyclerView.ModelWrapper wrapper = iterator.next();
            kotlin.collections.CollectionsKt.addAll(items, wrapper.getModels());
        }

        itemAdapter.setItems(items);
    }

    /**
     * Same copy and flattening as setModelWrappers, but the flat list goes to updateItems instead
     * of setItems.
     */
    public final void submitModelWrappers(final List<ScdRecyclerView.ModelWrapper> modelWrappers) {
        this.modelWrappers = new ArrayList<>(modelWrappers);
        RecyclerModelAdapter itemAdapter = this.adapter;
        List items = new ArrayList();
        Iterator<ModelWrapper> iterator = modelWrappers.iterator();

        while (iterator.hasNext()) {
            ScdRecyclerView.ModelWrapper wrapper = iterator.next();
            kotlin.collections.CollectionsKt.addAll(items, wrapper.getModels());
        }

        itemAdapter.updateItems(items);
    }

    /**
     * Fills a fresh ModelWrapperList through the lambda; submitModelWrappers copies it again, so
     * keeping a reference to it afterwards changes nothing here.
     */
    public final void submitModels(Function1<? super ScdRecyclerView.ModelWrapperList, Unit> build) {
        ScdRecyclerView.ModelWrapperList list = new ScdRecyclerView.ModelWrapperList();
        build.invoke(list);
        submitModelWrappers(list);
    }

    public final void setModelWrappers(ModelWrapper... modelWrappers) {
        // A binding without its model passes null, which clears the list.
        setModelWrappers(modelWrappers != null ? kotlin.collections.ArraysKt.asList(modelWrappers) : new ArrayList<ModelWrapper>());
    }

    public final void setModels(Function1<? super ScdRecyclerView.ModelWrapperList, Unit> build) {
        ScdRecyclerView.ModelWrapperList list = new ScdRecyclerView.ModelWrapperList();
        build.invoke(list);
        setModelWrappers(list);
    }

    /**
     * Drops the last flat item: a last group of 3 items becomes a group of its first 2 with the
     * same presenter, and a last group of 0 or 1 items is removed. The adapter call runs even when
     * no groups exist.
     */
    public final void refreshModels() {
        List<ModelWrapper> wrappers = this.modelWrappers;
        if (wrappers != null && !wrappers.isEmpty()) {
            int last = wrappers.size() - 1;
            ModelWrapper wrapper = wrappers.get(last);
            List<ItemAdapter.Item> models = wrapper.getModels();
            if (models.size() <= 1) {
                wrappers.remove(last);
            } else {
                // Replaces the group with a copied prefix instead of editing its list, because
                // that list may be shared with the caller; copying also detaches it from the
                // subList view.
                wrappers.set(last, new ModelWrapper(new ArrayList<>(models.subList(0, models.size() - 1)), wrapper.getExtra()));
            }
        }

        this.adapter.removeLastItem();
    }

    /**
     * The adapter needs this view, so it is built here and installed before any set or submit call
     * can reach it.
     */
    public ScdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adapter = new RecyclerModelAdapter(this);
        this.setAdapter(this.adapter);
    }

    public ScdRecyclerView(Context context, AttributeSet attrs) {
        // Index 4 sets bit 4, so defStyleAttr becomes 0 while attrs is kept.
        this(context, attrs, 0, 4, null);
    }
}
