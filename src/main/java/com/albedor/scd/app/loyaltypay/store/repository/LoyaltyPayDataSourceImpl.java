/*
 * Read-only LoyaltyPayDataSource that forwards each query for an account to one of three
 * repositories. For the full data set it combines all three results into a LoyaltyData. It holds
 * no state beyond the repository references, so every call goes to the repositories.
 */
package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltysync.model.AcceptedOffersList;
import com.albedor.scd.app.loyaltysync.model.AvailableOffersList;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * An implementation of {@link LoyaltyPayDataSource} that reads the data from the loyalty pay
 * repositories.
 *
 * @see LoyaltyPayDataSource
 * */
public final class LoyaltyPayDataSourceImpl implements LoyaltyPayDataSource {

  /**
   * These fields have shorter names than the constructor parameters. Each is set once and never
   * reassigned.
   */
  private final AvailableOffersRepository availableOffers;
  private final AcceptedOffersRepository acceptedOffers;
  private final PointsBalanceRepository pointsBalance;

  /**
   * Constructs an instance of {@link LoyaltyPayDataSourceImpl}
   *
   * @param availableOffersRepository - available offers repository.
   * @param acceptedOffersRepository - accepted offers repository.
   * @param pointsBalanceRepository - points balance repository.
   */
  public LoyaltyPayDataSourceImpl(
      AvailableOffersRepository availableOffersRepository,
      AcceptedOffersRepository acceptedOffersRepository,
      PointsBalanceRepository pointsBalanceRepository) {
    availableOffers = availableOffersRepository;
    acceptedOffers = acceptedOffersRepository;
    pointsBalance = pointsBalanceRepository;
  }

  @Override
  public PointsBalance getPointsBalance(TextValue accountId) throws CoreException {
    return pointsBalance.getPointsBalance(accountId);
  }

  @Override
  public AvailableOffersList getAvailableOffers(TextValue accountId) throws CoreException {
    return availableOffers.getAvailableOffers(accountId);
  }

  /**
   * All three repositories are read even when the balance turns out to be null. In that case the
   * offers lists are discarded and null is returned, so a missing balance hides any stored offers.
   * When a balance exists, both lists are passed on exactly as returned.
   */
  @Override
  public LoyaltyData getLoyaltyPayData(TextValue accountId) throws CoreException {
    PointsBalance balance = pointsBalance.getPointsBalance(accountId);
    AvailableOffersList offersList = availableOffers.getAvailableOffers(accountId);
    AcceptedOffersList acceptedOffersList = acceptedOffers.getAcceptedOffers(accountId);
    return (balance != null) ? new LoyaltyData(balance, offersList, acceptedOffersList) : null;
  }

  @Override
  public AcceptedOffersList getAcceptedOffers(TextValue accountId) throws CoreException {
    return acceptedOffers.getAcceptedOffers(accountId);
  }
}
