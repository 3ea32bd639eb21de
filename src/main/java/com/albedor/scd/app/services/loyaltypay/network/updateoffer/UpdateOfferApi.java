package com.albedor.scd.app.services.loyaltypay.network.updateoffer;

import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.math.BigDecimal;

/**
 * This API is used to implement the loyalty offer local updates API service
 */
public interface UpdateOfferApi {

  /**
   * Invokes a custom service to update an offer.
   *
   * @param acceptanceTimestamp acceptance date of the accepted offer.
   * @param amount amount of the offer, sent together with the currency
   * @param currency currency of amount
   * @param offerId ID of the accepted offer
   * @param points redeemed points of the accepted offer
   * @param termsAndConditionsUrl Terms and conditions from the offer
   * @throws CoreException if something went wrong
   */
  void updateOffer(
      Timestamp acceptanceTimestamp,
      BigDecimal amount,
      String currency,
      String offerId,
      BigDecimal points,
      String termsAndConditionsUrl)
      throws CoreException;
}
