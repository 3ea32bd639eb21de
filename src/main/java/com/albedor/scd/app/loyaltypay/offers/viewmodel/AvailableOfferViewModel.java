/*
 * Immutable display model for one available offer. It pairs the model offer and its loyalty
 * program with preformatted authorization and valid-to dates, payment and redeemable currency
 * amounts, and a default points string. Its layout mirrors AcceptedOfferViewModel, with valid-to
 * and redeemable values in place of accepted-on and redeemed ones. Equality and hashing cover all
 * seven fields.
 */
package com.albedor.scd.app.loyaltypay.offers.viewmodel;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableOfferViewModel {

    /**
     * Source offer kept so consumers can reach fields that were not preformatted.
     */
    private final AvailableOffer scdLoyaltyOffer;
    private final LoyaltyProgram loyaltyPayProgram;
    private final String formattedAuthorizationDate;
    private final String formattedValidTo;
    private final CurrencyAmountViewModel paymentCurrencyAmount;
    private final CurrencyAmountViewModel redeemableCurrencyAmount;
    /**
     * Default points shown for redemption, already formatted for display.
     */
    private final String formattedDefaultRedeemablePoints;

    public AvailableOfferViewModel(
            AvailableOffer scdLoyaltyOffer,
            LoyaltyProgram loyaltyPayProgram,
            String formattedAuthorizationDate,
            String formattedValidTo,
            CurrencyAmountViewModel paymentCurrencyAmount,
            CurrencyAmountViewModel redeemableCurrencyAmount,
            String formattedDefaultRedeemablePoints) {
        this.scdLoyaltyOffer = scdLoyaltyOffer;
        this.loyaltyPayProgram = loyaltyPayProgram;
        this.formattedAuthorizationDate = formattedAuthorizationDate;
        this.formattedValidTo = formattedValidTo;
        this.paymentCurrencyAmount = paymentCurrencyAmount;
        this.redeemableCurrencyAmount = redeemableCurrencyAmount;
        this.formattedDefaultRedeemablePoints = formattedDefaultRedeemablePoints;
    }

    public final String getFormattedAuthorizationDate() {
        return this.formattedAuthorizationDate;
    }

    public final String getFormattedDefaultRedeemablePoints() {
        return this.formattedDefaultRedeemablePoints;
    }

    public final String getFormattedValidTo() {
        return this.formattedValidTo;
    }

    public final LoyaltyProgram getLoyaltyPayProgram() {
        return this.loyaltyPayProgram;
    }

    public final CurrencyAmountViewModel getPaymentCurrencyAmount() {
        return this.paymentCurrencyAmount;
    }

    public final CurrencyAmountViewModel getRedeemableCurrencyAmount() {
        return this.redeemableCurrencyAmount;
    }

    public final AvailableOffer getScdLoyaltyOffer() {
        return this.scdLoyaltyOffer;
    }

    /**
     * Fields go through Intrinsics.areEqual (null-safe, two nulls equal) except the program, which
     * must be the same reference for equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AvailableOfferViewModel)) return false;

        AvailableOfferViewModel that = (AvailableOfferViewModel) other;

        if (!Intrinsics.areEqual(scdLoyaltyOffer, that.scdLoyaltyOffer)) return false;
        if (loyaltyPayProgram != that.loyaltyPayProgram) return false;
        if (!Intrinsics.areEqual(formattedAuthorizationDate, that.formattedAuthorizationDate)) return false;
        if (!Intrinsics.areEqual(formattedValidTo, that.formattedValidTo)) return false;
        if (!Intrinsics.areEqual(paymentCurrencyAmount, that.paymentCurrencyAmount)) return false;
        if (!Intrinsics.areEqual(redeemableCurrencyAmount, that.redeemableCurrencyAmount)) return false;
        if (!Intrinsics.areEqual(formattedDefaultRedeemablePoints, that.formattedDefaultRedeemablePoints))
            return false;

        return true;
    }

    /**
     * Same 31-based fold as the accepted model, over the seven fields in declaration order. For
     * hashes 1 and 2 it gives 1 * 31 + 2 = 33. Each field is dereferenced directly, so non-null
     * fields are assumed.
     */
    @Override
    public int hashCode() {
        int result = scdLoyaltyOffer.hashCode();
        result = 31 * result + loyaltyPayProgram.hashCode();
        result = 31 * result + formattedAuthorizationDate.hashCode();
        result = 31 * result + formattedValidTo.hashCode();
        result = 31 * result + paymentCurrencyAmount.hashCode();
        result = 31 * result + redeemableCurrencyAmount.hashCode();
        result = 31 * result + formattedDefaultRedeemablePoints.hashCode();
        return result;
    }

    /**
     * Output is prefixed ScdLoyaltyPayAvailableOfferViewModel rather than the simple class name.
     */
    @Override
    public String toString() {
        return "ScdLoyaltyPayAvailableOfferViewModel(scdLoyaltyOffer=" + this.scdLoyaltyOffer + ", loyaltyPayProgram=" + this.loyaltyPayProgram + ", formattedAuthorizationDate=" + this.formattedAuthorizationDate + ", formattedValidTo=" + this.formattedValidTo + ", paymentCurrencyAmount=" + this.paymentCurrencyAmount + ", redeemableCurrencyAmount=" + this.redeemableCurrencyAmount + ", formattedDefaultRedeemablePoints=" + this.formattedDefaultRedeemablePoints + ")";
    }
}
