/*
 * ItemAdapter that builds plain holders from each item's layout and, after the base binding, gives
 * every holder the same shared ItemPresenter when one is set.
 */
package com.albedor.scd.app.core.base;

import android.view.ViewGroup;

public class SimpleAdapter<M extends ItemAdapter.Item> extends ItemAdapter<M> {
    private ItemAdapter.ItemPresenter itemPresenter;

    public SimpleAdapter() {
    }

    @Override
    protected ItemAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // No PresenterProvider is passed, so the base bind sets only the item and the presenter
        // comes from onBindViewHolder.
        return new ItemAdapter.ViewHolder(this.createBinding(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (this.itemPresenter != null) {
            // Set on every bind after the item, because recycled holders may have been bound under
            // another adapter state.
            holder.setPresenter(this.itemPresenter);
        }

    }

    public void setItemPresenter(ItemAdapter.ItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
    }
}
