/*
 * Holds typed references to the views of layout tpmw_layout_card_action_bottom_sheet. It follows
 * the same flow as the other bindings: inflate() inflates without attaching, optionally adds the
 * root to the parent, and calls bind(). bind() looks up four required ids in turn and throws
 * NullPointerException naming the first one that is missing. The root must be a ConstraintLayout.
 */
package com.albedor.tpmw.card.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

/**
 * A view binding class for the TPMW Card App layout {@code tpmw_layout_card_action_bottom_sheet}.
 */
public final class CardActionBottomSheetBinding
        {

    private final ConstraintLayout rootView;

    public final ProgressButton actionButton;

    public final MaterialButton cancelButton;

    public final TextView description;

    public final TextView title;

    private CardActionBottomSheetBinding(ConstraintLayout rootView,
                                         ProgressButton actionButton, MaterialButton cancelButton,
                                         TextView description, TextView title) {
            this.rootView = rootView;
            this.actionButton = actionButton;
            this.cancelButton = cancelButton;
            this.description = description;
            this.title = title;
        }

    public ConstraintLayout getRootView() {
        return rootView;

    }

    /**
     * Four lookups run in a fixed order, and the constructor is reached only when every one finds
     * its view.
     */
    public static CardActionBottomSheetBinding bind(View rootView) {

            // id keeps the last looked-up view id so a missing view can be reported.
            int id;
            // A break leaves id set to the lookup that failed, so the message names the right
            // resource.
            missingId: {
                id = R.id.actionButton;
                ProgressButton actionButton = rootView.findViewById(id);
                if (actionButton == null) {
                    break missingId;
                }

                // The cancel button is found under R.id.cancel, not an id named after the field.
                id = R.id.cancel;
                MaterialButton cancelButton = rootView.findViewById(id);
                if (cancelButton == null) {
                    break missingId;
                }

                id = R.id.description;
                TextView description = rootView.findViewById(id);
                if (description == null) {
                    break missingId;
                }

                id = R.id.title;
                TextView title = rootView.findViewById(id);
                if (title == null) {
                    break missingId;
                }

                // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
                return new CardActionBottomSheetBinding((ConstraintLayout) rootView, actionButton,
                        cancelButton, description, title);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

    /**
     * Inflate, consume and bind a new view.
     */
    public static CardActionBottomSheetBinding inflate(LayoutInflater inflater) {
            // With a null parent the root stays detached and gets no layout params from a parent.
            return inflate(inflater, null, false);
        }

    /**
     * Inflate, consume and bind a new view.
     */
    public static CardActionBottomSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        
            // Passing false returns the inflated root itself, and attaching is done separately
            // below.
            View root = inflater.inflate(R.layout.tpmw_layout_card_action_bottom_sheet, parent, false);
            if (attachToParent) {
                // A null parent with attachToParent set to true throws NullPointerException here.
                parent.addView(root);
            }
    return bind(root);
        }

                    }
