/*
 * Builds and holds a single PushSdk wired to Firebase. init takes the core component from the
 * config and assembles the worker, clock, token fetcher and enabled check from it. It then hands
 * the SDK's registrar, message handler and event listener to FcmMessagingService. getInstance
 * works only after init, and calling init again replaces both the instance and the service hooks.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

/**
 * SDK class to interact with FCM SDK
 */
public final class FcmPushSdk {

  private static FcmPushSdk instance;

  private final PushSdk sdk;

  private FcmPushSdk(PushSdk sdk) {
    this.sdk = sdk;
  }

  public static FcmPushSdk getInstance() {
    // Throws a NullPointerException with this message if init has not run.
    Preconditions.checkNotNull(instance, "FcmPushNotificationSdk.init(Config) was not called.");

    return instance;
  }

  public static void init(FcmSdkConfig config) {
    ApplicationComponent component = config.getCoreConfig();
    // The same checker feeds the token fetcher, which calls ensureAvailable before fetching, and
    // the enabled-flag adapter.
    VerifyAppsChecker verifyAppsChecker = component.getNetworkComponents().getEncryptedPrefs();

    PushSdk sdk = PushSdk.create(
        PushSdk.Config.builder()
            .setTpmwWorkManager(component.getBackgroundWorker())
            .setTimeProvider(component.getAppComponent().getClock())
            .setPushConfigProvider(FcmTokenFetcher.create(component.getApplication(), verifyAppsChecker))
            .setPushServiceAvailability(new EnabledFlagAdapter(verifyAppsChecker))
            .build()
    );

    // The hooks are set before the instance is stored, so incoming messages can reach the SDK
    // before getInstance is first used.
    FcmMessagingService.setPushConfigSync(sdk.getRegistrar());
    FcmMessagingService.setSilentSubject(sdk.getMessageHandler());
    FcmMessagingService.setNonSilentSubject(sdk.getEventListener());

    instance = new FcmPushSdk(sdk);
  }

  public PushSdk getSdk() {
    return sdk;
  }

  public abstract static class FcmSdkConfig {

    public static FcmSdkConfigBuilder builder() {
      return new FcmConfigImpl.FcmConfigBuilder();
    }

    public abstract ApplicationComponent getCoreConfig();

    public abstract static class FcmSdkConfigBuilder {

      public abstract FcmSdkConfigBuilder setCoreConfig(
          ApplicationComponent coreDependency);

      public abstract FcmSdkConfig build();
    }
  }
}
