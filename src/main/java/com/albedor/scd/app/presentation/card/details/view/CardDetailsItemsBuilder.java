/*
 * Turns a loaded card model into the ordered label/value rows for the card details widget. The
 * holder name and masked card number rows are added only when their optional values are present.
 * The scheme, status and expiry rows are added for every card, and the built list's visible items
 * are returned.
 */
package com.albedor.scd.app.presentation.card.details.view;

import android.content.Context;

import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.core.util.KeyValueList;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.swisscard.prod.R;

import java.util.List;

public class CardDetailsItemsBuilder {

    private final Context context;


    CardDetailsItemsBuilder(Context context) {
        this.context = context;
    }


    /**
     * Rows are added in this order: holder name, scheme, status, masked number, expiry. For a card
     * with no title and no last digits, only the scheme, status and expiry rows are added.
     */
    public List<KeyValueElement> buildItems(CardViewModel card) {
        KeyValueList.Builder builder = new KeyValueList.Builder(context);
        if (card.getOptionalTitle().isPresent()) {
            builder.addField(R.string.scd_cardDetailsScreen_cardHolderNameTitle_text, card.getOptionalTitle().get());
        }
        builder.addField(R.string.scd_cardDetailsScreen_cardSchemeTitle_text, card.getSchemeLocalization())
                .addField(R.string.scd_cardDetailsScreen_statusLabel_text, card.getStateLocalization());
        if (card.getLastDigits().isPresent()) {
            builder.addField(R.string.scd_cardDetailsScreen_cardNumberTitle_text, CardTextFormatter.maskPan(card.getLastDigits().get()));
        }
        builder.addField(R.string.scd_cardDetailsScreen_cardExpiryTitle_text, DateUtils2.formatExpiry(card.getTitle()));
        KeyValueList keyValueList = builder.build();
        return keyValueList.visibleItems();
    }
}
