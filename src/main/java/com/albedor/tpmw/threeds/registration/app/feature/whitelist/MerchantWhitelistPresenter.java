package com.albedor.tpmw.threeds.registration.app.feature.whitelist;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for the merchant whitelist screen. The activity calls reload on start and again on
 * swipe-to-refresh.
 */
public abstract class MerchantWhitelistPresenter extends BasePresenter {

  /**
   * Reloads the merchants.
   */
  public abstract void reload();

  /**
   * Filters merchant by name.
   *
   * @param query The string you want to filter for.
   */
  public abstract void search(String query);
}
