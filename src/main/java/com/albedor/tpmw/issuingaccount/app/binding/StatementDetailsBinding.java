/*
 * Binds the statement details screen layout by resolving six child views under a CoordinatorLayout
 * root. The one-argument inflate delegates with no parent, and the three-argument inflate hands
 * the inflated root to bind. bind looks up the children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;
import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_activity_statement_details} layout.
 */
public final class StatementDetailsBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final NestedScrollView container;

    @NonNull
    public final ProgressOverlayView progress;

    @NonNull
    public final ChipGroup tagGroup;

    @NonNull
    public final Toolbar toolbar;

    private StatementDetailsBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull AppBarLayout appBarLayout,
                                    @NonNull CollapsingToolbarLayout collapsingToolbar,
                                    @NonNull NestedScrollView container,
                                    @NonNull ProgressOverlayView progress,
                                    @NonNull ChipGroup tagGroup,
                                    @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.progress = progress;
        this.tagGroup = tagGroup;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout root, which is the view to show; every child field lies below
     * it.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatementDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the return value the layout root, so bind sees the
        // CoordinatorLayout rather than parent. The root is added by hand afterwards if requested.
        View root = inflater.inflate(R.layout.tpmw_activity_statement_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementDetailsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the error after a break names the missing view. The
        // order decides the message: app_bar_layout, collapsingToolbar, container, progress,
        // tagGroup, toolbar. With both progress and toolbar absent, only progress is reported.
        int id;
        missingId:
        {
            // The appBarLayout field comes from the id app_bar_layout, the only snake_case id
            // among these lookups.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.container;
            NestedScrollView container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressOverlayView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tagGroup;
            ChipGroup tagGroup = rootView.findViewById(id);
            if (tagGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root cast throws a
            // ClassCastException if the layout root is not a CoordinatorLayout.
            return new StatementDetailsBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar,
                    container, progress, tagGroup, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
