/*
 * Connects a detail screen layout to AbstractDetailBinding's typed fields: app bar, toolbar, a
 * scrolling container with icon, title and description, a bottom elevation view and a button. The
 * public constructor collects nine views by id with ViewDataBinding.mapBindings. The private
 * constructor casts each slot and passes them in the parent's alphabetical parameter order. Only
 * one dirty bit is kept: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it without touching the views.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class DetailBinding extends AbstractDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.scrollableContainer, 3);
        viewIdMap.put(R.id.icon, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.description, 6);
        // The view with id bottomLayout fills slot 7, which is passed on as the
        // BottomElevationView, so that id must stay on a view of that type.
        viewIdMap.put(R.id.bottomLayout, 7);
        viewIdMap.put(R.id.button, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the title comes from slot 5 and the description from slot 6, both cast to
        // TextView, so swapping the indexes would still compile.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.albedor.scd.app.presentation.customviews.BottomElevationView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

    /**
     * Clears the flags and nothing more; the views keep whatever the layout set.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
