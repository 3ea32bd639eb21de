/*
 * Creates the text presenter from the global ThreeDsAuthUi state, supplying the SDK's crypto
 * service as the EmCertIdProvider that the presenter reads its text from.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.emcertid.factory;

import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.TextPresenterBase;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.impl.TextPresenterImpl;

/** Factory for creating a {@link TextPresenterBase} */
public final class TextPresenterFactory {

  public static TextPresenterBase createTextPresenter() {
    return TextPresenterImpl.create(ThreeDsAuthUi.getThreeDsAuthSdk().getCryptoService());
  }
}
