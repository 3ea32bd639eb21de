package com.albedor.scd.app.account;

import androidx.annotation.Nullable;

import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.common.additionalinfo.Item;

/**
 * Rules that depend on the cardholder of a card.
 */
public final class CardholderUtils {

    private CardholderUtils() {
    }

    /**
     * Only the primary cardholder may see the PIN: the card's additional info item
     * "belongsToPrimaryCardholder" must read "true" (ignoring case). A missing card or item
     * counts as not allowed.
     */
    public static boolean isShowPinAllowed(@Nullable CardViewModel card) {
        if (card == null) {
            return false;
        }
        Item value = card.getTpmwCard().getAdditionalInfo().getItems().get("belongsToPrimaryCardholder");
        return value != null && Boolean.parseBoolean(String.valueOf(value.getValue()));
    }
}
