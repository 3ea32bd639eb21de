/*
 * Clearable store that wipes all loyalty pay data at once. It delegates to the available offers,
 * accepted offers, points balance and pay settings repositories it is given.
 */
package com.albedor.scd.app.loyaltypay.store;

import com.albedor.scd.app.loyaltypay.store.repository.AcceptedOffersRepository;
import com.albedor.scd.app.loyaltypay.store.repository.AvailableOffersRepository;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceRepository;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.tpmw.core.errors.CoreException;

public final class LoyaltyPayStoreImpl implements LoyaltyPayStore {

  private final AvailableOffersRepository availableOffersRepository;
  private final AcceptedOffersRepository acceptedOffersRepository;
  private final PointsBalanceRepository pointsBalanceRepository;
  private final PaySettingsRepository scdLoyaltyPaySettingStorage;

  public LoyaltyPayStoreImpl(
      AvailableOffersRepository availableOffersRepository,
      AcceptedOffersRepository acceptedOffersRepository,
      PointsBalanceRepository pointsBalanceRepository,
      PaySettingsRepository scdLoyaltyPaySettingStorage) {
    this.availableOffersRepository = availableOffersRepository;
    this.acceptedOffersRepository = acceptedOffersRepository;
    this.pointsBalanceRepository = pointsBalanceRepository;
    this.scdLoyaltyPaySettingStorage = scdLoyaltyPaySettingStorage;
  }

  /**
   * Clears the four repositories one after another in this order. If any call throws, the ones
   * after it are not cleared, so available offers may be gone while the settings remain.
   */
  @Override
  public final void clear() throws CoreException {
    availableOffersRepository.clear();
    acceptedOffersRepository.clear();
    pointsBalanceRepository.clear();
    scdLoyaltyPaySettingStorage.clear();
  }
}
