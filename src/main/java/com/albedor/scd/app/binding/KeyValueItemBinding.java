/*
 * Connects a key-value screen layout to AbstractKeyValueBinding's fields: app bar, toolbar,
 * description, three horizontal key-value rows and the linear layout around them. The public
 * constructor gathers eight views by id through ViewDataBinding.mapBindings. The private
 * constructor casts them and keeps slot 0, a linear layout root, in its own private field. No
 * variables or observed fields exist, so the only state tracked is one dirty bit, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class KeyValueItemBinding extends AbstractKeyValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots run from 1 to 7 after the root in slot 0, hence the count of 8 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.amount, 4);
        viewIdMap.put(R.id.minimumPaymentAmount, 5);
        viewIdMap.put(R.id.payableUntil, 6);
        viewIdMap.put(R.id.itemKeyValue, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public KeyValueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private KeyValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not index order: slot 4 (amount) first, then
        // slots 1, 3, 7, 5, 6 and 2. Slots 4, 5 and 6 share one type, so a wrong index would still
        // compile.
        super(bindingComponent, root, 0
            , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[5]
            , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
