/*
 * Exposes an event center layout's button, primary and secondary texts and constraint root, and
 * declares two nullable handler variables. Subclasses implement the abstract setters for a
 * ResolutionActionWidgetModel and a DeclinedAuthActionListener. The protected fields of those same
 * types are there for the subclasses to hold the values.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractEventCenterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView secondaryText;
    /**
     * Fields and parameters differ in order: among the arguments the secondary text comes third
     * and the root comes last.
     */
    protected AbstractEventCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.primaryText = primaryText;
        this.rootLayout = rootLayout;
        this.secondaryText = secondaryText;
    }

    public abstract void setSecondHandler(@Nullable com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener secondHandler);

    public abstract void setFirstHandler(@Nullable com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel firstHandler);

    @Nullable
    protected com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel firstHandler;
    @Nullable
    protected com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener secondHandler;

}
