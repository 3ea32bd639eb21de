/*
 * Binds a PIN entry layout (title, description, PIN field with its input layout and message,
 * cancel and confirm buttons) to the fields of its form base binding. mapBindings gathers eight
 * views, seven by id and the root in slot 0. The root is kept here because the base constructor
 * takes only the seven id-mapped views. The layout binds no variables, so the flag methods only
 * schedule and clear a single empty rebind.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

public class PinEntryBinding extends FormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root view from slot 0; private, so only this class can reach it.
     */
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.pinIconTextLayout, 3);
        sViewsWithIds.put(R.id.pinEditText, 4);
        sViewsWithIds.put(R.id.pinMessage, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }

    public PinEntryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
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
        return true;
    }

    private PinEntryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Base parameter order: cancel (slot 6), confirm (7), description (2), PIN field (4), its
        // input layout (3), message (5), title (1). Slots 1, 2 and 5 are all TextView, so swapping
        // them would compile yet bind the wrong text.
        super(component, root, 0, (MaterialButton) bindings[6], (ProgressButton) bindings[7], (TextView) bindings[2], (TextInputEditText) bindings[4], (IconTextInputLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // Assigned after super because the root is not among the base fields; setTag(null) then
        // clears its layout tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
