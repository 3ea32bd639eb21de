/*
 * Binds one statement list row: a currency amount view and three text views for date, state and
 * title, under a ConstraintLayout root. inflate creates the row and passes it to bind. bind
 * resolves each child by id in a fixed order and throws for the first id it cannot find.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_layout_statement_list_item} layout.
 */
public final class StatementListItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CurrencyAmountView amount;

    @NonNull
    public final TextView formattedDate;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView title;

    private StatementListItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CurrencyAmountView amount,
                                     @NonNull TextView formattedDate,
                                     @NonNull TextView stateText,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.amount = amount;
        this.formattedDate = formattedDate;
        this.stateText = stateText;
        this.title = title;
    }

    /**
     * The root is the row view itself; the child fields are the views to fill for each statement.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so bind receives the row root. When attachToParent is
        // true, the row is added to parent only afterwards.
        View root = inflater.inflate(R.layout.tpmw_layout_statement_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementListItemBinding bind(@NonNull View rootView) {
        // id keeps the current lookup, so after a break it still names the missing view, and
        // getResourceName turns it into a readable name. Lookups stop at the first miss, so a
        // missing amount is reported before formattedDate, stateText or title.
        int id;
        missingId:
        {
            id = R.id.amount;
            CurrencyAmountView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.formattedDate;
            TextView formattedDate = rootView.findViewById(id);
            if (formattedDate == null) {
                break missingId;
            }

            id = R.id.stateText;
            TextView stateText = rootView.findViewById(id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Cast to ConstraintLayout; a row root of any other type throws a ClassCastException.
            return new StatementListItemBinding((ConstraintLayout) rootView, amount, formattedDate,
                    stateText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
