/*
 * Gives typed access to the fifteen child views of the 3DS auth screen layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the inflate overloads or hand
 * an already inflated root to bind. Both paths end in bind, which looks up every child by ID and
 * fails fast when any of them is absent. The binding only holds references to the views, so the
 * caller owns their state and lifecycle.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.threeds.auth.ui.R;

/**
 * Generated from the auth activity layout.
 */
public final class AuthActivityBinding {
    
    /**
     * Kept private and exposed through getRootView. The public fields below are the layout's
     * children, and each is non-null because bind refuses to build a binding with a missing view.
     */
    private final NestedScrollView rootView;
    
    public final LinearLayout actions;
    public final TextView authDescription;
    public final TextView authTitle;
    public final ImageView authorizationLogo;
    public final ImageView bankLogo;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout container;
    public final CardView headerCardView;
    public final KeyValuesView keyValueItems;
    public final ProgressButton negativeButton;
    public final ProgressButton neutralButton;
    public final ProgressButton positiveButton;
    public final ProgressBar progressBar;
    public final ImageView schemeLogo;
    public final TextView serviceName;
    
    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AuthActivityBinding(
            NestedScrollView rootView,
            LinearLayout actions,
            TextView authDescription,
            TextView authTitle,
            ImageView authorizationLogo,
            ImageView bankLogo,
            ConstraintLayout constraintLayout,
            ConstraintLayout container,
            CardView headerCardView,
            KeyValuesView keyValueItems,
            ProgressButton negativeButton,
            ProgressButton neutralButton,
            ProgressButton positiveButton,
            ProgressBar progressBar,
            ImageView schemeLogo,
            TextView serviceName) {
        this.rootView = rootView;
        this.actions = actions;
        this.authDescription = authDescription;
        this.authTitle = authTitle;
        this.authorizationLogo = authorizationLogo;
        this.bankLogo = bankLogo;
        this.constraintLayout = constraintLayout;
        this.container = container;
        this.headerCardView = headerCardView;
        this.keyValueItems = keyValueItems;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.progressBar = progressBar;
        this.schemeLogo = schemeLogo;
        this.serviceName = serviceName;
    }

    public NestedScrollView getRootView() {
        return rootView;
    }

    @NonNull
    public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout params from the XML are
        // not applied by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The layout is always inflated unattached and then added by hand when requested. That way
        // the returned root is the layout's own root rather than the parent, which is what bind
        // needs in order to cast it to NestedScrollView.
        View root = inflater.inflate(R.layout.tpmw_activity_3ds_auth, parent, false);
        if (attachToRoot) {
            // Only reached when attachToRoot is true, and parent must then be non-null because it
            // is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthActivityBinding bind(@NonNull View rootView) {
        // Holds the ID of the view most recently looked up, so after a break it names the view
        // that was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below instead of nesting
        // fifteen if statements. Lookups run in a fixed order, so when several views are absent
        // the first in this order is the one reported. For example, if both authTitle and bankLogo
        // are missing, the message names authTitle.
        missingId: {
            id = R.id.actions;
            LinearLayout actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.authDescription;
            TextView authDescription = rootView.findViewById(id);
            if (authDescription == null) {
                break missingId;
            }

            id = R.id.authTitle;
            TextView authTitle = rootView.findViewById(id);
            if (authTitle == null) {
                break missingId;
            }

            id = R.id.authorizationLogo;
            ImageView authorizationLogo = rootView.findViewById(id);
            if (authorizationLogo == null) {
                break missingId;
            }

            id = R.id.bankLogo;
            ImageView bankLogo = rootView.findViewById(id);
            if (bankLogo == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.headerCardView;
            CardView headerCardView = rootView.findViewById(id);
            if (headerCardView == null) {
                break missingId;
            }

            id = R.id.keyValueItems;
            KeyValuesView keyValueItems = rootView.findViewById(id);
            if (keyValueItems == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            ProgressButton negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.neutralButton;
            ProgressButton neutralButton = rootView.findViewById(id);
            if (neutralButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            ProgressButton positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.schemeLogo;
            ImageView schemeLogo = rootView.findViewById(id);
            if (schemeLogo == null) {
                break missingId;
            }

            id = R.id.serviceName;
            TextView serviceName = rootView.findViewById(id);
            if (serviceName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the bound root is a
            // NestedScrollView; any other root view throws ClassCastException here rather than a
            // missing-ID error.
            return new AuthActivityBinding((NestedScrollView) rootView, actions, authDescription,
                    authTitle, authorizationLogo, bankLogo, constraintLayout, container,
                    headerCardView, keyValueItems, negativeButton, neutralButton, positiveButton,
                    progressBar, schemeLogo, serviceName);
        }
        // Turns the numeric ID into its full resource name, in the package:id/name form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so
        // callers that catch by type must catch that exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
