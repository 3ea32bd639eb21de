/*
 * Immutable value holding the offer counts and the preformatted points text that the loyalty pay
 * widget displays. Equality and hashing cover all three fields.
 */
package com.albedor.scd.app.loyaltypay.model;

import java.util.Objects;

public final class LoyaltyPayWidgetViewModel {
    private final int availableOffers;

    private final int acceptedOffers;
    private final String formattedCurrentPoints;

    public LoyaltyPayWidgetViewModel(
            int availableOffers,

            int acceptedOffers,
            String formattedCurrentPoints) {
        // The points text is the only field that is null-checked, which lets equals, hashCode and
        // toString use it without further checks.
        this.formattedCurrentPoints = Objects.requireNonNull(formattedCurrentPoints, "formattedCurrentPoints");
        this.availableOffers = availableOffers;

        this.acceptedOffers = acceptedOffers;
    }

    public int getAcceptedOffers() {
        return this.acceptedOffers;
    }

    public int getAvailableOffers() {
        return this.availableOffers;
    }

    public String getFormattedCurrentPoints() {
        return this.formattedCurrentPoints;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LoyaltyPayWidgetViewModel)) {
            return false;
        } else {
            LoyaltyPayWidgetViewModel that = (LoyaltyPayWidgetViewModel)o;
            // The int counts are compared first; the string comparison runs only when both counts
            // match.
            if (this.availableOffers != that.availableOffers) {
                return false;
            } else if (this.acceptedOffers != that.acceptedOffers) {
                return false;
            } else {
                return this.formattedCurrentPoints.equals(that.formattedCurrentPoints);
            }
        }
    }

    public int hashCode() {
        // Combines fields with the multiplier 31. For 2 available and 3 accepted offers, the
        // partial result is 31 * 2 + 3 = 65, then 31 * 65 plus the hash of the text.
        int result = this.availableOffers;
        result = 31 * result + this.acceptedOffers;
        result = 31 * result + this.formattedCurrentPoints.hashCode();
        return result;
    }

    public String toString() {
        return "ScdLoyaltyPayWidgetViewModel(availableOffers=" +
                this.availableOffers +
                ", acceptedOffers=" +
                this.acceptedOffers +
                ", formattedCurrentPoints=" +
                this.formattedCurrentPoints +
                ")";
    }
}
