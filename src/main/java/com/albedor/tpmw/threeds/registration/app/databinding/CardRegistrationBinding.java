/*
 * Inflates or wraps the card registration layout and exposes its six child views as final fields.
 * inflate creates the view tree and hands it to bind. bind finds each child by id and fails with
 * the resource name of the first one that is missing.
 */
package com.albedor.tpmw.threeds.registration.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.app.presentation.radiogroup.TpmwRadioGroupView;
import com.albedor.tpmw.threeds.registration.app.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout {@code tpmw_activity_3ds_registration}.
 */
public final class CardRegistrationBinding {

    /**
     * The layout's root, returned by getRootView.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;
    public final TpmwRadioGroupView authMethodSelections;
    public final LinearLayout content;
    public final ProgressButton continueButton;
    public final ContentLoadingProgressBar progress;
    public final Toolbar toolbar;

    private CardRegistrationBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TpmwRadioGroupView authMethodSelections, LinearLayout content, ProgressButton continueButton, ContentLoadingProgressBar progress, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.authMethodSelections = authMethodSelections;
        this.content = content;
        this.continueButton = continueButton;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public static CardRegistrationBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the root is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static CardRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // so bind always gets the root. The parent still supplies layout params, and attaching is
        // done by hand below. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.tpmw_activity_3ds_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child; the first missing one is reported by its resource name.
     */
    public static CardRegistrationBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.authMethodSelections;
            TpmwRadioGroupView authMethodSelections = rootView.findViewById(id);
            if (authMethodSelections == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }
            id = R.id.continueButton;
            ProgressButton continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.progress;
            ContentLoadingProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to CoordinatorLayout; a root of another type throws
            // ClassCastException.
            return new CardRegistrationBinding((CoordinatorLayout) rootView, appBarLayout, authMethodSelections, content, continueButton, progress, toolbar);
        }
        // Turns the numeric id of the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
