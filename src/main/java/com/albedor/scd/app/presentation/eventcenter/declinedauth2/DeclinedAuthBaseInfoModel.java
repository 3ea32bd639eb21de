/*
 * Immutable value holding the display strings for one declined authorization: merchant, amount
 * with currency, formatted timestamp and description, plus an int flag. The constructor rejects
 * null strings through Kotlin's checkNotNullParameter. equals, hashCode and toString all cover the
 * five fields, so two instances built from the same values compare equal. DeclinedAuthEventMapper
 * builds it, and DeclinedAuthItemModel and DeclinedAuthCardWidgetModel both wrap it.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth2;

import kotlin.jvm.internal.Intrinsics;

public final class DeclinedAuthBaseInfoModel {
    private final String merchant;
    private final String amountAndCurrency;
    private final String timestamp;
    private final String description;
    /**
     * Stored and compared as a plain int with no range check; DeclinedAuthEventMapper always
     * passes 0 here.
     */
    private final int shouldShowDescription;

    public DeclinedAuthBaseInfoModel(String merchant, String amountAndCurrency, String timestamp, String description, int shouldShowDescription) {
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        Intrinsics.checkNotNullParameter(amountAndCurrency, "amountAndCurrency");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(description, "description");
        this.merchant = merchant;
        this.amountAndCurrency = amountAndCurrency;
        this.timestamp = timestamp;
        this.description = description;
        this.shouldShowDescription = shouldShowDescription;
    }

    public final String getAmountAndCurrency() {
        return this.amountAndCurrency;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getMerchant() {
        return this.merchant;
    }

    public final int getShouldShowDescription() {
        return this.shouldShowDescription;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; the
     * int flag is compared last with ==.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeclinedAuthBaseInfoModel)) {
            return false;
        }
        DeclinedAuthBaseInfoModel declinedAuthBaseInfoModel = (DeclinedAuthBaseInfoModel) other;
        if (!Intrinsics.areEqual(this.merchant, declinedAuthBaseInfoModel.merchant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountAndCurrency, declinedAuthBaseInfoModel.amountAndCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, declinedAuthBaseInfoModel.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, declinedAuthBaseInfoModel.description)) {
            return false;
        }
        return this.shouldShowDescription == declinedAuthBaseInfoModel.shouldShowDescription;
    }

    public int hashCode() {
        // Uses a 31-based polynomial over the four string hashes and adds the int flag as the
        // final term, so two models that differ only by a flag of 0 versus 1 hash exactly 1 apart.
        // The strings are dereferenced directly, which relies on the constructor's null checks.
        return (((((((this.merchant.hashCode() * 31) + this.amountAndCurrency.hashCode()) * 31) + this.timestamp.hashCode()) * 31) + this.description.hashCode()) * 31) + this.shouldShowDescription;
    }

    public String toString() {
        // The printed name starts with Scd, unlike the class name, so logs show
        // ScdDeclinedAuthBaseInfoModel(...).
        return "ScdDeclinedAuthBaseInfoModel(merchant=" + this.merchant + ", amountAndCurrency=" + this.amountAndCurrency + ", timestamp=" + this.timestamp + ", description=" + this.description + ", shouldShowDescription=" + this.shouldShowDescription + ')';
    }
}
