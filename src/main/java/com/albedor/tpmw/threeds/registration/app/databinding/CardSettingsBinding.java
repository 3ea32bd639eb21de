/*
 * Wraps the card settings layout: a coordinator root with a settings container, a swipe-to-refresh
 * layout and a toolbar. inflate builds the tree, and bind resolves the three children, throwing
 * with the resource name of the first missing one.
 */
package com.albedor.tpmw.threeds.registration.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.albedor.tpmw.threeds.registration.app.R;

/**
 * A view binding class for the layout {@code tpmw_activity_3ds_card_settings}.
 */
public final class CardSettingsBinding {

    private final CoordinatorLayout rootView;

    public final FrameLayout settings;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    private CardSettingsBinding(CoordinatorLayout rootView, FrameLayout settings, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.settings = settings;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from one and is not attached.
     */
    public static CardSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent given here only supplies layout params; addView below does the attaching when
        // asked.
        View root = inflater.inflate(R.layout.tpmw_activity_3ds_card_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child; the first missing one is reported by its resource name.
     */
    public static CardSettingsBinding bind(View rootView) {
        int id;
        // Checks run in field order, and a break leaves id set to the lookup that failed.
        missingId: {
            id = R.id.settings;
            FrameLayout settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all three lookups found a view; the cast needs a CoordinatorLayout
            // root.
            return new CardSettingsBinding((CoordinatorLayout) rootView, settings, swipeRefresh, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown for any missing view, carrying its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
