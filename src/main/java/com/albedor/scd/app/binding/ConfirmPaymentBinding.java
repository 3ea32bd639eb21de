/*
 * Builds the confirmation screen binding from an inflated root: mapBindings collects fourteen
 * views into an array, thirteen by the ids registered in the static block and the root in slot 0.
 * The private constructor then casts each slot into the base constructor. The layout binds no
 * variables, so the dirty flag only records that the initial rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

public class ConfirmPaymentBinding extends ConfirmPaymentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Slot numbers here are the array indices read in the private constructor; the ids use 1
        // to 13, leaving 0 for the root.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.topDescription, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.cardTypeHolder, 8);
        sViewsWithIds.put(R.id.addressHolder, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.button_mainAction, 11);
        sViewsWithIds.put(R.id.button_confirm, 12);
        sViewsWithIds.put(R.id.loadingIndicator, 13);
    }

    public ConfirmPaymentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        // Returns true for any id and stores nothing, since there are no variables to set.
        return true;
    }

    private ConfirmPaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 10 (id bottomLayout) fills bottomElevationView and slot 0 (the root) fills
        // bottomLayout; slot 3 (id content) becomes contentScrollView and slot 13 (id
        // loadingIndicator) the FrameLayout overlay. A wrong cast throws ClassCastException here.
        super(component, root, 0, (CardView) bindings[9], (AppBarLayout) bindings[1], (BottomElevationView) bindings[10], (ScdConfirmProgressButton) bindings[12], (ProgressButton) bindings[11], (CardView) bindings[8], (NestedScrollView) bindings[3], (TextView) bindings[7], (ImageView) bindings[4], (FrameLayout) bindings[13], (ConstraintLayout) bindings[0], (TextView) bindings[5], (Toolbar) bindings[2], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        // bottomLayout holds the root, so this clears the root's layout tag.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
