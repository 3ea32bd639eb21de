/*
 * Inflates or wraps the dashboard header layout and puts its account name text, account switcher
 * and tab layout into public final fields. inflate creates the view tree and hands its root to
 * bind. bind looks up each child by id and either returns a binding holding all three or throws,
 * naming the first missing id.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.presentation.switcher.view.TpmwIssuingAccountSwitcherView;

/**
 * View binding for the {@code tpmw_layout_issuing_account_dashboard_header} layout.
 */
public final class DashboardHeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TpmwIssuingAccountSwitcherView accountSwitcher;

    @NonNull
    public final TabLayout tabLayout;

    private DashboardHeaderBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView accountName,
                                   @NonNull TpmwIssuingAccountSwitcherView accountSwitcher,
                                   @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountSwitcher = accountSwitcher;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and it
        // returns the layout's own root rather than parent, which bind needs. The root is added by
        // hand afterwards only when asked.
        View root = inflater.inflate(R.layout.tpmw_layout_issuing_account_dashboard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a break the error names exactly
        // the view that was not found. Lookups run in field order and stop at the first miss.
        int id;
        missingId:
        {
            id = R.id.accountName;
            TextView accountName = rootView.findViewById(id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.accountSwitcher;
            TpmwIssuingAccountSwitcherView accountSwitcher = rootView.findViewById(id);
            if (accountSwitcher == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails with a
            // ClassCastException even when all children exist.
            return new DashboardHeaderBinding((ConstraintLayout) rootView, accountName, accountSwitcher,
                    tabLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message, which is
        // then thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
