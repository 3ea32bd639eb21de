/*
 * Binds a single request layout: a ConstraintLayout root holding a request action view and a
 * progress bar. mapBindings fills three slots: root at 0, action view at 1, progress bar at 2. All
 * three go to the superclass, so this class keeps no view fields of its own. Only the dirty flag
 * is tracked, since there are no variables.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;

public class SingleRequestBinding2 extends DeviceRegistrationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.singleRequestView, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.progressBar, 2);
    }

    private long mDirtyFlags = -1L;

    public SingleRequestBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SingleRequestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the progress bar first, then the root from slot 0, then the action
        // view, so argument order differs from slot order.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ScdSingleRequestActionView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first rebind; until it runs, hasPendingBindings reports true.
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
        // Any variable id is accepted and ignored.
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
