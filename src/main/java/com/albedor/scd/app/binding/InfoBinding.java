/*
 * Binds the info layout, rooted in a LinearLayout, to the fields of its base class. mapBindings
 * walks the tree once into seven slots: the root at 0 and the six ids below at 1 to 6. The private
 * constructor casts those slots, keeps the root itself, tags this binding onto it and requests the
 * first rebind. That rebind only clears the dirty flag, because the layout has no variables.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class InfoBinding extends InfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.icon, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.title, 4);
        sViewsWithIds.put(com.swisscard.prod.R.id.description, 5);
        sViewsWithIds.put(com.swisscard.prod.R.id.divider, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public InfoBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 7 must equal one root plus the six mapped ids, the highest slot being 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: description is slot 5 yet
        // comes second.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (Toolbar) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
