/*
 * Binds one case history row from a case model and a click listener. Each setter stores its value,
 * ORs in its dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views the bits cover. The click listener is attached once on full
 * invalidation and reads the current item and listener at click time.
 */
package com.albedor.scd.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.presentation.casehistory.list.view.CaseClickListener;
import com.swisscard.prod.R;

/**
 * Binds one case history row. Dirty bits: 0x1 item, 0x2 listener, 0x4 invalidateAll.
 */
public class CaseHistoryItemBindingImpl extends CaseHistoryItemBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only dateText is found by id. The root, type text, status text and status icon are found
        // in slots 0 to 3 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateText, 4);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any bind.
     */
    private long mDirtyFlags = -1L;

    public CaseHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: four tagged views plus dateText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CaseHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: dateText 4, root 0, icon 3, status 2, type
        // 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The binding tags are cleared once the views are resolved.
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone already refreshes the item views and reattaches
            // the click listener, so any pending 0x1 or 0x2 is covered.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the item variable, 5 the listener, as in the other item bindings.
        if (6 == variableId) {
            setItem((HistoryCaseViewModel) variable);
        } else if (5 == variableId) {
            setListener((CaseClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HistoryCaseViewModel item) {
        // The field is written before the flag, so a click reads the new item even before the
        // rebind runs.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable CaseClickListener listener) {
        // Bit 0x2 is tested by no branch of executeBindings. onClick reads mListener directly, so
        // a new listener takes effect without touching any view.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing triggers a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter called while views are
        // updating sets its bit for the next pass rather than losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryCaseViewModel item = mItem;
        String type = null;
        String status = null;
        Drawable icon = null;
        // The mask 0x5 covers an item change or full invalidation. After setItem alone the flags
        // are 0x1, and 0x1 & 0x5 = 1, so the views refresh; after setListener alone, 0x2 & 0x5 = 0
        // and nothing is touched.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            type = item.getLocalizedType();
            status = item.getLocalizedStatus();
            icon = item.getStatusIcon();
        }
        // A null item still reaches here and sets both texts and the icon to null, so a reused row
        // keeps nothing of the previous case.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, type);
            TextViewBindingAdapter.setText(this.statusText, status);
            this.statusIcon.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Happens only when bit 0x4 is set, which the constructor causes, so the listener is
            // set once and stays.
            this.rootLayout.setOnClickListener(this);
        }
    }

    /**
     * A click on the row hands the bound case's id to the listener; nothing happens while either is
     * unset.
     */
    @Override
    public void onClick(View view) {
        // Reads each field once into a local, so the null check and the call use the same
        // reference.
        HistoryCaseViewModel item = mItem;
        CaseClickListener listener = mListener;
        if (item != null && listener != null) {
            listener.onCaseClick(item.getHistoryCase().getId());
        }
    }
}
