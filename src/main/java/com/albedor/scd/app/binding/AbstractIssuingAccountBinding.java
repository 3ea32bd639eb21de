/*
 * Gives typed access to an issuing account list screen: app bar and toolbar, a recycler view of
 * accounts, a loading indicator, an empty-state text and the constraint root.
 * IssuingAccountBinding resolves these views by id and passes them in. Here the root layout is a
 * public field of this class rather than a private field of the subclass.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIssuingAccountBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView issuingAccountItems;
    @NonNull
    public final android.widget.ProgressBar loadingIndicator;
    @NonNull
    public final android.widget.TextView noIssuingAccountAvailable;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Each view is stored once in a final field, so the binding never swaps a view after
     * construction.
     */
    protected AbstractIssuingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.recyclerview.widget.RecyclerView issuingAccountItems
        , android.widget.ProgressBar loadingIndicator
        , android.widget.TextView noIssuingAccountAvailable
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.issuingAccountItems = issuingAccountItems;
        this.loadingIndicator = loadingIndicator;
        this.noIssuingAccountAvailable = noIssuingAccountAvailable;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

}
