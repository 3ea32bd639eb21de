/*
 * Immutable summary for the offers screen header. It holds a membership number, the loyalty
 * program, the program's formatted name and a formatted points value. Equality and hashing cover
 * all four fields.
 */
package com.albedor.scd.app.loyaltypay.offers.viewmodel;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;

import kotlin.jvm.internal.Intrinsics;

public final class OffersOverviewViewModel {

    private final String loyaltyMembershipNumber;
    private final LoyaltyProgram loyaltyProgram;
    /**
     * Display text for the program, kept beside the program object itself.
     */
    private final String formattedLoyaltyProgram;
    private final String formattedPoints;

    public OffersOverviewViewModel(String loyaltyMembershipNumber, LoyaltyProgram loyaltyProgram, String formattedLoyaltyProgram, String formattedPoints) {
        this.loyaltyMembershipNumber = loyaltyMembershipNumber;
        this.loyaltyProgram = loyaltyProgram;
        this.formattedLoyaltyProgram = formattedLoyaltyProgram;
        this.formattedPoints = formattedPoints;
    }

    public final String getFormattedLoyaltyProgram() {
        return this.formattedLoyaltyProgram;
    }

    public final String getFormattedPoints() {
        return this.formattedPoints;
    }

    public final String getLoyaltyMembershipNumber() {
        return this.loyaltyMembershipNumber;
    }

    public final LoyaltyProgram getLoyaltyProgram() {
        return this.loyaltyProgram;
    }

    /**
     * Strings compare through Intrinsics.areEqual, which accepts nulls; the program compares by
     * reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OffersOverviewViewModel)) return false;

        OffersOverviewViewModel that = (OffersOverviewViewModel) other;

        if (!Intrinsics.areEqual(loyaltyMembershipNumber, that.loyaltyMembershipNumber)) return false;
        if (loyaltyProgram != that.loyaltyProgram) return false;
        if (!Intrinsics.areEqual(formattedLoyaltyProgram, that.formattedLoyaltyProgram)) return false;
        if (!Intrinsics.areEqual(formattedPoints, that.formattedPoints)) return false;

        return true;
    }

    /**
     * 31-based fold over four fields, so a membership hash h contributes h * 31^3. Every field is
     * dereferenced, so none may be null.
     */
    @Override
    public int hashCode() {
        int result = loyaltyMembershipNumber.hashCode();
        result = 31 * result + loyaltyProgram.hashCode();
        result = 31 * result + formattedLoyaltyProgram.hashCode();
        result = 31 * result + formattedPoints.hashCode();
        return result;
    }

    /**
     * Prefixed ScdLoyaltyPayOffersOverviewViewModel, not the simple class name.
     */
    @Override
    public String toString() {
        return "ScdLoyaltyPayOffersOverviewViewModel(loyaltyMembershipNumber=" + this.loyaltyMembershipNumber + ", loyaltyProgram=" + this.loyaltyProgram + ", formattedLoyaltyProgram=" + this.formattedLoyaltyProgram + ", formattedPoints=" + this.formattedPoints + ")";
    }
}
