/*
 * Binds the statements fragment layout, pairing an empty-state text view with the statement
 * RecyclerView. inflate creates the tree and passes its root to bind. bind resolves both children
 * by id and throws, naming the first one missing.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_fragment_statements} layout.
 */
public final class StatementsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyState;

    @NonNull
    public final RecyclerView statementList;

    private StatementsBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextView emptyState,
                              @NonNull RecyclerView statementList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.statementList = statementList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the fragment root rather than parent; attaching, if
        // asked, follows.
        View root = inflater.inflate(R.layout.tpmw_fragment_statements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.emptyState;
            TextView emptyState = rootView.findViewById(id);
            if (emptyState == null) {
                break missingId;
            }

            // The statementList field is looked up under the id tpmwStatementList, so renaming the
            // id in the layout must be mirrored here.
            id = R.id.tpmwStatementList;
            RecyclerView statementList = rootView.findViewById(id);
            if (statementList == null) {
                break missingId;
            }

            return new StatementsBinding((ConstraintLayout) rootView, emptyState, statementList);
        }
        // Reached only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
