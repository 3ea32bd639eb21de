/*
 * Holds final references to the views of a toolbar screen with a progress overlay: app bar,
 * toolbar, root ConstraintLayout, a FrameLayout overlay and a ProgressBar. Construction passes the
 * binding component, root and local field count to NoVariablesBinding and stores each view once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ProgressToolbarBinding2 extends NoVariablesBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout progressOverlay;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The root ConstraintLayout is one of the parameters, so subclasses pass their slot-0 view
     * here and the parent keeps it as rootLayout.
     */
    protected ProgressToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, FrameLayout progressOverlay, ProgressBar progressBar,
            ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.progressOverlay = progressOverlay;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
