/*
 * Binds one action-selection grid cell. setItem and setListener store their value, set a dirty bit
 * and request a rebind. executeBindings later pushes the item's image and title resources into the
 * views and installs the click listener on the root. The dirty bits are 0x1 item, 0x2 listener and
 * 0x4 initial bind, and they are read and cleared under the binding's lock. A click handled
 * through onItemClick forwards the item's action type to the listener only when both are set.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener;
import com.albedor.scd.app.presentation.selfservices.actionselection.grid.ActionSelectionGridItemModel;
import com.albedor.scd.app.ui.listener.PositionClickListener;

public class ActionSelectionItemBinding3 extends ActionItemBaseBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root0;
    @NonNull
    private final View.OnClickListener rootClickListener;

    // dirty flags: 0x1 item, 0x2 listener, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ActionSelectionItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so mapBindings locates all three slots through layout tags: slot
        // 0 is the root layout, slot 1 the icon and slot 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionSelectionItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2]);

        // Clears the tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.root0 = (ConstraintLayout) bindings[0];
        this.root0.setTag(null);
        setRootTag(root);
        // Built once and attached to the root in executeBindings on the initial bind; this binding
        // is the callback, created with position 1.
        rootClickListener = new PositionClickListener(this, 1);
        // Replaces the all-bits starting value with only the initial-bind bit and schedules the
        // first executeBindings.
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((ActionSelectionGridItemModel) variable);
        }
        else if (5 == variableId) {
            setListener((ActionSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, but executeBindings tests only masks 0x5 and 0x4, and 2 & 5 and 2 & 4 are both
     * 0. A new listener therefore changes no view; onItemClick reads mListener at click time
     * instead.
     */
    public void setListener(@Nullable ActionSelectionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setItem(@Nullable ActionSelectionGridItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ActionSelectionGridItemModel item = mItem;
        ActionSelectionListener listener = mListener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        boolean javaLangObjectNull = (item) != (null);

        if (listenerJavaLangObjectNull && javaLangObjectNull) {
            listener.onActionSelected(item.getActionType());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionSelectionGridItemModel item = mItem;
        int itemImageResource = 0;
        int itemTitleResource = 0;

        // Mask 0x5 covers an item change and the initial bind. Example: setItem right after
        // construction leaves the flags at 4 | 1 = 5, so the icon, title and click listener are
        // all bound. A later setItem alone gives 1, which updates the icon and title but skips the
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, both resources stay 0.
            if (item != null) {
                itemImageResource = item.getImageResource();
                itemTitleResource = item.getTitleResource();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                ViewBindings.setIconResource(this.icon, itemImageResource);
                // A zero title resource skips setText, so the title keeps its previous text;
                // setIconResource is called even with 0.
                if (itemTitleResource != 0) {
                    this.title.setText(itemTitleResource);
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.root0.setOnClickListener(rootClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
