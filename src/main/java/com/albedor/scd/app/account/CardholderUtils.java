package com.albedor.scd.app.account;

import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.common.additionalinfo.Item;

/**
 * Rules about the holder of a card.
 */
public final class CardholderUtils {

    private CardholderUtils() {
    }

    /**
     * The PIN may be shown for a card of the primary cardholder: its additional-info item
     * "belongsToPrimaryCardholder" reads "true" (any case). A missing card or item counts as not
     * allowed.
     */
    public static boolean isShowPinAllowed(CardViewModel card) {
        if (card == null) {
            return false;
        }
        Item value = card.getTpmwCard().getAdditionalInfo().getItems().get("belongsToPrimaryCardholder");
        return value != null && Boolean.parseBoolean(String.valueOf(value.getValue()));
    }
}
