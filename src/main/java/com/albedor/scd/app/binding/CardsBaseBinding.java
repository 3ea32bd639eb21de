/*
 * Exposes the views of a cards screen: a toolbar, an app bar and two sections, one for a damaged
 * card and one for a stolen card. Each section has action text, an arrow and a description.
 * Subclasses look the views up and pass them in, and this class stores them in final fields. The
 * set of views is therefore fixed once the binding exists.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so only a subclass that has mapped the layout can build it; it adds no variables, only
 * view fields.
 */
public abstract class CardsBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout cardDamagedSection;
    @androidx.annotation.NonNull
    public final ImageView cardDefectActionArrow;
    @androidx.annotation.NonNull
    public final TextView cardDefectActionText;
    @androidx.annotation.NonNull
    public final TextView cardDefectDescriptionText;
    @androidx.annotation.NonNull
    public final ImageView cardStolenActionArrow;
    @androidx.annotation.NonNull
    public final TextView cardStolenActionText;
    @androidx.annotation.NonNull
    public final TextView cardStolenDescriptionText;
    @androidx.annotation.NonNull
    public final ConstraintLayout cardStolenSection;
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * Parameters after localFieldCount come in alphabetical field order, not layout order, so a
     * subclass must put each cast in the right slot; the super call runs before any field is set.
     */
    protected CardsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , ConstraintLayout cardDamagedSection
            , ImageView cardDefectActionArrow
            , TextView cardDefectActionText
            , TextView cardDefectDescriptionText
            , ImageView cardStolenActionArrow
            , TextView cardStolenActionText
            , TextView cardStolenDescriptionText
            , ConstraintLayout cardStolenSection
            , LinearLayout rootLayout
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cardDamagedSection = cardDamagedSection;
        this.cardDefectActionArrow = cardDefectActionArrow;
        this.cardDefectActionText = cardDefectActionText;
        this.cardDefectDescriptionText = cardDefectDescriptionText;
        this.cardStolenActionArrow = cardStolenActionArrow;
        this.cardStolenActionText = cardStolenActionText;
        this.cardStolenDescriptionText = cardStolenDescriptionText;
        this.cardStolenSection = cardStolenSection;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
