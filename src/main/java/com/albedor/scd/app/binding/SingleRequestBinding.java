/*
 * Declares, as public final fields, the container, single request view and toolbar of a screen
 * layout, filled once by the constructor that a concrete binding calls after it has found those
 * views. The class binds no variables of its own.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of a basic self-service screen: app bar, toolbar and the single request view
 * inside a LinearLayout container.
 */
public abstract class SingleRequestBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ScdSingleRequestActionView singleRequestView;
    @NonNull
    public final Toolbar toolbar;

    protected SingleRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , LinearLayout container
            , ScdSingleRequestActionView singleRequestView
            , Toolbar toolbar) {
        // The count of observed local fields goes to ViewDataBinding before any field is set,
        // because Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.singleRequestView = singleRequestView;
        this.toolbar = toolbar;
    }
}
