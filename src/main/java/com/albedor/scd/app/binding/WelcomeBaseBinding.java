/*
 * Keeps typed, final references to the welcome screen's texts, icon and two buttons, which a
 * concrete binding fills once in its constructor. The divider and the scrollable container are
 * accepted as parameters, but only seven views are stored as fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the welcome screen: a scrollable container with icon, title and
 * description, the register and login buttons and the bottom title and description under a divider.
 */
public abstract class WelcomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomDescription;
    @NonNull
    public final TextView bottomTitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button welcomeLoginButton;
    @NonNull
    public final Button welcomeRegisterButton;

    /**
     * The parameters come alphabetically by view name, and a subclass must pass its cast views in
     * exactly this order. Three TextViews are adjacent, so a swap would still compile.
     */
    protected WelcomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView bottomDescription
            , TextView bottomTitle
            , TextView description
            , View divider
            , ImageView icon
            , NestedScrollView scrollableContainer
            , TextView title
            , Button welcomeLoginButton
            , Button welcomeRegisterButton) {
        // Sets up the base binding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDescription = bottomDescription;
        this.bottomTitle = bottomTitle;
        this.description = description;
        this.icon = icon;
        this.title = title;
        this.welcomeLoginButton = welcomeLoginButton;
        this.welcomeRegisterButton = welcomeRegisterButton;
    }
}
