/*
 * Binds a confirmation screen with app bar, scrolling content, icon, texts, two card holders, a
 * bottom area with a main and a confirm button, and a loading indicator, none of which carries a
 * binding expression. The constructor fills fourteen view slots and passes them all, the root
 * included, to the parent; the dirty flag then only records that one initial bind is pending,
 * which executeBindings clears.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

public class ConfirmationBinding extends ProgressConfirmLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 by view id; slot 0 is the root, which is why mapBindings is asked for
        // fourteen entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.topDescription, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.cardTypeHolder, 8);
        sViewsWithIds.put(R.id.addressHolder, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.button_mainAction, 11);
        sViewsWithIds.put(R.id.button_confirm, 12);
        sViewsWithIds.put(R.id.loadingIndicator, 13);
    }
    private long mDirtyFlags = -1L;

    public ConfirmationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, and each cast
        // must fit the view at that slot or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[9]
            , (AppBarLayout) bindings[1]
            , (BottomElevationView) bindings[10]
            , (ScdConfirmProgressButton) bindings[12]
            , (ProgressButton) bindings[11]
            , (CardView) bindings[8]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[6]
            );
        // rootLayout here is the parent's field, set from slot 0 by the call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no expression reads any variable.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views; clearing the flag makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no change is ever
        // reported.
        return false;
    }
}
