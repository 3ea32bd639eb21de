/*
 * Binds the merchant whitelist layout: an empty-state container, the merchant list, a
 * swipe-to-refresh layout and a toolbar under a coordinator root. Both inflate overloads end in
 * bind. bind looks the four children up by id in field order and throws with the resource name of
 * the first missing one.
 */
package com.albedor.tpmw.threeds.registration.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.albedor.tpmw.threeds.registration.app.R;

/**
 * A view binding class for the layout {@code tpmw_activity_3ds_merchant_whitelist}.
 */
public final class MerchantWhitelistBinding {

    private final CoordinatorLayout rootView;

    public final FrameLayout emptyStateContainer;
    public final RecyclerView merchantList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    private MerchantWhitelistBinding(CoordinatorLayout rootView, FrameLayout emptyStateContainer, RecyclerView merchantList, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyStateContainer = emptyStateContainer;
        this.merchantList = merchantList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public static MerchantWhitelistBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static MerchantWhitelistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root. The root is added to parent
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.tpmw_activity_3ds_merchant_whitelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child; the first missing one is reported by its resource name.
     */
    public static MerchantWhitelistBinding bind(View rootView) {
        // Set before each lookup so the throw below can name the view that was not found.
        int id;
        // A break skips straight to the throw; passing all four checks returns the binding.
        missingId: {
            id = R.id.emptyStateContainer;
            FrameLayout emptyStateContainer = rootView.findViewById(id);
            if (emptyStateContainer == null) {
                break missingId;
            }
            id = R.id.merchantList;
            RecyclerView merchantList = rootView.findViewById(id);
            if (merchantList == null) {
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
            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new MerchantWhitelistBinding((CoordinatorLayout) rootView, emptyStateContainer, merchantList, swipeRefresh, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
