/*
 * Binds the date-range filter layout, rooted in a ConstraintLayout, and fills the inherited filter
 * view fields from an eight-slot map of the view tree. The constructor keeps slot 0 as the root,
 * clears its tag, registers this binding on it and marks it dirty. No variable or observed field
 * is handled, so a rebind only clears dirtyFlags.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class DateRangeFilterBindingImpl extends DateRangeFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        // The layout id fromDateTextLayout maps to slot 2, and that slot fills the inherited
        // fromDateLayout field. Likewise toDateTextLayout in slot 4 fills toDateLayout.
        sViewsWithIds.put(R.id.fromDateTextLayout, 2);
        sViewsWithIds.put(R.id.fromDateEditText, 3);
        sViewsWithIds.put(R.id.toDateTextLayout, 4);
        sViewsWithIds.put(R.id.toDateEditText, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
        sViewsWithIds.put(R.id.applyButton, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DateRangeFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DateRangeFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. bindings[7], the apply button, goes
        // first and bindings[4], the "to" date layout, goes last.
        super(bindingComponent, root, 0
            , (com.albedor.tpmw.core.app.presentation.progress.ProgressButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.albedor.scd.app.presentation.transaction.filter.view.DateIconInputTextLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.albedor.scd.app.presentation.transaction.filter.view.DateIconInputTextLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the view keeps
        // only the binding reference.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and requests the first rebind.
        // hasPendingBindings therefore returns true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites all flags with 0x1, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed to super is 0), so no
        // field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the lock is the only effect of a rebind here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
