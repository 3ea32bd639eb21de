/*
 * Serves as the concrete binding for the progress information layout. mapBindings collects the
 * root ConstraintLayout and eight identified views into a nine-slot array. The constructor then
 * casts each slot and hands it to ProgressInfoBinding in that class's parameter order. The dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it without touching any view, since no variables or observable fields exist.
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

public class ProgressInfoBindingImpl extends ProgressInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array, with slot 0 reserved for the root.
        // Eight ids plus the root give the 9 slots requested from mapBindings. For example,
        // bottomLayout goes to slot 7, which the constructor casts to BottomElevationView.
        sViewsWithIds.put(R.id.scrollableContainer, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.progressBarDescription, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.button, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProgressInfoBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array returned by mapBindings is passed straight to the private constructor, so the
        // slot numbers above and the casts below must match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProgressInfoBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 7 comes
        // first as bottomElevationView, and slot 3 comes last as title. A local field count of 0
        // means no observable objects are tracked.
        super(bindingComponent, root, 0
                , (BottomElevationView) bindings[7]
                , (Button) bindings[8]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[5]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[3]
        );
        // The root ConstraintLayout is kept privately because the base class has no field for it.
        // Clearing its tag and calling setRootTag then attach this binding to the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until that
        // pass runs.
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
            // Nothing is bound here; this only clears the pending flag so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
