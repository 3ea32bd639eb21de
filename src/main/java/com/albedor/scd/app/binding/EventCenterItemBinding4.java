/*
 * Binds one declined-authorization row. setEventItem stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the amount, description, merchant and timestamp
 * into the text views and sets the description's visibility. Bit 0x2 marks the initial bind, and
 * only on that pass is ViewBindings.setStrikeThrough called for the title and merchant. The flags
 * are swapped out and cleared under the binding's lock, so a change made during a pass is kept for
 * the next one.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;

public class EventCenterItemBinding4 extends EventCenterItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;

    // dirty flags: 0x1 eventItem, 0x2 initial bind
    private long mDirtyFlags = -1L;

    public EventCenterItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so mapBindings finds five slots through layout tags. The casts
        // below reorder them into the base constructor's order of title, subtitle, merchant and
        // detail, so slot 2 becomes the title and slot 1 the merchant.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EventCenterItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[3]);

        // Clears the tags that were used to locate each view.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.merchant.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        // Replaces the all-bits starting value with only the initial-bind bit, so the first
        // executeBindings also runs the strike-through calls.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (6 == variableId) {
            setEventItem((DeclinedAuthBaseInfoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventItem(@Nullable DeclinedAuthBaseInfoModel EventItem) {
        this.mEventItem = EventItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeclinedAuthBaseInfoModel eventItem = mEventItem;
        String eventItemGetTimestamp = null;
        int eventItemGetShouldShowDescription = 0;
        String eventItemAmountAndCurrency = null;
        String eventItemDescription = null;
        String eventItemGetMerchant = null;

        // Mask 0x3 includes the initial bind, so the texts are written even before an item is set.
        // With a null item, all four texts are set to null and the visibility stays 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (eventItem != null) {
                eventItemAmountAndCurrency = eventItem.getAmountAndCurrency();
                eventItemGetTimestamp = eventItem.getTimestamp();
                eventItemGetShouldShowDescription = eventItem.getShouldShowDescription();
                eventItemGetMerchant = eventItem.getMerchant();
                eventItemDescription = eventItem.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, eventItemAmountAndCurrency);
            TextViewBindingAdapter.setText(this.subtitle, eventItemDescription);
            // getShouldShowDescription returns the visibility value itself, so it must be one of
            // the View visibility constants.
            this.subtitle.setVisibility(eventItemGetShouldShowDescription);
            TextViewBindingAdapter.setText(this.merchant, eventItemGetMerchant);
            TextViewBindingAdapter.setText(this.detail, eventItemGetTimestamp);
        }
        // Example: a later setEventItem leaves the flags at 1, so the texts are rewritten but 1 &
        // 2 is 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setStrikeThrough(this.title, true);
            ViewBindings.setStrikeThrough(this.merchant, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
