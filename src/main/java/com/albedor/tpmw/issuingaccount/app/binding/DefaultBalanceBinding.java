/*
 * Wraps the default balance layout and exposes its balance container, button and divider as public
 * final fields. inflate builds the view tree and passes its root to bind. bind finds each child by
 * id and throws, naming the first id it cannot find.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_layout_default_balance_view} layout.
 */
public final class DefaultBalanceBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout balanceContainer;

    @NonNull
    public final Button button;

    @NonNull
    public final View divider;

    private DefaultBalanceBinding(@NonNull LinearLayout rootView,
                                  @NonNull FrameLayout balanceContainer,
                                  @NonNull Button button,
                                  @NonNull View divider) {
        this.rootView = rootView;
        this.balanceContainer = balanceContainer;
        this.button = button;
        this.divider = divider;
    }

    @NonNull
    public static DefaultBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached so that inflate returns the layout root rather
        // than parent. attachToParent only decides whether the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.tpmw_layout_default_balance_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultBalanceBinding bind(@NonNull View rootView) {
        // Lookups run balanceContainer, then button, then divider. On a miss, break leaves the
        // labelled block with id still naming that view. For example, if only button is absent,
        // the message names the button id and divider is never looked up.
        int id;
        missingId:
        {
            id = R.id.balanceContainer;
            FrameLayout balanceContainer = rootView.findViewById(id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other root type ends in a
            // ClassCastException.
            return new DefaultBalanceBinding((LinearLayout) rootView, balanceContainer, button, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
