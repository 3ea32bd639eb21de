/*
 * Holds the app bar, toolbar and a card view for a layout binding; subclasses such as
 * AvailableCardBinding pass in the views, which the constructor stores in final fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    @NonNull
    public final View availableCardLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields;
     * AvailableCardBinding passes 0.
     */
    protected AppBarToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, View availableCardLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.availableCardLayout = availableCardLayout;
        this.toolbar = toolbar;
    }
}
