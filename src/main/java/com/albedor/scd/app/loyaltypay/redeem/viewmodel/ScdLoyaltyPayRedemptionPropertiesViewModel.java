package com.albedor.scd.app.loyaltypay.redeem.viewmodel;

import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

/**
 * Immutable display data of a picked redemption: the raw amount and points, the amount formatted
 * in the offer's currency, and the points formatted as a whole number.
 */
public final class ScdLoyaltyPayRedemptionPropertiesViewModel {

    private final ScdLoyaltyPayRedemptionProperties redemptionProperties;
    private final CurrencyAmountViewModel currencyAmount;
    private final String formattedSelectedPoints;

    public ScdLoyaltyPayRedemptionPropertiesViewModel(
            ScdLoyaltyPayRedemptionProperties redemptionProperties,
            CurrencyAmountViewModel currencyAmount,
            String formattedSelectedPoints) {
        this.redemptionProperties = redemptionProperties;
        this.currencyAmount = currencyAmount;
        this.formattedSelectedPoints = formattedSelectedPoints;
    }

    public final ScdLoyaltyPayRedemptionProperties getRedemptionProperties() {
        return this.redemptionProperties;
    }

    public final CurrencyAmountViewModel getCurrencyAmount() {
        return this.currencyAmount;
    }

    public final String getFormattedSelectedPoints() {
        return this.formattedSelectedPoints;
    }
}
