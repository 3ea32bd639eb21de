/*
 * Holds typed references to the child views of layout tpmw_activity_card_action in public final
 * fields. inflate() inflates the layout without attaching it, adds it to the parent only on
 * request, and then calls bind(). bind() looks up each required view id in a fixed order. The
 * first lookup that returns null stops the process with a NullPointerException naming that
 * resource. The root must be a ConstraintLayout, because bind() casts it to one.
 */
package com.albedor.tpmw.card.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.presentation.details.TpmwCardTextView;
import com.albedor.tpmw.card.app.presentation.image.view.TpmwCardImageView;
import com.albedor.tpmw.core.app.presentation.elevatedframelayout.ElevatedFrameLayout;
import com.albedor.tpmw.core.app.presentation.progress.TextProgressView;

/**
 * A view binding class for the TPMW Card App layout {@code tpmw_activity_card_action}.
 */
public final class CardActionBinding
        {

    /**
     * This is the inflated or passed-in root, exposed only through getRootView().
     */
    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final ElevatedFrameLayout buttonContainer;

    public final TpmwCardImageView cardImage;

    public final TpmwCardTextView cardName;

    /**
     * This field is looked up under R.id.close, not under an id matching the field name.
     */
    public final ImageButton closeButton;

    public final TextView description;

    public final TextView errorIdentifier;

    public final TextView headline;

    public final TextProgressView progress;

    public final NestedScrollView scrollView;

    private CardActionBinding(ConstraintLayout rootView,
                              Button actionButton, ElevatedFrameLayout buttonContainer,
                              TpmwCardImageView cardImage,
                              TpmwCardTextView cardName, ImageButton closeButton,
                              TextView description, TextView errorIdentifier, TextView headline,
                              TextProgressView progress,
                              NestedScrollView scrollView) {
            this.rootView = rootView;
            this.actionButton = actionButton;
            this.buttonContainer = buttonContainer;
            this.cardImage = cardImage;
            this.cardName = cardName;
            this.closeButton = closeButton;
            this.description = description;
            this.errorIdentifier = errorIdentifier;
            this.headline = headline;
            this.progress = progress;
            this.scrollView = scrollView;
        }

    public ConstraintLayout getRootView() {
        return rootView;

    }

    /**
     * Ten lookups run in a fixed order, and all of them must succeed before the constructor is
     * reached.
     */
    public static CardActionBinding bind(View rootView) {

            // id keeps the last looked-up view id so a missing view can be reported.
            int id;
            // Breaking out of this labeled block skips the return statement and lands on the error
            // path with id still holding the failed lookup. For example, if description is
            // missing, id equals R.id.description and the message names that resource.
            missingId: {
                id = R.id.actionButton;
                Button actionButton = rootView.findViewById(id);
                if (actionButton == null) {
                    break missingId;
                }

                id = R.id.buttonContainer;
                ElevatedFrameLayout buttonContainer = rootView.findViewById(id);
                if (buttonContainer == null) {
                    break missingId;
                }

                id = R.id.cardImage;
                TpmwCardImageView cardImage = rootView.findViewById(id);
                if (cardImage == null) {
                    break missingId;
                }

                id = R.id.cardName;
                TpmwCardTextView cardName = rootView.findViewById(id);
                if (cardName == null) {
                    break missingId;
                }

                id = R.id.close;
                ImageButton closeButton = rootView.findViewById(id);
                if (closeButton == null) {
                    break missingId;
                }

                id = R.id.description;
                TextView description = rootView.findViewById(id);
                if (description == null) {
                    break missingId;
                }

                id = R.id.errorIdentifier;
                TextView errorIdentifier = rootView.findViewById(id);
                if (errorIdentifier == null) {
                    break missingId;
                }

                id = R.id.headline;
                TextView headline = rootView.findViewById(id);
                if (headline == null) {
                    break missingId;
                }

                id = R.id.progress;
                TextProgressView progress = rootView.findViewById(id);
                if (progress == null) {
                    break missingId;
                }

                id = R.id.scrollView;
                NestedScrollView scrollView = rootView.findViewById(id);
                if (scrollView == null) {
                    break missingId;
                }

                // If rootView is not a ConstraintLayout, this cast throws ClassCastException even
                // when all ten children are found.
                return new CardActionBinding((ConstraintLayout) rootView, actionButton,
                        buttonContainer, cardImage, cardName, closeButton, description,
                        errorIdentifier, headline, progress, scrollView);
            }
            // getResourceName turns the numeric id into its resource name for the message. A local
            // variable can reuse the label's name because Java keeps labels and variables in
            // separate namespaces.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

    /**
     * Inflate, consume and bind a new view.
     */
    public static CardActionBinding inflate(LayoutInflater inflater) {
            // With a null parent the root is never attached, and the inflater has no parent from
            // which to build layout params for it.
            return inflate(inflater, null, false);
        }

    /**
     * Inflate, consume and bind a new view.
     */
    public static CardActionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        
            // Inflating with attachToRoot set to false makes the inflater return the layout root
            // itself, not the parent, which is the object bind() needs.
            View root = inflater.inflate(R.layout.tpmw_activity_card_action, parent, false);
            if (attachToParent) {
                // Passing attachToParent true with a null parent throws NullPointerException here.
                parent.addView(root);
            }
    return bind(root);
        }

                    }
