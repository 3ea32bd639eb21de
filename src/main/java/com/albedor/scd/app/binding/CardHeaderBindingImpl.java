/*
 * Binds a card-header layout rooted in a CardView and fills the inherited header view fields from
 * a six-slot map of the view tree. The constructor clears the root tag, registers this binding on
 * the root and marks it dirty. With no variables or observed fields, a rebind only resets
 * dirtyFlags.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class CardHeaderBindingImpl extends CardHeaderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CardView root and slots 1 to 5 hold the ids below. R.id.button in slot 5
        // ends up as the inherited actionButton field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.button, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public CardHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in superclass parameter order: slot 5 (button), 4 (divider), 1 (logo), 3
        // (subtitle), 2 (title).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.albedor.tpmw.core.app.presentation.widget.DividerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that the root carried for mapping. setRootTag then stores this binding on
        // the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // The initializer leaves dirtyFlags at all ones when super returns. This call then sets it
        // to 0x1 and requests the first rebind.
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
            // Reports pending work for any nonzero flag value. executeBindings is the only method
            // here that sets it back to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
