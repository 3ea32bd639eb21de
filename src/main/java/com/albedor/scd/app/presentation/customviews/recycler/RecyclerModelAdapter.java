package com.albedor.scd.app.presentation.customviews.recycler;

import android.view.ViewGroup;

import com.albedor.scd.app.core.base.ItemAdapter;

/**
 * The adapter a ScdRecyclerView sets on itself. Each row gets the presenter of the wrapper that
 * holds its item, looked up by flat position.
 */
final class RecyclerModelAdapter extends ItemAdapter<ItemAdapter.Item> {

    private final ScdRecyclerView recyclerView;

    RecyclerModelAdapter(final ScdRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected ItemAdapter.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ItemAdapter.ViewHolder(createBinding(parent, viewType),
                position -> ScdRecyclerView.access$getExtraAt(recyclerView, position));
    }
}
