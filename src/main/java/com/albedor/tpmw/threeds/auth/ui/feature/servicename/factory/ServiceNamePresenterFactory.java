/*
 * Builds a ServiceNamePresenterImpl from the global ThreeDsAuthUi state, giving it the SDK's UI
 * handler as the TextInput whose getValue supplies the service name.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.servicename.factory;

import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.ServiceNamePresenter;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.impl.ServiceNamePresenterImpl;

public final class ServiceNamePresenterFactory {

  public static ServiceNamePresenter createServiceNamePresenter() {
    TextInput cardService = ThreeDsAuthUi.getThreeDsAuthSdk().getUiHandler();

    return new ServiceNamePresenterImpl(cardService);
  }
}
