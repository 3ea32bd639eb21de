/*
 * Builds the 3DS AuthSdk from the core dependency, the push SDK and the service id, then
 * initializes ThreeDsAuthUi with that SDK, default card registration and settings configs, and an
 * auth config. The auth config holds two separately created auth activity intents. Only the intent
 * given to the push notifier adds FLAG_ACTIVITY_CLEAR_TASK, so the plain authIntent keeps no such
 * flag.
 */
package com.albedor.scd.app.config;

import android.app.Application;
import android.content.Intent;

import com.albedor.scd.app.notification.auth.AuthPushNotifier;
import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.config.AuthConfig;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.notification.TopMessageDisplay;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.view.AuthActivity;

/**
 * Initializes the 3DS auth UI.
 */
public final class AuthFlow {

  /**
   * Builder defaults, with no options set.
   */
  private static CardRegistrationConfig buildUiConfig() {
    return CardRegistrationConfig.builder().build();
  }

  private static SettingsConfig buildUiStyle() {
    return SettingsConfig.builder().build();
  }

  /**
   * Package-private; called from AppInitializer, which later reads the SDK back through
   * ThreeDsAuthUi.getThreeDsAuthSdk().
   */
  static void launchAuth(ApplicationComponent tpmwDependency, FcmPushSdk pushSdk, String serviceId) {
    AuthSdk authSdk = AuthSdk.create(AuthSdk.Config.builder()
        .coreDependency(tpmwDependency).pushSdk(pushSdk).serviceId(serviceId)
        .messageDisplay(new TopMessageDisplay(tpmwDependency.application())).build());

    Application application = tpmwDependency.application();
    // The message display and the push notifier both use the application taken from the core
    // dependency.
    ThreeDsAuthUi.init(ThreeDsAuthUi.ThreeDsAuthUiConfig.defaultBuilder().cardRegistrationConfig(buildUiConfig())
        .settingsConfig(buildUiStyle())
        .coreDependency(tpmwDependency)
        .authSdk(authSdk)
        .authConfig(AuthConfig.builder()
            .authIntent(AuthActivity.createIntent(application, true))
            .pushNotifier(new AuthPushNotifier(application, AuthActivity.createIntent(application, true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
            .launcherActivity(LauncherActivity.class)
            .build()).build());
  }
}
