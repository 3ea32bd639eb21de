/*
 * Binds a statement list section header, whose one text view shows the year. inflate builds the
 * header, and bind resolves the year view or throws, naming its id.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_layout_statement_section_item} layout.
 */
public final class StatementSectionItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView year;

    private StatementSectionItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView year) {
        this.rootView = rootView;
        this.year = year;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the header root exactly as given to bind.
        return rootView;
    }

    @NonNull
    public static StatementSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the header root; the optional addView
        // follows.
        View root = inflater.inflate(R.layout.tpmw_layout_statement_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementSectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // There is only one lookup, so a thrown message always names the year id.
            id = R.id.year;
            TextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            return new StatementSectionItemBinding((ConstraintLayout) rootView, year);
        }
        // getResourceName converts the numeric id into its full resource name for the
        // NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
