/*
 * Immutable display model for one accepted offer. It pairs the model offer and its loyalty program
 * with preformatted date and points strings and two currency amounts. In the presenter it is
 * produced by mapper.toAgreementModel and passed to the list builder. Equality and hashing cover
 * all seven fields, so two instances built from equal inputs compare equal.
 */
package com.albedor.scd.app.loyaltypay.offers.viewmodel;

import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptedOfferViewModel {

    /**
     * Source offer kept alongside the formatted values so consumers can reach data not carried in
     * the strings.
     */
    private final AcceptedOffer scdLoyaltyOffer;
    private final LoyaltyProgram loyaltyPayProgram;
    private final String formattedAuthorizationDate;
    private final String formattedAcceptedOn;
    private final CurrencyAmountViewModel paymentCurrencyAmount;
    private final CurrencyAmountViewModel redeemedCurrencyAmount;
    private final String formattedRedeemedPoints;

    public AcceptedOfferViewModel(
            AcceptedOffer scdLoyaltyOffer,
            LoyaltyProgram loyaltyPayProgram,
            String formattedAuthorizationDate,
            String formattedAcceptedOn,
            CurrencyAmountViewModel paymentCurrencyAmount,
            CurrencyAmountViewModel redeemedCurrencyAmount,
            String formattedRedeemedPoints) {
        this.scdLoyaltyOffer = scdLoyaltyOffer;
        this.loyaltyPayProgram = loyaltyPayProgram;
        this.formattedAuthorizationDate = formattedAuthorizationDate;
        this.formattedAcceptedOn = formattedAcceptedOn;
        this.paymentCurrencyAmount = paymentCurrencyAmount;
        this.redeemedCurrencyAmount = redeemedCurrencyAmount;
        this.formattedRedeemedPoints = formattedRedeemedPoints;
    }

    public final String getFormattedAcceptedOn() {
        return this.formattedAcceptedOn;
    }

    public final String getFormattedAuthorizationDate() {
        return this.formattedAuthorizationDate;
    }

    public final String getFormattedRedeemedPoints() {
        return this.formattedRedeemedPoints;
    }

    public final LoyaltyProgram getLoyaltyPayProgram() {
        return this.loyaltyPayProgram;
    }

    public final CurrencyAmountViewModel getPaymentCurrencyAmount() {
        return this.paymentCurrencyAmount;
    }

    public final CurrencyAmountViewModel getRedeemedCurrencyAmount() {
        return this.redeemedCurrencyAmount;
    }

    public final AcceptedOffer getScdLoyaltyOffer() {
        return this.scdLoyaltyOffer;
    }

    /**
     * Each field except the program goes through Intrinsics.areEqual, which treats two nulls as
     * equal and otherwise calls equals. The program is compared by reference, so two distinct but
     * equal program objects make the models unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AcceptedOfferViewModel)) return false;

        AcceptedOfferViewModel that = (AcceptedOfferViewModel) other;

        if (!Intrinsics.areEqual(scdLoyaltyOffer, that.scdLoyaltyOffer)) return false;
        if (loyaltyPayProgram != that.loyaltyPayProgram) return false;
        if (!Intrinsics.areEqual(formattedAuthorizationDate, that.formattedAuthorizationDate)) return false;
        if (!Intrinsics.areEqual(formattedAcceptedOn, that.formattedAcceptedOn)) return false;
        if (!Intrinsics.areEqual(paymentCurrencyAmount, that.paymentCurrencyAmount)) return false;
        if (!Intrinsics.areEqual(redeemedCurrencyAmount, that.redeemedCurrencyAmount)) return false;
        if (!Intrinsics.areEqual(formattedRedeemedPoints, that.formattedRedeemedPoints)) return false;

        return true;
    }

    /**
     * Folds the seven field hashes in declaration order with multiplier 31. For two fields with
     * hashes 97 and 98 the fold gives 97 * 31 + 98 = 3105; larger values wrap in int arithmetic.
     * Every field is dereferenced directly, so the fields must be non-null here.
     */
    @Override
    public int hashCode() {
        int result = scdLoyaltyOffer.hashCode();
        result = 31 * result + loyaltyPayProgram.hashCode();
        result = 31 * result + formattedAuthorizationDate.hashCode();
        result = 31 * result + formattedAcceptedOn.hashCode();
        result = 31 * result + paymentCurrencyAmount.hashCode();
        result = 31 * result + redeemedCurrencyAmount.hashCode();
        result = 31 * result + formattedRedeemedPoints.hashCode();
        return result;
    }

    /**
     * The text begins with ScdLoyaltyPayAcceptedOfferViewModel, not the simple class name, which
     * matters when searching logs.
     */
    @Override
    public String toString() {
        return "ScdLoyaltyPayAcceptedOfferViewModel(scdLoyaltyOffer=" + this.scdLoyaltyOffer + ", loyaltyPayProgram=" + this.loyaltyPayProgram + ", formattedAuthorizationDate=" + this.formattedAuthorizationDate + ", formattedAcceptedOn=" + this.formattedAcceptedOn + ", paymentCurrencyAmount=" + this.paymentCurrencyAmount + ", redeemedCurrencyAmount=" + this.redeemedCurrencyAmount + ", formattedRedeemedPoints=" + this.formattedRedeemedPoints + ")";
    }
}
