/*
 * Binds the included block that lists available statements: a divider, a show-more button and the
 * statement RecyclerView. It has only bind and no inflate, because the block is reached through
 * the widget layout that includes it. bind throws, naming the first child id it cannot find.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the included layout that lists the available statements.
 */
public final class StatementsAvailableBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Button showMoreButton;

    @NonNull
    public final RecyclerView statementsList;

    private StatementsAvailableBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View divider,
                                       @NonNull Button showMoreButton,
                                       @NonNull RecyclerView statementsList) {
        this.rootView = rootView;
        this.divider = divider;
        this.showMoreButton = showMoreButton;
        this.statementsList = statementsList;
    }

    /**
     * Returns the include's own root, the view found under statementsAvailableLayout in the widget
     * layout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementsAvailableBinding bind(@NonNull View rootView) {
        // Lookups run divider, then showMoreButton, then statementsList. id keeps the current one,
        // so after a break the message names the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.showMoreButton;
            Button showMoreButton = rootView.findViewById(id);
            if (showMoreButton == null) {
                break missingId;
            }

            id = R.id.statementsList;
            RecyclerView statementsList = rootView.findViewById(id);
            if (statementsList == null) {
                break missingId;
            }

            // The include root is cast to ConstraintLayout, which throws a ClassCastException for
            // any other root type.
            return new StatementsAvailableBinding((ConstraintLayout) rootView, divider, showMoreButton,
                    statementsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
