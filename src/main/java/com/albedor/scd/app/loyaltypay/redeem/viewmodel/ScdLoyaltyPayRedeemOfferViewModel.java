package com.albedor.scd.app.loyaltypay.redeem.viewmodel;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable display data of the redeem screens: the program overview, the offer, and the
 * redemption the user picked (null until one is set).
 */
public final class ScdLoyaltyPayRedeemOfferViewModel {

    private final OffersOverviewViewModel overview;
    private final AvailableOfferViewModel offer;
    private final ScdLoyaltyPayRedemptionPropertiesViewModel redemptionProperties;

    public ScdLoyaltyPayRedeemOfferViewModel(
            OffersOverviewViewModel overview,
            AvailableOfferViewModel offer,
            ScdLoyaltyPayRedemptionPropertiesViewModel redemptionProperties) {
        this.overview = overview;
        this.offer = offer;
        this.redemptionProperties = redemptionProperties;
    }

    public final OffersOverviewViewModel getOverview() {
        return this.overview;
    }

    public final AvailableOfferViewModel getOffer() {
        return this.offer;
    }

    public final ScdLoyaltyPayRedemptionPropertiesViewModel getRedemptionProperties() {
        return this.redemptionProperties;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScdLoyaltyPayRedeemOfferViewModel)) return false;

        ScdLoyaltyPayRedeemOfferViewModel that = (ScdLoyaltyPayRedeemOfferViewModel) other;

        return Intrinsics.areEqual(overview, that.overview)
                && Intrinsics.areEqual(offer, that.offer)
                && Intrinsics.areEqual(redemptionProperties, that.redemptionProperties);
    }

    @Override
    public int hashCode() {
        int result = overview.hashCode();
        result = 31 * result + offer.hashCode();
        result = 31 * result + (redemptionProperties == null ? 0 : redemptionProperties.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ScdLoyaltyPayRedeemOfferViewModel(overview=" + this.overview + ", offer=" + this.offer + ", redemptionProperties=" + this.redemptionProperties + ")";
    }
}
