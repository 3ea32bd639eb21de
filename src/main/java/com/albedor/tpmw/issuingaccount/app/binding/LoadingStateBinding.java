/*
 * Wraps the dashboard loading-state layout, which holds one skeleton image. inflate builds the
 * tree, and bind resolves the skeleton or throws, naming its id.
 */
package com.albedor.tpmw.issuingaccount.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * View binding for the {@code tpmw_layout_issuing_account_dashboard_loading_state} layout.
 */
public final class LoadingStateBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView skeleton;

    private LoadingStateBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView skeleton) {
        this.rootView = rootView;
        this.skeleton = skeleton;
    }

    /**
     * Returns the root given to bind, which is the view inflate adds to parent when attachToParent
     * is true.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root, which bind needs; the
        // optional addView follows.
        View root = inflater.inflate(R.layout.tpmw_layout_issuing_account_dashboard_loading_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With a single lookup the labelled block has only two outcomes: the skeleton is
            // found, or the error names R.id.skeleton.
            id = R.id.skeleton;
            ImageView skeleton = rootView.findViewById(id);
            if (skeleton == null) {
                break missingId;
            }

            return new LoadingStateBinding((ConstraintLayout) rootView, skeleton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
