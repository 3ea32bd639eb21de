/*
 * Runs the app's startup wiring in a fixed order: logging, the MWS config, crash reporting, the
 * default executors for background tasks and observers, the config holder and the bootstrap, then
 * each SDK built on the core dependency. Later steps use the outputs of earlier ones: the push SDK
 * feeds the MWS client and the notification client, and these two feed the auth, card lock,
 * transaction and issuing account setups. The 3DS auth UI has to be set up before
 * ServiceLocator.initialize, which reads its auth SDK from ThreeDsAuthUi.
 */
package com.albedor.scd.app.config;

import android.app.Application;

import app.config.NotificationClient;

import com.albedor.scd.app.config.threeds.ThreeDsConfigReader;
import com.albedor.scd.app.config.threeds.ThreeDsPreferences;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.core.common.observer.DefaultExecutor;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.logging.LoggingConfigurator;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.infrastructure.provider.Infrastructure;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.sentry.SentryInitializer;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;

/**
 * Wires the SDKs used by the app.
 */
public final class AppInitializer {

  /**
   * @param app the Application instance
   */
  public static void initialize(Application app) {
    LoggingConfigurator.init(app);

    MwsConfig mwsConfig = MwsConfigProvider.createMwsConfig(app);

    // Crash reporting is set up after the MWS config is built, because it takes the stage host
    // from that config.
    SentryInitializer.init("https://SENTRY_PUBLIC_KEY@sentry.example/8", app, mwsConfig.getStageHost(), "prod", "release");

    // The default executors are set before any later step can start a BackgroundTask or notify a
    // Subject.
    BackgroundTask.setDefaultExecutor(BackgroundExecutor.create(4));
    Subject.setDefaultExecutor(DefaultExecutor.createDefault());

    // The holder is filled here so that the authentication setup further down can read the config
    // through ScdConfigHolder.getConfig().
    ScdConfigHolder.init(mwsConfig, ConfigProvider.getConfig(app));

    // Runs before the first TpmwCoreApp.getCoreDependency() call below.
    AppBootstrap.initialize(app);

    // Initialize push notifications
    FcmPushSdk pushSdk = PushInitializer.initPushNotifications(TpmwCoreApp.getCoreDependency());

    // Initialize MWS
    MwsSdk mwsSdk = MwsClientFactory.buildRequestConfig(TpmwCoreApp.getCoreDependency(), mwsConfig, pushSdk.getSdk());
    // One notification client, built from the MWS SDK and the push SDK, is shared by the auth,
    // card lock, transaction and issuing account setups.
    NotificationClient notificationClient = PushInitializer.createPushClient(mwsSdk, pushSdk.getSdk(), TpmwCoreApp.getCoreDependency());

    // Initialize authentications
    AuthFlowSetup.configureAuthentication(TpmwCoreApp.getCoreDependency(), mwsSdk, ScdConfigHolder.getConfig(), notificationClient);

    // Initialize identity
    IdentityInitializer.initIdentity(TpmwCoreApp.getCoreDependency(), mwsSdk);

    // Initialize card lock
    CardLockSetup.configureCardLock(TpmwCoreApp.getCoreDependency(), mwsSdk, notificationClient);

    // Initialize 3DS auth UI
    AuthFlow.launchAuth(TpmwCoreApp.getCoreDependency(), pushSdk, ThreeDsConfigReader.getServiceId(ThreeDsPreferences.create(app)));

    // Initialize settings
    SettingsSetup.configureSettings(TpmwCoreApp.getCoreDependency(), mwsSdk);

    // Initialize 3DS registration (merchant whitelist and card settings) on the MWS requests
    Tpmw3dsRegistrationApp.init(Tpmw3dsRegistrationApp.Config.create(Infrastructure.create(mwsSdk.getSdk())));

    // Initialize service locator on the 3DS auth SDK that AuthFlow.launchAuth built for the auth UI
    ServiceLocator.initialize(
        app,
        TpmwCoreApp.getCoreDependency(),
        mwsSdk,
        ThreeDsAuthUi.getThreeDsAuthSdk(),
        TpmwCardApp.getTpmwCardDependency());

    TransactionSetup.configureTransactions(TpmwCoreApp.getCoreDependency(), mwsSdk, notificationClient);

    // Initialize issuing account
    IssuingAccountSetup.configureIssuingAccount(TpmwCoreApp.getCoreDependency(), mwsSdk, notificationClient);

    // Runs last, after ServiceLocator.initialize, so that getPreferences is read from the
    // initialized locator.
    TpmwCoreApp.getCoreDependency().registerComponent(ServiceLocator.getPreferences());
  }
}
