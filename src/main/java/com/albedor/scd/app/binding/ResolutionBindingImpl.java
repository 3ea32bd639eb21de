/*
 * Serves as the concrete binding for the resolution layout. mapBindings fills a seven-slot array
 * with the root ConstraintLayout at slot 0 and six identified views at slots 1 to 6. The
 * constructor casts each slot into ResolutionBinding's parameter order, root included. No
 * variables or observable fields exist, so the dirty flag is the only state, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

public class ResolutionBindingImpl extends ResolutionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array, with slot 0 reserved for the root. Six ids
        // plus the root give the 7 slots requested from mapBindings. mainButton at slot 6 is cast
        // to ProgressButton.
        sViewsWithIds.put(R.id.contentScrollView, 1);
        sViewsWithIds.put(R.id.cardDetailsWidgetHolder, 2);
        sViewsWithIds.put(R.id.declineReasonWidgetHolder, 3);
        sViewsWithIds.put(R.id.resolutionActionWidgetHolder, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.mainButton, 6);
    }

    private long mDirtyFlags = -1L;

    public ResolutionBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResolutionBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 0 is passed last as rootLayout, and bottomLayout at slot 5 is passed first as
        // bottomElevationView. A local field count of 0 means no observable objects are watched.
        super(bindingComponent, root, 0
                , (BottomElevationView) bindings[5]
                , (CardView) bindings[2]
                , (ScrollView) bindings[1]
                , (CardView) bindings[3]
                , (ProgressButton) bindings[6]
                , (CardView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );
        // rootLayout is the inherited field set by the super call from slot 0, so it is already
        // assigned here. Its tag is cleared, and setRootTag records this binding on the root.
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
            // Only clears the flag, because there are no expressions for this layout.
            mDirtyFlags = 0;
        }
    }
}
