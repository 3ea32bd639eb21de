/*
 * Binds an issuing-account row whose views have no binding expressions: an icon, a name, an
 * account id text and an arrow are located by id and handed to the superclass. The root constraint
 * layout is kept in a field of its own. No variables are accepted, and executeBindings only clears
 * the dirty flag, so this binding exposes views without writing anything to them.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class IssuingAccountItemBinding extends IconTextPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The four views take slots 1 to 4 of a five-slot array; slot 0 is the root.
        sViewsWithIds.put(com.swisscard.prod.R.id.issuingAccountIcon, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.issuingAccountName, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.integratorIssuingAccountId, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.arrow, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // measured dirty bits
    private long dirtyFlags = -1;

    public IssuingAccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IssuingAccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes them in its own parameter order: the arrow from slot 4, the id text
        // from 3, the icon from 1 and the name from 2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only keeps hasPendingBindings true until executeBindings has
                // run once.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything, because the layout declares no
        // variables.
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

}
