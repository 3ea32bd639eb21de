/*
 * Exposes the terms-of-use screen's views as typed final fields, which a concrete binding fills
 * once after it has mapped the inflated layout. It takes six views but keeps five as fields. The
 * scroll view is a parameter only. Nothing here binds data.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of a terms-of-use screen: toolbar, a scroll view with logo, title and the
 * instructions list, and the terms-of-use button.
 */
public abstract class TermsOfUseBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout instructionsLinearLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final MaterialButton termsOfUseButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Callers must pass views in this parameter order. The types are checked by the compiler, but
     * two views of the same type would not be caught if swapped.
     */
    protected TermsOfUseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout instructionsLinearLayout
            , ImageView logoImage
            , ScrollView scrollView
            , MaterialButton termsOfUseButton
            , TextView titleText
            , Toolbar toolbar) {
        // Runs first so that the base binding is set up before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.instructionsLinearLayout = instructionsLinearLayout;
        this.logoImage = logoImage;
        this.termsOfUseButton = termsOfUseButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
