package com.albedor.tpmw.threeds.registration.app.feature.registration.step;

import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;

import java.util.List;

/**
 * A presenter for one registration step, started through execute.
 */
public abstract class RegistrationStep extends BasePresenter<RegistrationStep.CardView> {

  public abstract void execute();

  /**
   * The card's 3DS settings screen.
   */
  public interface CardView {

    /**
     * Shows the card's settings with the merchants whitelisted for it.
     */
    void showSettings(List<MerchantEntry> whitelist);

    void showError(CoreException error);
  }
}
