/*
 * Binding for layout_cards_switcher_item, whose root view is itself the TpmwCardStateImageView.
 * bind() therefore does no child lookups, and stateImage and the root are the same object.
 */
package com.albedor.tpmw.card.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.presentation.image.view.TpmwCardStateImageView;

import java.util.Objects;

/**
 * A view binding class for the TPMW Card App layout {@code layout_cards_switcher_item}.
 */
public final class CardSwitcherItemBinding
        {

    private final TpmwCardStateImageView rootView;

    public final TpmwCardStateImageView stateImage;

    private CardSwitcherItemBinding(TpmwCardStateImageView rootView,
                                    TpmwCardStateImageView stateImage) {
            this.rootView = rootView;
            this.stateImage = stateImage;
        }

    public TpmwCardStateImageView getRootView() {
        return rootView;

    }

    public static CardSwitcherItemBinding bind(View rootView) {

        // A null root fails here with a message naming rootView. A root of any other type fails at
        // the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

            TpmwCardStateImageView stateImage = (TpmwCardStateImageView) rootView;

        return new CardSwitcherItemBinding((TpmwCardStateImageView) rootView, stateImage);
        }

    /**
     * Inflate, consume and bind a new view.
     */
    public static CardSwitcherItemBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {

            // Inflating without attaching returns the item view itself, which bind() then casts.
            // Attaching to the parent happens separately.
            View root = inflater.inflate(R.layout.layout_cards_switcher_item, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            }
