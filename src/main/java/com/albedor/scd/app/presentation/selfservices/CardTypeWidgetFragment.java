/*
 * Shows a card's name, description and optional expiry date in a small widget. Values reach the
 * view in two ways: newInstance and fromModel store them in the argument bundle, which
 * onCreateView reads back under the same keys, and callers can also push new values later through
 * updateContent or showNameAndDescription. updateContent silently ignores calls made before the
 * view exists, so values meant for first display must go through the arguments.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.BaseCardDetailsBinding;
import com.albedor.scd.app.core.util.view.SpannableTextKt;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.swisscard.prod.R;

public class CardTypeWidgetFragment extends Fragment {

    private BaseCardDetailsBinding binding;

    /**
     * Copies the model's name, description, expiry date and title flag into the arguments via
     * newInstance.
     */
    public static CardTypeWidgetFragment fromModel(ScdCardWidgetModel cardModel) {
        return CardTypeWidgetFragment.newInstance(cardModel.getName(), cardModel.getDescription(), cardModel
                .getExpiryDate(), cardModel.getShowCardTitle());
    }

    public static CardTypeWidgetFragment newInstance(String cardName, String cardDescription, String cardExpiryDate, boolean showCardTitle) {
        CardTypeWidgetFragment fragment = new CardTypeWidgetFragment();
        Bundle args = new Bundle();
        // These key strings must match the ones read in onCreateView; a mismatch makes getString
        // return null and the card show empty text.
        args.putString("card_name_key", cardName);
        args.putString("card_description_key", cardDescription);
        args.putString("card_expiration_date_key", cardExpiryDate);
        args.putBoolean("show_card_title", showCardTitle);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds "prefix date" and colours only the date part with the brand primary colour, e.g. date
     * "12/29" gives the resource prefix, a space, then a coloured "12/29".
     */
    private void showExpiryDate(String expirationDate) {
        binding.expirationDate.setVisibility(View.VISIBLE);
        final Context context = binding.expirationDate.getContext();
        final String expirationDateText = context.getString(R.string
                .scd_declinedAuth_cardNotEffective_cardExpiryDatePrefixLabel_text) + " " + expirationDate;

        int color = BrandingColors.getPrimaryColor(context);
        SpannableTextKt.setColoredSpan(binding.expirationDate, expirationDateText,
                expirationDate, color);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_layout_selfservice_cardtype_widget, container, false);
        Bundle args = getArguments();
        // Without arguments nothing is filled and the layout defaults remain.
        if (args != null) {
            updateContent(args.getString("card_name_key"), args.getString("card_description_key"), args.getString
                    ("card_expiration_date_key"), args.getBoolean("show_card_title"));
        }
        return binding.getRoot();
    }

    /**
     * @param cardName        the name of the card
     * @param cardDescription the description of the card
     */
    public void showNameAndDescription(String cardName, String cardDescription) {
        // Always shows the title and passes no expiry date, so an expiry line already shown stays
        // as it was.
        updateContent(cardName, cardDescription, null, true);
    }

    /**
     * @param cardName        the name of the card
     * @param cardDescription the description of the card
     * @param cardExpiryDate  expiration date, shown only if it is not null
     * @param showCardTitle   flag which shows/hides the card title
     */
    public void updateContent(String cardName, String cardDescription, String cardExpiryDate, boolean showCardTitle) {
        // Before onCreateView the binding is null and the call is dropped rather than buffered.
        if (binding == null) {
            return;
        }
        binding.cardTypeTitle.setVisibility(showCardTitle ? View.VISIBLE : View.GONE);
        binding.cardName.setText(cardName);
        // The description goes into the title view, whose visibility is controlled by
        // showCardTitle.
        binding.cardTypeTitle.setText(cardDescription);

        // A null date leaves the expiry view untouched; it is made visible here but never hidden
        // again.
        if (cardExpiryDate != null) {
            showExpiryDate(cardExpiryDate);
        }
    }

}
