package com.albedor.scd.app.loyaltypay.model2;

/**
 * Base class for all loyalty offers.
 */
public abstract class LoyaltyOffer {
}
