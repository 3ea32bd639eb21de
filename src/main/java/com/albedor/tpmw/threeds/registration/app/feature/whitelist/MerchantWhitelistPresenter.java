package com.albedor.tpmw.threeds.registration.app.feature.whitelist;

import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;

import java.util.List;

/**
 * Presenter for the merchant whitelist screen. The activity calls reload on start and again on
 * swipe-to-refresh.
 */
public abstract class MerchantWhitelistPresenter extends BasePresenter<MerchantWhitelistPresenter.WhitelistView> {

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

  /**
   * The screen the presenter shows the whitelist on.
   */
  public interface WhitelistView {

    /**
     * Shows the merchants, in the given order; none shows the empty state.
     */
    void showMerchants(List<MerchantEntry> merchants);

    void showError(CoreException error);
  }
}
