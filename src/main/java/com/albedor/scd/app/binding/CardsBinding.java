/*
 * Binds the cards layout, which has no variables or expressions, to its views. The public
 * constructor walks the inflated tree once with mapBindings, filling an eleven-slot array. The
 * root sits at slot 0 and each id in sViewsWithIds lands at its mapped slot. The private
 * constructor casts those slots into the base-class fields. The dirty flag only tracks whether a
 * rebind is owed, and executeBindings merely clears it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class CardsBinding extends CardsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must stay in step with the casts in the private constructor, e.g.
     * cardDefectActionText goes to slot 4 and is read back as bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardDamagedSection, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardDefectActionText, 4);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardDefectActionArrow, 5);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardDefectDescriptionText, 6);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardStolenSection, 7);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardStolenActionText, 8);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardStolenActionArrow, 9);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardStolenDescriptionText, 10);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CardsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, and the other casts follow the slots above in the base
        // constructor's parameter order; localFieldCount is 0 since nothing is observed.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[0]
                , (Toolbar) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
