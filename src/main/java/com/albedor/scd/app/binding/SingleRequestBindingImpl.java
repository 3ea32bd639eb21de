/*
 * Serves as the concrete binding for a single-request screen. mapBindings fills four slots: the
 * LinearLayout root at slot 0, and the app bar, toolbar and ScdSingleRequestActionView at slots 1
 * to 3. The constructor passes them to the SingleRequestBinding base class. With no variables or
 * observable fields, each rebind only clears the dirty flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;
import com.swisscard.prod.R;

public class SingleRequestBindingImpl extends SingleRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 3, with slot 0 reserved for the root, giving the 4 slots requested
        // from mapBindings.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.singleRequestView, 3);
    }

    private long mDirtyFlags = -1L;

    public SingleRequestBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SingleRequestBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 0, the root LinearLayout, is the second argument, after the app bar. The base class
        // stores every view, so this class keeps no view fields of its own.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (ScdSingleRequestActionView) bindings[3]
                , (Toolbar) bindings[2]
        );
        // container is an inherited field filled by the super call. Clearing its tag and calling
        // setRootTag attach this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until the
        // first pass.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag to 0; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
