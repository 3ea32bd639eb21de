/*
 * Serves as the concrete binding for the result information layout. mapBindings fills thirteen
 * slots, with the root at slot 0 and twelve identified views at slots 1 to 12. The constructor
 * then reorders those slots into ResultInfoBinding's alphabetical parameter list. Nothing is ever
 * bound: invalidateAll sets the dirty flag and requests a rebind, and executeBindings only clears
 * it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;
import com.swisscard.prod.R;

public class ResultInfoBindingImpl extends ResultInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 12 in this order, with slot 0 reserved for the root, hence the 13
        // slots requested from mapBindings. Each slot number here must match the cast used for it
        // in the constructor.
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle1, 4);
        sViewsWithIds.put(R.id.subtitle2, 5);
        sViewsWithIds.put(R.id.descriptionContainer, 6);
        sViewsWithIds.put(R.id.description1, 7);
        sViewsWithIds.put(R.id.description2, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.secondaryButton, 10);
        sViewsWithIds.put(R.id.primaryButton, 11);
        sViewsWithIds.put(R.id.progressView, 12);
    }

    private long mDirtyFlags = -1L;

    public ResultInfoBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passes the thirteen-slot array straight to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ResultInfoBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots are arranged to match the alphabetical base parameters. For example, primaryButton
        // is slot 11 but comes before secondaryButton at slot 10, and the root at slot 0 is passed
        // as rootLayout.
        super(bindingComponent, root, 0
                , (BottomElevationView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (CardView) bindings[6]
                , (ImageView) bindings[2]
                , (NestedScrollView) bindings[1]
                , (MaterialButton) bindings[11]
                , (ProgressOverlayView) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (MaterialButton) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // rootLayout was filled by the super call, so its tag can be cleared here before
        // setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Only clears the pending flag; no view is written.
            mDirtyFlags = 0;
        }
    }

}
