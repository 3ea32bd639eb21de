/*
 * Holds the views of a result screen: app bar, toolbar, progress bar and two content views, one
 * for results and one for an empty result. A subclass passes them in, and each is stored once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ResultBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Marked nullable, as is resultLayout, so callers must check before use, unlike the other
     * fields.
     */
    @androidx.annotation.Nullable
    public final View emptyResultLayout;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.Nullable
    public final View resultLayout;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    protected ResultBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , View emptyResultLayout
            , ProgressBar progressBar
            , View resultLayout
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.emptyResultLayout = emptyResultLayout;
        this.progressBar = progressBar;
        this.resultLayout = resultLayout;
        this.toolbar = toolbar;
    }
}
