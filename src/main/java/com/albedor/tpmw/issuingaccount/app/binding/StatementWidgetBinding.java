/*
 * Binds the statement widget fragment layout. It holds an empty-state view, a progress bar, a
 * title, and an included block bound through StatementsAvailableBinding. inflate builds the tree
 * and passes its root to bind. bind resolves its own children in order and hands the included
 * block's root to StatementsAvailableBinding.bind, so the widget binding exists only when both
 * levels resolve.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.emptystate.TpmwEmptyStateView;
import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_fragment_statement_widget} layout.
 */
public final class StatementWidgetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TpmwEmptyStateView emptyState;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A nested binding rather than a view; its children are reached through it, for example
     * statementsAvailableLayout.showMoreButton.
     */
    @NonNull
    public final StatementsAvailableBinding statementsAvailableLayout;

    @NonNull
    public final TextView title;

    private StatementWidgetBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TpmwEmptyStateView emptyState,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull StatementsAvailableBinding statementsAvailableLayout,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.statementsAvailableLayout = statementsAvailableLayout;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tpmw_fragment_statement_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.emptyState;
            TpmwEmptyStateView emptyState = rootView.findViewById(id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The include is looked up as a plain View because it is passed on to the nested bind,
            // not cast here.
            id = R.id.statementsAvailableLayout;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }
            // A miss inside the include throws from StatementsAvailableBinding.bind with that
            // layout's id, not through this method's missingId block. Because this runs before the
            // title lookup, a broken include is reported even when title is also missing.
            StatementsAvailableBinding statementsAvailableLayout = StatementsAvailableBinding.bind(view);

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new StatementWidgetBinding((ConstraintLayout) rootView, emptyState, progressBar,
                    statementsAvailableLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
