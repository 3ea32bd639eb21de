/*
 * Serves as the concrete binding for the reset layout. mapBindings fills a ten-slot array with the
 * root ConstraintLayout at slot 0 and nine identified views at slots 1 to 9. The constructor casts
 * the slots and passes them to ResetBinding in that class's parameter order. No variables or
 * observable fields exist, so a rebind only moves the dirty flag from 1 back to 0.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.swisscard.prod.R;

public class ResetBindingImpl extends ResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids are numbered to slots 1 to 9 in this order, with slot 0 reserved for the root.
        // resetButton takes slot 8 and cancelButton slot 9, yet the constructor passes slot 9
        // first because cancelButton precedes resetButton in the base parameters.
        sViewsWithIds.put(R.id.titleProgressBar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.scrollableContainer, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.resetButton, 8);
        sViewsWithIds.put(R.id.cancelButton, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ResetBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Requests 10 slots: nine identified views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ResetBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot order differs from argument order. For example, titleProgressBar is slot 1 but is
        // the last argument, and bottomLayout at slot 7 is the first argument, cast to
        // BottomElevationView.
        super(bindingComponent, root, 0
                , (BottomElevationView) bindings[7]
                , (Button) bindings[9]
                , (TextView) bindings[6]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[2]
                , (Button) bindings[8]
                , (NestedScrollView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        // The root is held only here. Its tag is cleared and setRootTag records this binding on it
        // before the first invalidate.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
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
            // Clears the pending flag without touching any view.
            mDirtyFlags = 0;
        }
    }

}
