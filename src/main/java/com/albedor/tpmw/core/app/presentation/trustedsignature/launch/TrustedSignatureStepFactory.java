/*
 * Adapts a TrustedSignatureConfig into a LaunchStepFactory; the SignatureVerifier is looked up
 * from TpmwCoreApp's core dependency each time the returned factory creates a step, not when
 * create() is called.
 */
package com.albedor.tpmw.core.app.presentation.trustedsignature.launch;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;
import com.albedor.tpmw.core.app.presentation.trustedsignature.config.TrustedSignatureLaunchStep;
import com.albedor.tpmw.core.app.presentation.trustedsignature.config.TrustedSignatureLaunchStep.TrustedSignatureConfig;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class TrustedSignatureStepFactory {

  public static LaunchStepFactory create(TrustedSignatureConfig config) {
    return context -> TrustedSignatureLaunchStep.create(
        context,
        TpmwCoreApp.getCoreDependency().getSignatureVerifier(),
        config);
  }

}
