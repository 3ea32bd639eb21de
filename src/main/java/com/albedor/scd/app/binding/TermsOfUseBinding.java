/*
 * Locates the views of the terms-of-use layout and passes six of them to TermsOfUseBaseBinding.
 * The root ConstraintLayout is kept in this class's own container field. The layout has no binding
 * expressions, so the single dirty bit only records that the first pass is still pending.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.swisscard.prod.R;

public class TermsOfUseBinding extends TermsOfUseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers slots 1 to 6 by id; slot 0 is the root, so mapBindings below requests seven.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.instructionsLinearLayout, 5);
        sViewsWithIds.put(R.id.termsOfUseButton, 6);
    }

    @NonNull
    private final ConstraintLayout container;

    private long mDirtyFlags = -1L;

    public TermsOfUseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TermsOfUseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: slots 5, 3,
        // 2, 6, 4, 1.
        super(
                bindingComponent, root, 0,
                (LinearLayout) bindings[5],
                (ImageView) bindings[3],
                (ScrollView) bindings[2],
                (MaterialButton) bindings[6],
                (TextView) bindings[4],
                (Toolbar) bindings[1]);

        // The root is not passed to the base, so it is held here and its tag cleared; the
        // id-mapped views are not touched.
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
        // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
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
