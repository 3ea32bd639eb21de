package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltysync.model.AvailableOffersList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/** Repository responsible for reading and saving the available offers for loyalty pay. */
public interface AvailableOffersRepository {
  /** Saves the available offers. */
  void saveAvailableOffers(TextValue accountId, List<AvailableOffer> availableOffers)
      throws CoreException;

  /** Returns the available offers in {@link AvailableOffersList} object. */
  AvailableOffersList getAvailableOffers(TextValue accountId) throws CoreException;

  /**
   * Takes no account id and declares no CoreException. LoyaltyPayStoreImpl.clear() calls it.
   */
  void clear();
}
