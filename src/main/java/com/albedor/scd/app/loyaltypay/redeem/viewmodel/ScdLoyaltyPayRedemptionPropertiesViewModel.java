package com.albedor.scd.app.loyaltypay.redeem.viewmodel;

import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

import kotlin.jvm.internal.Intrinsics;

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScdLoyaltyPayRedemptionPropertiesViewModel)) return false;

        ScdLoyaltyPayRedemptionPropertiesViewModel that = (ScdLoyaltyPayRedemptionPropertiesViewModel) other;

        return Intrinsics.areEqual(redemptionProperties, that.redemptionProperties)
                && Intrinsics.areEqual(currencyAmount, that.currencyAmount)
                && Intrinsics.areEqual(formattedSelectedPoints, that.formattedSelectedPoints);
    }

    @Override
    public int hashCode() {
        int result = redemptionProperties.hashCode();
        result = 31 * result + currencyAmount.hashCode();
        result = 31 * result + formattedSelectedPoints.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ScdLoyaltyPayRedemptionPropertiesViewModel(redemptionProperties=" + this.redemptionProperties + ", currencyAmount=" + this.currencyAmount + ", formattedSelectedPoints=" + this.formattedSelectedPoints + ")";
    }
}
