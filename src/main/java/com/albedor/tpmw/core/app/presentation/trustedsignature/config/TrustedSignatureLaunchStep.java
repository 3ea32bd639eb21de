/*
 * Launch step that asks a SignatureVerifier whether the configured trusted APK signatures verify.
 * If they do not, it asks the launcher to open ApkSignatureCheckLaunchStepActivity and continue
 * once that activity delivers a result. create() builds that activity's intent from a Context up
 * front, execute() only chooses between that activity result and a finished result, and the nested
 * TrustedSignatureConfig with its builder supplies the signature list.
 */
package com.albedor.tpmw.core.app.presentation.trustedsignature.config;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.launch.apk.trustedsignature.view.ApkSignatureCheckLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signature.SignatureVerifier;

public class TrustedSignatureLaunchStep implements LaunchStep {

  private final SignatureVerifier signatureChecker;
  private final Intent intent;
  private final TrustedSignatureConfig config;

  TrustedSignatureLaunchStep(
      SignatureVerifier signatureChecker,
      Intent intent,
      TrustedSignatureConfig config) {
    this.signatureChecker = signatureChecker;
    this.intent = intent;
    this.config = config;
  }

  public static TrustedSignatureLaunchStep create(
      Context context,
      SignatureVerifier signatureChecker,
      TrustedSignatureConfig config) {
    // The intent is built once here, so every execute() on this instance returns a step carrying
    // the same intent.
    Intent intent = ApkSignatureCheckLaunchStepActivity.createIntent(context);
    return new TrustedSignatureLaunchStep(signatureChecker, intent, config);
  }

  @Override
  public LaunchResult execute() throws CoreException {
    // A CoreException from verify propagates to the caller of execute() instead of producing
    // either result.
    if (!signatureChecker.verify(config.trustedApkSignatures())) {
      return LaunchResults.activityResult(intent);
    }
    return LaunchResults.finished();
  }

  public abstract static class TrustedSignatureConfig {

    public abstract ImmutableList<String> trustedApkSignatures();

    public static TrustedSignatureConfigBuilder builder() {
      return new TrustedSignatureConfigImpl.TrustedSignatureConfigImplBuilder();
    }

    public abstract static class TrustedSignatureConfigBuilder {

      /**
       * Signatures keep their insertion order, and duplicates are kept.
       */
      public TrustedSignatureConfigBuilder addSignature(String hexString) {
        signatureBuilder().add(hexString);
        return this;
      }

      abstract ImmutableList.Builder<String> signatureBuilder();

      public abstract TrustedSignatureConfig build();
    }

  }
}
