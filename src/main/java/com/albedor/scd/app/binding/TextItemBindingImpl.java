/*
 * Binds the header text of a UserTabHeaderItemModel into a single TextView, which is also the
 * root. setModel stores the model, sets dirty bit 0x1, notifies listeners of property 6 and
 * requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, reads the header and writes it to the text
 * view.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.dashboard.items.UserTabHeaderItemModel;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView textView;

    private long mDirtyFlags = -1L;

    public TextItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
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
            // Bit 0x2 is kept apart from the model bit 0x1. executeBindings tests both with mask
            // 0x3, so a full invalidate rewrites the text even when no model has been set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 6 is the binding variable id of the header model
        if (6 == variableId) {
            setModel((UserTabHeaderItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null. The next executeBindings then passes a null header to setText.
     */
    public void setModel(@Nullable final UserTabHeaderItemModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding that property 6 changed. requestRebind then
        // schedules executeBindings rather than running it here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock. A setModel that arrives during the rest
            // of the pass sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final UserTabHeaderItemModel viewModel = this.viewModel;

        String viewModelHeader = null;
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the text is
        // written; with no model yet, the header stays null. After setModel alone, 1 & 3 = 1 also
        // triggers the write.
        final long dirtyFlagsAnd3 = dirtyFlags & 0x3L;

        if (dirtyFlagsAnd3 != 0) {
            if (viewModel != null) {
                viewModelHeader = viewModel.getHeader();
            }
        }
        if (dirtyFlagsAnd3 != 0) {
            // Runs only when a bit is set, so a pass with no pending changes leaves the text as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelHeader);
        }
    }

}
