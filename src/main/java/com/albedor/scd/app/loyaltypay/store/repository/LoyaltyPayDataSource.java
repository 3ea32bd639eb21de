package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltysync.model.AcceptedOffersList;
import com.albedor.scd.app.loyaltysync.model.AvailableOffersList;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * A data source for custom loyalty pay data.
 * */
public interface LoyaltyPayDataSource {

  /**
   * Returns the points balance for the specified account.
   *
   * @param accountId - the account id.
   * @return {@link PointsBalance} which represents the points balance for the specified account.
   */
  PointsBalance getPointsBalance(TextValue accountId) throws CoreException;

  /**
   * Returns the collection of available offers for the specified account.
   *
   * @param accountId - the account id.
   * @return a collection with all available offers for the specified account.
   */
  AvailableOffersList getAvailableOffers(TextValue accountId) throws CoreException;

  /**
   * Returns all the data for loyalty pay for the specified account.
   *
   * @param accountId - the account id.
   * @return {@link LoyaltyData} which represents all data related to loyalty pay for selected
   *     account, or {@code null} if there is no points balance.
   */
  LoyaltyData getLoyaltyPayData(TextValue accountId) throws CoreException;

  /**
   * Returns a list with accepted offers for the specified account.
   *
   * @param accountId - the account id.
   * @return {@link AcceptedOffersList} which represents list of accepted offers for loyalty pay
   *     account.
   * */
  AcceptedOffersList getAcceptedOffers(TextValue accountId) throws CoreException;
}
