/*
 * Builds the challenge presenter from the global ThreeDsAuthUi state, passing the SDK's auth
 * listener as the object that receives submitted codes through setOtp.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.challenge.factory;

import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengePresenterBase;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.impl.ChallengePresenterImpl;

/** Factory for creating a {@link ChallengePresenterBase} */
public final class ChallengePresenterFactory {

  public static ChallengePresenterBase createChallengePresenter() {
    return ChallengePresenterImpl.create(
        ThreeDsAuthUi.getThreeDsAuthSdk().getAuthListener());
  }
}
