/*
 * Static accessors that wire the card-registration feature to the global ThreeDsAuthUi state: one
 * reads the card registration config from its config, and the other builds a presenter from the
 * SDK's UI handler and network client.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.cardregistration.factory;

import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.CardRegistrationPresenter;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.cardregistration.impl.CardRegistrationPresenterImpl;

public final class RegistrationFactory {

  public static CardRegistrationConfig getRegistrationView() {
    return ThreeDsAuthUi.getConfig().getCardRegistrationConfig();
  }

  public static CardRegistrationPresenter getRegistrationPresenter() {
    return CardRegistrationPresenterImpl.create(
        ThreeDsAuthUi.getThreeDsAuthSdk().getUiHandler(),
        ThreeDsAuthUi.getThreeDsAuthSdk().getNetworkClient());
  }
}
