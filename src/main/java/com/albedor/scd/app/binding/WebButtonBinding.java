/*
 * Binds the maintenance info layout. The static table numbers the toolbar, scroll view, logo,
 * description, buttons layout and primary button as slots 1 to 6. The public constructor maps the
 * root into a seven-slot array, and the private one casts each slot and hands the views to
 * ScrollActionBinding. The root is kept as a private ConstraintLayout, tagged and then invalidated
 * so that a first bind is queued.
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

/**
 * Binds the maintenance info screen: toolbar, a scroll view with logo and description, and the
 * buttons layout with the primary button. No variables are bound.
 */
public class WebButtonBinding extends ScrollActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must agree with the bindings[n] indexes in the private
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.buttonsLayout, 5);
        sViewsWithIds.put(R.id.primaryButton, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;

    public WebButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 counts the root in slot 0 plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, slot 5, the buttons layout, comes first. Each cast has to match the view's type
        // in its slot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (ScrollView) bindings[2]
            , (MaterialButton) bindings[6]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        // Drops the root's lookup tag before setRootTag binds this object to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Queues the initial bind. With 0 local fields nothing is observed afterwards.
        invalidateAll();
    }
}
