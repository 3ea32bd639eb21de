/*
 * Locates the views of the welcome layout, nine found by id plus the root. It passes the nine to
 * WelcomeBaseBinding and keeps the root ConstraintLayout in its own container field. There are no
 * binding variables or expressions, so the dirty flag only marks whether the first pass has run.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class WelcomeBinding extends WelcomeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 9; slot 0 is the root, hence the ten slots requested below.
        sViewsWithIds.put(R.id.scrollableContainer, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.welcomeRegisterButton, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.bottomTitle, 7);
        sViewsWithIds.put(R.id.bottomDescription, 8);
        sViewsWithIds.put(R.id.welcomeLoginButton, 9);
    }

    @NonNull
    private final ConstraintLayout container;

    private long mDirtyFlags = -1L;

    public WelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the base constructor's parameter order and read slots 8, 7, 4, 6,
        // 2, 1, 3, 9, 5. Slot 6, the divider id, is cast only to View, so that layout view can be
        // any View type.
        super(
                bindingComponent, root, 0,
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (View) bindings[6],
                (ImageView) bindings[2],
                (NestedScrollView) bindings[1],
                (TextView) bindings[3],
                (Button) bindings[9],
                (Button) bindings[5]);

        // Kept here because the base constructor is not given the root; its tag is the only one
        // cleared.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
