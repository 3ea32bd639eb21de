/*
 * Binds a version screen: a ConstraintLayout root holding a nested scroll view and a visual
 * version view. mapBindings fills three slots: root at 0, scroll view at 1, version view at 2. The
 * last two go to the superclass, and the root stays in a private field. With no variables, a
 * rebind only resets the dirty flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;

public class VersionBinding extends VisualVersionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.nestedScrollView, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.versionName, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets all bits, so the binding reads as pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public VersionBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 3 is the root plus the two mapped ids, matching the highest slot, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[1]
                , (VisualVersionView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Clearing the flag under the lock pairs with invalidateAll, which sets it back to 1
        // before requesting a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
