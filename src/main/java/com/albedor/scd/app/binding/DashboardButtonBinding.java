/*
 * Binds a button-and-divider layout to an item model and a click callback. setDashboardItem and
 * setDashboardCallback store their values in superclass fields, set a dirty bit and request a
 * rebind. executeBindings then copies the item's button text onto the button and, on a full
 * invalidation, attaches a click listener. Clicks reach onItemClick, which reads the callback at
 * click time, so changing the callback needs no rebind. Dirty bits: 1 is the item, 2 the callback
 * and 4 a full invalidation.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.dashboard.widget.BottomActionItemModel;
import com.albedor.scd.app.presentation.dashboard.widget.BottomActionListener;
import com.albedor.scd.app.ui.listener.PositionClickListener;
import com.swisscard.prod.R;

public class DashboardButtonBinding extends DashboardBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id. The button's slot 1 is not in this map and is filled
        // from the binding tag it carries in the layout, which is why its tag is cleared below.
        sViewsWithIds.put(R.id.divider, 2);
    }

    @Nullable
    private final View.OnClickListener mOnClickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DashboardButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (Button) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Built once here and reused; executeBindings attaches this same instance, with this
        // binding as callback and 1 as its position.
        this.mOnClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, but bit 4 alone still passes the 5-mask in
            // executeBindings, so the text is rebound as well.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 6 and 5 are the only ones handled; any other id returns false.
        if (6 == variableId) {
            setDashboardItem((BottomActionItemModel) variable);
        } else if (5 == variableId) {
            setDashboardCallback((BottomActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDashboardCallback(@Nullable BottomActionListener DashboardCallback) {
        this.state = DashboardCallback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setDashboardItem(@Nullable BottomActionItemModel DashboardItem) {
        this.item = DashboardItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        BottomActionListener state = this.state;
        // A click with no callback set is dropped.
        boolean includeStateNotNull = state != null;
        if (includeStateNotNull) {
            state.onActionClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BottomActionItemModel dashboardItem = this.item;
        // Bits 1 and 4 select a text update. Example: after setDashboardCallback alone the flags
        // are 2, 2 & 5 is 0 and 2 & 4 is 0, so no view is touched.
        long _dirtyFlags = dirtyFlags & 5L;
        String ButtonText = null;
        if ((_dirtyFlags != 0L)) {
            // A null item leaves ButtonText null, so the button's text is cleared.
            if (dashboardItem != null) {
                ButtonText = dashboardItem.getButtonText();
            }
        }
        // the click listener is only attached on a full invalidation
        if ((dirtyFlags & 4L) != 0) {
            this.button.setOnClickListener(this.mOnClickListener);
        }
        if ((_dirtyFlags != 0L)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, ButtonText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
