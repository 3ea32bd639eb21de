/*
 * Binds one whitelisted merchant row: a checkbox, a date text, a divider and a title under a
 * constraint-layout root. It has only the three-argument inflate, which creates the row and passes
 * it to bind. bind finds each child by id and throws with the resource name of the first missing
 * one.
 */
package com.albedor.tpmw.threeds.registration.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.albedor.tpmw.threeds.registration.app.R;

/**
 * A view binding class for the layout {@code tpmw_item_3ds_whitelisted_merchant}.
 */
public final class WhitelistedMerchantItemBinding {

    private final ConstraintLayout rootView;

    public final CheckBox checkbox;
    public final TextView date;
    public final View divider;
    public final TextView title;

    private WhitelistedMerchantItemBinding(ConstraintLayout rootView, CheckBox checkbox, TextView date, View divider, TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.date = date;
        this.divider = divider;
        this.title = title;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static WhitelistedMerchantItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params without attaching; addView attaches only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tpmw_item_3ds_whitelisted_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child; the first missing one is reported by its resource name.
     */
    public static WhitelistedMerchantItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, and a null result breaks out so the message names that
        // view.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }
            id = R.id.divider;
            // The divider is looked up as a plain View, so any view type with this id passes.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // All four children were found; the root must be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new WhitelistedMerchantItemBinding((ConstraintLayout) rootView, checkbox, date, divider, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
