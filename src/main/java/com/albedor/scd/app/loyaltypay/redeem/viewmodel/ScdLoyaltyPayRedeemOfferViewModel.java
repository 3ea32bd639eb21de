package com.albedor.scd.app.loyaltypay.redeem.viewmodel;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;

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
}
