/*
 * Wires the auth SDK around one TransaktConnector built from a Config: the connector gets a
 * memoized supplier of the AuthSdkEntry instance, the service id, connectivity and app state, and
 * is registered as an app-state observer. The same connector feeds the auth presenter, card
 * registrar, settings factory and, on a background task, the push handlers and the auth listener
 * registration. The SDK entry's logging and notification listener are set globally during create,
 * and the built objects are handed out only through getters.
 */
package com.albedor.tpmw.threeds.auth.sdk;

import android.app.Application;

import app.auth.AuthSdkEntry;

import com.google.common.base.Optional;
import com.google.common.base.Suppliers;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.device.ConnectivityState;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.pushnotification.hcm.HcmSdkHolder;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.provider.EmCertIdProvider;
import com.albedor.tpmw.threeds.auth.sdk.error.input.InputValidator;
import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.sdk.notification.listener.ThreeDsTransaktNotificationListener;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPrompt2;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPromptPresenter;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;
import com.albedor.tpmw.threeds.auth.sdk.transakt.auth.TransaktAuthPresenter;
import com.albedor.tpmw.threeds.auth.sdk.transakt.auth.TransaktAuthSdkAdapter;
import com.albedor.tpmw.threeds.auth.sdk.biometric.BiometricAuthManager;
import com.albedor.tpmw.threeds.auth.sdk.biometric.FingerprintAuthPresenter;
import com.albedor.tpmw.threeds.auth.sdk.card.CardNumberValidator;
import com.albedor.tpmw.threeds.auth.sdk.card.CardRegistrar;
import com.albedor.tpmw.threeds.auth.sdk.messaging.NotificationHandler;
import com.albedor.tpmw.threeds.auth.sdk.messaging.PushConfigHandler;
import com.albedor.tpmw.threeds.auth.sdk.messaging.PushMessageHandler;
import com.albedor.tpmw.threeds.auth.sdk.settings.SettingsFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AuthSdk {
    private static final Logger logger = LoggerFactory.getLogger(AuthSdk.class);

    /**
     * The TransaktAuthPresenter that is also added as auth listener on the SDK.
     */
    private final ChallengeView authListener;
    /**
     * Holds the BiometricAuthManager from create.
     */
    private final BiometricPrompt2 requestStore;
    /**
     * Holds the FingerprintAuthPresenter from create.
     */
    private final BiometricPromptPresenter responseStore;
    /**
     * Holds a CardRegistrar built on the shared connector.
     */
    private final TextInput uiHandler;
    /**
     * Holds a SettingsFactory built on the shared connector.
     */
    private final EmCertIdProvider cryptoService;
    /**
     * Holds the CardNumberValidator from create.
     */
    private final InputValidator networkClient;
    /**
     * The connector shared by the presenter, registrar, settings factory and push handlers.
     */
    private final TransaktConnector sdkContext;

    /**
     * Private, so instances come only from create.
     */
    private AuthSdk(ChallengeView authListener, BiometricPrompt2 requestStore,
                    BiometricPromptPresenter responseStore, TextInput uiHandler,
                    EmCertIdProvider cryptoService, InputValidator networkClient,
                    TransaktConnector sdkContext) {
        this.authListener = authListener;
        this.requestStore = requestStore;
        this.responseStore = responseStore;
        this.uiHandler = uiHandler;
        this.cryptoService = cryptoService;
        this.networkClient = networkClient;
        this.sdkContext = sdkContext;
    }

    /**
     * Builds the SDK and returns at once. Push setup and listener registration finish later on a
     * background task, and a failure there is only logged. The
     * AuthSdkEntry.getInstance(application) call is memoized: it runs on the first get, and its
     * result is reused after that.
     */
    public static AuthSdk create(final Config config) {
        // Only the application, app-state tracker and connectivity state are taken from the core
        // dependency.
        final ApplicationComponent coreDependency = config.getCoreDependency();
        final Application application = coreDependency.getApplication();
        final ApplicationStateTracker appStateTracker = coreDependency.getAppStateTracker();
        final ConnectivityState connectivityState = coreDependency.getAppComponent().getConnectivityState();

        // configure the SDK
        AuthSdkEntry.options().logging().setEnabled(true);

        // create the Transakt connector
        final TransaktConnector transaktConnector = new TransaktConnector(
                Suppliers.memoize(() -> AuthSdkEntry.getInstance(application)),
                config.getServiceId(),
                connectivityState,
                appStateTracker);
        // Registered right after construction and before any background work starts, so the
        // connector is notified of app state changes from then on.
        appStateTracker.addObserver(transaktConnector);
        // The adapter and presenter chain the connector to the listener that is later added to the
        // SDK.
        final TransaktAuthSdkAdapter authSdkAdapter = new TransaktAuthSdkAdapter(transaktConnector);
        final TransaktAuthPresenter authListener = new TransaktAuthPresenter(authSdkAdapter);

        // set the handler for notifications shown by the UI dependency
        AuthSdkEntry.setNotificationListener(new NotificationHandler(config.getUiDependency()));

        // enable push and register auth listener
        BackgroundTask.ofRunnable(() -> {
            // Runs first; if it throws, registerAuthListener is skipped and only the failure
            // callback logs the error.
            enablePushNotifications(config, transaktConnector);
            registerAuthListener(transaktConnector, authListener);
        })
                .setCompletedAction(() -> logger.debug("AuthListener and Push Notifications are enabled."))
                .setFailureCallback(e -> logger.error("An Error occurred while enabling AuthListener and PushNotifications.", e))
                .execute();

        // The argument order decides which getter returns which object; for example, the
        // CardRegistrar comes back from getUiHandler.
        return new AuthSdk(
                authListener,
                BiometricAuthManager.create(),
                FingerprintAuthPresenter.create(),
                new CardRegistrar(transaktConnector),
                new SettingsFactory(transaktConnector),
                new CardNumberValidator(),
                transaktConnector);
    }

    /**
     * Adds the presenter to whatever getSdk returns; called only from the background task in
     * create.
     */
    private static void registerAuthListener(
            TransaktConnector transaktConnector,
            TransaktAuthPresenter authListener) {
        transaktConnector.getSdk().addAuthListener(authListener);
    }

    private static void enablePushNotifications(final AuthSdk.Config config, final TransaktConnector transaktConnector) {
        // orNull turns an absent FCM or HCM entry into null, which the selector treats as
        // unavailable; FCM wins when both are enabled.
        final PushSdk pushSdk = PushSdkSelector.selectPushSdk(
                config.getFcmPushSdk().orNull(),
                config.getHcmPushSdk().orNull());
        if (pushSdk != null) {
            // Both handlers wrap the same connector: one observes incoming messages, the other is
            // passed to the registrar's register call.
            pushSdk.getMessageHandler().addObserver(new PushMessageHandler(transaktConnector));
            pushSdk.getRegistrar().register(new PushConfigHandler(transaktConnector));
        } else {
            // Having no push SDK does not fail the task: the method returns normally and the auth
            // listener is still registered.
            logger.warn("Push notifications are disabled, because neither FCM nor HCM PushNotificationSdk was available.");
        }
    }

    public ChallengeView getAuthListener() {
        return authListener;
    }

    public BiometricPrompt2 getRequestStore() {
        return requestStore;
    }

    public BiometricPromptPresenter getResponseStore() {
        return responseStore;
    }

    public TextInput getUiHandler() {
        return uiHandler;
    }

    public EmCertIdProvider getCryptoService() {
        return cryptoService;
    }

    public InputValidator getNetworkClient() {
        return networkClient;
    }

    public TransaktConnector getSdkContext() {
        return sdkContext;
    }

    /**
     * Holds the inputs for create; builder returns ConfigValue's builder, which requires the core
     * dependency, service id and UI listener and leaves both push SDKs optional.
     */
    public abstract static class Config {

        public static ConfigBuilder builder() {
            return new ConfigValue.ConfigValueBuilder();
        }

        public abstract Optional<FcmPushSdk> getFcmPushSdk();

        public abstract Optional<HcmSdkHolder> getHcmPushSdk();

        public abstract String getServiceId();

        public abstract ApplicationComponent getCoreDependency();

        public abstract ThreeDsTransaktNotificationListener getUiDependency();

        public abstract static class ConfigBuilder {
            /**
             * Sets only the FCM SDK; the builder offers no setter for the HCM one.
             */
            public abstract ConfigBuilder pushSdk(FcmPushSdk value);

            public abstract ConfigBuilder serviceId(String value);

            public abstract ConfigBuilder coreDependency(ApplicationComponent value);

            public abstract ConfigBuilder messageDisplay(ThreeDsTransaktNotificationListener value);

            public abstract Config build();
        }
    }
}
