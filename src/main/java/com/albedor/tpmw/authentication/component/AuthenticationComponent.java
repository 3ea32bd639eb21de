/*
 * Builds the app's authentication services from one Config and hands them out through getters. The
 * constructor fills each absent Optional setting with a default. It then creates storage, the
 * login services, three signing key managers, and enrollment and authentication flows for each
 * sign-in method. All of these flows are joined in one AuthProcessor, and every handler created
 * after it is given that same processor. Some objects are registered with the ApplicationComponent
 * as they are built, the processor reaches the SDK through an AuthCoordinator, and logout is
 * hooked to the app state source.
 */
package com.albedor.tpmw.authentication.component;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.biometric.AuthSettings;
import com.albedor.tpmw.authentication.biometric.AuthSettingsFactory;
import com.albedor.tpmw.authentication.biometric.BiometricKeyStore;
import com.albedor.tpmw.authentication.biometric.BiometricKeyStoreFactory;
import com.albedor.tpmw.authentication.biometric.BiometricOptions;
import com.albedor.tpmw.authentication.challenge.ChallengeService;
import com.albedor.tpmw.authentication.challenge.ChallengeServiceFactory;
import com.albedor.tpmw.authentication.challenge.ChallengeSigner;
import com.albedor.tpmw.authentication.credential.CredentialStore;
import com.albedor.tpmw.authentication.credential.DefaultCredentialStore;
import com.albedor.tpmw.authentication.documents.client.ClientSession;
import com.albedor.tpmw.authentication.documents.client.ClientSessionActions;
import com.albedor.tpmw.authentication.documents.client.ClientSessionFactory;
import com.albedor.tpmw.authentication.documents.client.ClientSessionState;
import com.albedor.tpmw.authentication.documents.client.ResultCache;
import com.albedor.tpmw.authentication.documents.client.ResultStore;
import com.albedor.tpmw.authentication.documents.signing.DocumentService;
import com.albedor.tpmw.authentication.documents.signing.DocumentServiceFactory;
import com.albedor.tpmw.authentication.event.EventHandler;
import com.albedor.tpmw.authentication.event.EventSessionManager;
import com.albedor.tpmw.authentication.flow.AuthCoordinator;
import com.albedor.tpmw.authentication.flow.AuthProcessor;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.biometric.BiometricAuthFlow;
import com.albedor.tpmw.authentication.biometric.BiometricEnrollFlow;
import com.albedor.tpmw.authentication.cached.CachedAuthFlow;
import com.albedor.tpmw.authentication.flow.custom.CustomAuthFlow;
import com.albedor.tpmw.authentication.flow.custom.CustomAuthProvider;
import com.albedor.tpmw.authentication.device.DeviceAuthFlow;
import com.albedor.tpmw.authentication.device.DeviceEnrollFlow;
import com.albedor.tpmw.authentication.device.DeviceKeyProvider;
import com.albedor.tpmw.authentication.dispatch.AuthFlowDispatcher;
import com.albedor.tpmw.authentication.lockscreen.LockscreenAuthFlow;
import com.albedor.tpmw.authentication.lockscreen.LockscreenEnrollFlow;
import com.albedor.tpmw.authentication.flow2.AuthFlow;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.authentication.lockscreen.DefaultLockscreenKeyStore;
import com.albedor.tpmw.authentication.lockscreen.LockscreenKeyStore;
import com.albedor.tpmw.authentication.lockscreen.LockscreenStatus;
import com.albedor.tpmw.authentication.lockscreen.LockscreenStatusFactory;
import com.albedor.tpmw.authentication.lockscreen.PushOptions;
import com.albedor.tpmw.authentication.login.LoginIdentifierFlow;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.authentication.mode.DefaultAuthenticationManager;
import com.albedor.tpmw.authentication.mode.ReplacementStorage;
import com.albedor.tpmw.authentication.otp.OtpService;
import com.albedor.tpmw.authentication.otp.OtpServiceFactory;
import com.albedor.tpmw.authentication.push.PasswordLogin;
import com.albedor.tpmw.authentication.push.PasswordLoginFactory;
import com.albedor.tpmw.authentication.push.TimeoutPolicy;
import com.albedor.tpmw.authentication.service.AuthDelegate;
import com.albedor.tpmw.authentication.service.AuthenticationService;
import com.albedor.tpmw.authentication.service.DefaultLoginService;
import com.albedor.tpmw.authentication.service.FallbackProvider;
import com.albedor.tpmw.authentication.service.LoginService;
import com.albedor.tpmw.authentication.service.LoginServiceConfig;
import com.albedor.tpmw.authentication.service.PasswordAuthService;
import com.albedor.tpmw.authentication.session.AuthHandler;
import com.albedor.tpmw.authentication.session.DefaultAuthHandler;
import com.albedor.tpmw.authentication.session.DefaultKeyHandler;
import com.albedor.tpmw.authentication.session.DefaultTokenHandler;
import com.albedor.tpmw.authentication.session.KeyHandler;
import com.albedor.tpmw.authentication.session.LockscreenEnrollmentChecker;
import com.albedor.tpmw.authentication.session.LoginSessionManager;
import com.albedor.tpmw.authentication.session.Notifier;
import com.albedor.tpmw.authentication.session.SessionManager;
import com.albedor.tpmw.authentication.session.Storage;
import com.albedor.tpmw.authentication.session.StorageConfig;
import com.albedor.tpmw.authentication.session.StorageFactory;
import com.albedor.tpmw.authentication.session.TokenHandler;
import com.albedor.tpmw.authentication.switcher.AuthSwitcher;
import com.albedor.tpmw.authentication.verification.VerificationManager;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.signing.EncryptionKeyProvider;
import com.albedor.tpmw.core.signing.KeyStoreSigner;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.signing.SigningParams;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.requests.ServiceRequestFactory;
import app.config.NotificationClient;

/**
 * Every field is final and set once in the constructor, and each getter returns that same object
 * on every call, so all callers share the state of one instance.
 */
public class AuthenticationComponent {

  /**
   * Holds the DefaultAuthenticationManager; its logout is registered with the app state source at
   * the end of construction.
   */
  private final AuthenticationManager loginController;
  private final ChallengeService challengeService;
  private final CredentialStore credentialStore;
  /**
   * Holds the PasswordAuthService; getVerificationManager hands it out, and authHandler and
   * tokenHandler are built over it.
   */
  private final AuthenticationService authenticationService;
  /**
   * Built over the biometric key manager; both biometricAuthFlow and keyHandler use this one
   * instance.
   */
  private final AuthSettings biometricAuth;
  private final BiometricKeyStore biometricSupport;
  private final KeyHandler keyHandler;
  private final AuthHandler authHandler;
  private final TokenHandler tokenHandler;
  /**
   * Holds the AuthProcessor that joins every flow; each handler created after it in the
   * constructor receives this same object.
   */
  private final AuthStepHandler authenticator;
  private final EventHandler eventHandler;
  /**
   * Holds the lockscreen status built over the lockscreen key manager; the lockscreen auth flow
   * and registrationHandler both use it.
   */
  private final LockscreenStatus remoteAuth;
  /**
   * Holds a DefaultLockscreenKeyStore over the same key manager that the lockscreen flows use.
   */
  private final LockscreenKeyStore pushHandler;
  private final PasswordLogin passwordLogin;
  /**
   * Holds the document signing service that getDocumentService returns.
   */
  private final DocumentService accountManager;
  private final SessionManager sessionManager;
  private final Storage storage;
  /**
   * Holds a Notifier built from remoteAuth and the processor.
   */
  private final LockscreenEnrollmentChecker registrationHandler;
  private final OtpService otpService;

  /**
   * Holds the ResultStore that clientSession is created over; getResultCache exposes it under the
   * ResultCache type.
   */
  private final ResultStore resultCache;
  /**
   * One object, returned under two interfaces by getClientSession and getClientSessionState.
   */
  private final ClientSession clientSession;

  /**
   * Objects are built in dependency order, so each one exists before anything that takes it. The
   * required getters (getContext, getSdkConfig, getDeviceInfo, getStorageConfig, getCoreConfig)
   * are used directly, with no defaults.
   */
  public AuthenticationComponent(Config config) {
    final ApplicationComponent appComponent = config.getContext();
    AuthFlow authFlow = config.getDeviceInfo();

    // Guava's Optional.or returns the configured value or, when absent, the given default. The
    // chosen delegate goes to both DefaultLoginService and PasswordAuthService.
    AuthDelegate delegate =
        config.getDelegate().or(DefaultAuthDelegate.INSTANCE);
    FallbackProvider fallbackProvider =
        config.getFallbackProvider().or(DefaultFallbackProvider.INSTANCE);

    // These defaults apply only when getTimeoutPolicy is absent. The chosen policy is used only by
    // PasswordLogin.
    final TimeoutPolicy timeoutPolicy = config.getTimeoutPolicy()
        .or(TimeoutPolicy
            .builder()
            .withLoginTimeout(30_000L)
            .withPollInterval(10_000L)
            .withSessionTimeout(120_000L)
            .build());
    // Despite its name, this local holds the NotificationClient; only its getStore and getClient
    // are read, both for PasswordLogin.
    final NotificationClient storageConfig = config.getStorageConfig();

    // Built from the application and the platform string encryptor; it backs Storage and also goes
    // to LoginSessionManager and DefaultAuthHandler.
    final StorageConfig storageConfig2 = StorageConfig.create(
        appComponent.getApplication(),
        appComponent.getPlatformHolder().getStringEncryptor()
    );
    appComponent.registerComponent(storageConfig2);

    this.storage = StorageFactory.create(storageConfig2);

    // Each server request below comes from calling get on one of this factory's fields.
    final ServiceRequestFactory requestFactory = config.getSdkConfig().getSdk();

    // Uses the identifier start and finish requests; LoginIdentifierFlow and LoginSessionManager
    // both take this instance.
    final LoginService loginService =
        new DefaultLoginService(
            delegate,
            requestFactory.startIdentifiersAuthRequest.get(),
            requestFactory.finishIdentifiersAuthRequest.get(),
            appComponent.getEventProducer());

    // Combines the platform JOSE format with the EncryptionKeyProvider from getCoreConfig; only
    // PasswordAuthService receives it.
    final LoginServiceConfig loginServiceConfig =
        new LoginServiceConfig(
            appComponent.getPlatformHolder().getJoseFormat(),
            config.getCoreConfig());

    this.authenticationService =
        new PasswordAuthService(
            delegate,
            fallbackProvider,
            requestFactory.startCredentialsAuthRequest.get(),
            requestFactory.finishCredentialsAuthRequest.get(),
            appComponent.getEventProducer(),
            loginServiceConfig);
    // Built over the switch-auth request; getAuthSwitcher hands it out under the AuthSwitcher
    // type.
    this.credentialStore =
        new DefaultCredentialStore(requestFactory.switchAuthExecutor.get());

    final LoginIdentifierFlow loginIdentifierFlow =
        new LoginIdentifierFlow(
            storage,
            loginService);

    // This one SyncAuthFlow wraps the configured AuthFlow. The dispatcher, the processor and the
    // biometric, lockscreen, cached and custom flows all share it.
    final SyncAuthFlow syncAuthFlow =
        new SyncAuthFlow(
            BackgroundExecutor.create(1),
            authFlow,
            appComponent.getAppStateTracker()
        );

    // When no resolver is configured, the default lambda ignores the request and answers
    // REMEMBERED_LOGIN_IDENTIFIERS every time.
    final AuthFlowDispatcher.AuthModeResolver dispatcherStrategy =
        config.getRememberedLoginOptions()
            .or(request -> AuthFlowDispatcher.AuthModeResolver.AuthMode.REMEMBERED_LOGIN_IDENTIFIERS);

    // Picks between syncAuthFlow and loginIdentifierFlow according to the AuthMode that the
    // resolver returns.
    final AuthFlowDispatcher dispatcher =
        new AuthFlowDispatcher(
            dispatcherStrategy,
            syncAuthFlow,
            loginIdentifierFlow
        );

    // Configured without user authentication. Device enrollment, device authentication and
    // EventSessionManager share this manager, and it is registered with the app.
    final SigningKeyManager deviceKeyManager = KeyStoreSigner.create(
        SigningKeyManager.KeyConfiguration.withoutUserAuth("a1a7b7e3-196c-483a-b0a2-d9ce6d4d6d3f"),
        appComponent.getApplication(),
        appComponent.getJoseFormatHolder()
    );
    appComponent.registerComponent(deviceKeyManager);

    final DeviceEnrollFlow enrollDeviceFlow =
        new DeviceEnrollFlow(
            requestFactory.enrollDeviceRequest.get(),
            deviceKeyManager
        );

    // The default provider ignores its argument and returns SigningParams.empty(); the biometric
    // and push option defaults below follow the same pattern.
    final DeviceKeyProvider deviceKeyProvider =
        config.getLockoutHandler()
            .or(ignored -> SigningParams.empty());

    // Signs with the same key manager that device enrollment uses.
    DeviceAuthFlow deviceAuthFlow =
        new DeviceAuthFlow(
            requestFactory.startDeviceAuthRequest.get(),
            requestFactory.finishDeviceAuthRequest.get(),
            appComponent.getEventProducer(),
            deviceKeyManager,
            deviceKeyProvider
        );

    // Requires user authentication. The flag comes from isBiometricEnabled, which builder()
    // presets to false.
    final SigningKeyManager biometricKeyManager = KeyStoreSigner.create(
        SigningKeyManager.KeyConfiguration.withUserAuth(
            "ce6064d2-d7c2-4ab8-b346-0e27e2c8a174",
            config.isBiometricEnabled()),
        appComponent.getApplication(),
        appComponent.getJoseFormatHolder()
    );
    appComponent.registerComponent(biometricKeyManager);

    // Enrollment, biometricAuth and BiometricKeyStore all work on this one biometric key manager.
    final BiometricEnrollFlow enrollBiometricFlow =
        new BiometricEnrollFlow(
            requestFactory.enrollBiometricRequest.get(),
            biometricKeyManager
        );

    final BiometricOptions biometricOptions =
        config.getBiometricOptions()
            .or(ignored -> SigningParams.empty());

    // Built from the biometric start and finish requests, the shared key manager and the
    // configured or empty options.
    this.biometricAuth =
        AuthSettingsFactory.create(
            requestFactory.startBiometricAuthRequest.get(),
            requestFactory.finishBiometricAuthRequest.get(),
            appComponent.getEventProducer(),
            biometricKeyManager,
            biometricOptions);

    // Wraps biometricAuth around the shared sync flow.
    final BiometricAuthFlow biometricAuthFlow =
        new BiometricAuthFlow(
            syncAuthFlow,
            biometricAuth
        );

    // Lockscreen key manager shared by the lockscreen auth, the lockscreen enrollment and the lockscreen key store
    final SigningKeyManager lockscreenAuthKeyManager = KeyStoreSigner.create
        (
            SigningKeyManager.KeyConfiguration.withUserAuthValidity(
                "6709754c-5fe6-4b9c-a364-c05d7658e766", 10),
            appComponent.getApplication(),
            appComponent.getJoseFormatHolder()
        );

    final PushOptions pushOptions =
        config.getPushOptions()
            .or(ignored -> SigningParams.empty());

    // Built from the lockscreen start and finish requests, the shared key manager and the
    // configured or empty push options.
    this.remoteAuth =
        LockscreenStatusFactory.create(
            requestFactory.startLockscreenAuthRequest.get(),
            requestFactory.finishLockscreenAuthRequest.get(),
            appComponent.getEventProducer(),
            lockscreenAuthKeyManager,
            pushOptions
        );

    // Wraps remoteAuth around the shared sync flow, as the biometric flow does.
    final LockscreenAuthFlow lockscreenAuthFlow =
        new LockscreenAuthFlow(
            syncAuthFlow,
            remoteAuth
        );

    final LockscreenEnrollFlow lockscreenEnrollFlow =
        new LockscreenEnrollFlow(
            requestFactory.enrollLockscreenRequest.get(),
            lockscreenAuthKeyManager
        );

    // Registered only after both lockscreen flows are built over it, whereas the device and
    // biometric managers are registered right after creation.
    appComponent.registerComponent(lockscreenAuthKeyManager);

    // The default provider ignores its argument and yields Optional.absent(), meaning no cached
    // result.
    final CachedAuthFlow.CachedResultProvider cacheProvider =
        config.getRecoveryHandler()
            .or(ignored ->
                Optional.absent());

    final CachedAuthFlow cachedAuthFlow =
        new CachedAuthFlow(
            syncAuthFlow,
            cacheProvider
        );

    // orNull makes this null when no provider is configured, and CustomAuthFlow receives that
    // null.
    final CustomAuthProvider customAuthProvider =
        config.getSessionPolicy()
            .orNull();

    final CustomAuthFlow customAuthFlow =
        new CustomAuthFlow(
            customAuthProvider,
            syncAuthFlow
        );

    // Receives the dispatcher, the sync flow and eight flows: enrollment and authentication for
    // device, biometric and lockscreen, plus the cached and custom flows.
    this.authenticator =
        new AuthProcessor(
            dispatcher,
            syncAuthFlow,
            enrollDeviceFlow,
            deviceAuthFlow,
            enrollBiometricFlow,
            biometricAuthFlow,
            lockscreenEnrollFlow,
            lockscreenAuthFlow,
            cachedAuthFlow,
            customAuthFlow
        );

    // Joins the identifier login service, the registered storage config and the processor.
    this.sessionManager =
        new LoginSessionManager(
            loginService,
            storageConfig2,
            authenticator
        );
    // Built like sessionManager, but over the password service instead of the identifier login
    // service.
    this.authHandler =
        new DefaultAuthHandler(
            authenticationService,
            storageConfig2,
            authenticator
        );
    // Uses Storage itself rather than storageConfig2, together with the password service.
    this.tokenHandler =
        new DefaultTokenHandler(
            storage,
            authenticationService
        );

    // Gets its enroll-device request again through config.getSdkConfig().getSdk(), the same call
    // chain that produced requestFactory.
    this.eventHandler = new EventSessionManager(
        deviceKeyManager,
        authenticator,
        config.getSdkConfig().getSdk().enrollDeviceRequest.get()
    );

    // Uses the biometric key manager together with the processor, so enrollment done here feeds
    // the flows the processor runs.
    this.biometricSupport =
        BiometricKeyStoreFactory.create(
            config.getSdkConfig().getSdk().enrollBiometricRequest.get(),
            biometricKeyManager,
            authenticator
        );
    // Uses the same biometricAuth as biometricAuthFlow.
    this.keyHandler =
        new DefaultKeyHandler(
            biometricAuth,
            authenticator
        );
    this.pushHandler =
        new DefaultLockscreenKeyStore(
            requestFactory.enrollLockscreenRequest.get(),
            lockscreenAuthKeyManager,
            authenticator
        );
    this.registrationHandler =
        new Notifier(remoteAuth, authenticator);
    // Wraps the finished processor. The SDK receives it only after every handler over the
    // processor exists.
    final AuthCoordinator coordinator =
        new AuthCoordinator(authenticator);
    config.getSdkConfig().authenticate(coordinator);


    // Uses the selection start and finish requests; getSelectionManager returns it.
    this.challengeService =
        ChallengeServiceFactory.create(
            requestFactory.startSelectionAuthRequest.get(),
            requestFactory.finishSelectionAuthRequest.get(),
            appComponent.getEventProducer()
        );

    // Takes the push start and finish requests, the NotificationClient's store and client, and the
    // timeout policy chosen above.
    this.passwordLogin =
        PasswordLoginFactory.create(
            requestFactory.startPushAuthRequest.get(),
            requestFactory.finishPushAuthRequest.get(),
            appComponent.getEventProducer(),
            storageConfig.getStore(),
            storageConfig.getClient(),
            timeoutPolicy
        );

    // Takes three requests: start, finish and resend.
    this.otpService =
        OtpServiceFactory.create(
            requestFactory.startOtpAuthRequest.get(),
            requestFactory.finishOtpAuthRequest.get(),
            requestFactory.resendOtpAuthRequest.get(),
            appComponent.getEventProducer()
        );

    // Built from the same application and encryptor as storageConfig2, but given only to
    // DefaultAuthenticationManager.
    final ReplacementStorage replacementStorage =
        ReplacementStorage.create(
            appComponent.getApplication(),
            appComponent.getPlatformHolder().getStringEncryptor()
        );
    appComponent.registerComponent(replacementStorage);

    // When getLoginOptions is absent, both clearOnLogout and removeEnrolledKeys default to false.
    this.loginController =
        new DefaultAuthenticationManager(
            replacementStorage,
            biometricSupport,
            pushHandler,
            appComponent.getAlertComponent(),
            eventHandler,
            config.getLoginOptions().or(
                AuthenticationManager.Settings2.builder()
                    .setClearOnLogout(false)
                    .setRemoveEnrolledKeys(false)
                    .build()
            )
        );

    // The method reference is bound to this manager instance, so state-source events call its
    // logout.
    appComponent.getStateSource().register(loginController::logout);

    this.accountManager =
        DocumentServiceFactory.create(
            requestFactory.startDocumentSigningAuthRequest.get(),
            requestFactory.finishDocumentSigningAuthRequest.get(),
            requestFactory.checkDocumentSigningAuthRequest.get(),
            appComponent.getEventProducer()
        );

    // A fresh, empty store for each component instance, shared by clientSession and
    // getResultCache.
    this.resultCache = new ResultStore();

    // Takes the signed SCA documents request, the background worker and the clock, along with
    // encrypted app storage.
    ClientSessionFactory clientSessionFactory = ClientSessionFactory.create(
        appComponent.getApplication(),
        appComponent.getPlatformHolder().getStringEncryptor(),
        requestFactory.getSignedScaDocumentsRequest.get(),
        appComponent.getBackgroundWorker(),
        appComponent.getAppComponent().getClock()
    );

    this.clientSession = ClientSession.create(
        resultCache,
        clientSessionFactory
    );
    // Registered last, once its result store and factory exist.
    appComponent.registerComponent(clientSession);
  }

  public AuthenticationManager getAuthenticationManager() {
    return loginController;
  }

  public ChallengeService getSelectionManager() {
    return challengeService;
  }

  /**
   * The credential store is handed out under its AuthSwitcher type.
   */
  public AuthSwitcher getAuthSwitcher() {
    return credentialStore;
  }

  /**
   * The same PasswordAuthService that authHandler and tokenHandler use.
   */
  public VerificationManager getVerificationManager() {
    return authenticationService;
  }

  public AuthSettings getAuthSettings() {
    return biometricAuth;
  }

  public BiometricKeyStore getBiometricSupport() {
    return biometricSupport;
  }

  public KeyHandler getKeyHandler() {
    return keyHandler;
  }

  public AuthHandler getAuthHandler() {
    return authHandler;
  }

  public TokenHandler getTokenHandler() {
    return tokenHandler;
  }

  public DocumentService getDocumentService() {
    return accountManager;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public Storage getStorage() {
    return storage;
  }

  public LockscreenEnrollmentChecker getRegistrationHandler() {
    return registrationHandler;
  }

  public OtpService getOtpService() {
    return otpService;
  }

  public ClientSessionActions getClientSession() {
    return clientSession;
  }

  /**
   * The same ResultStore that clientSession was created over, so results it stores are visible
   * through this object.
   */
  public ResultCache getResultCache() {
    return resultCache;
  }

  /**
   * Returns the same object as getClientSession, seen through its state interface.
   */
  public ClientSessionState getClientSessionState() {
    return clientSession;
  }

  /**
   * Optional getters that return absent make the constructor use its defaults. Non-Optional
   * getters must supply working objects.
   */
  public static abstract class Config {

    /**
     * Presets biometric to false, so the biometric key's user-auth flag stays false unless
     * setBiometricEnabled(true) is called.
     */
    public static Builder builder() {
      return new ConfigImpl.Builder()
          .setBiometricEnabled(false);
    }

    public abstract ApplicationComponent getContext();

    public abstract NotificationClient getStorageConfig();

    /**
     * Absent means the constructor's default timeouts.
     */
    public abstract Optional<TimeoutPolicy> getTimeoutPolicy();

    public abstract MwsSdk getSdkConfig();

    public abstract AuthFlow getDeviceInfo();

    public abstract Optional<AuthenticationManager.Settings2> getLoginOptions();

    public abstract boolean isBiometricEnabled();

    public abstract Optional<BiometricOptions> getBiometricOptions();

    public abstract EncryptionKeyProvider getCoreConfig();

    /**
     * Absent gives a provider that always yields no cached result.
     */
    public abstract Optional<CachedAuthFlow.CachedResultProvider> getRecoveryHandler();

    /**
     * Supplies the DeviceKeyProvider for device authentication; absent means empty signing params.
     */
    public abstract Optional<DeviceKeyProvider> getLockoutHandler();

    public abstract Optional<PushOptions> getPushOptions();

    /**
     * Absent passes null into CustomAuthFlow.
     */
    public abstract Optional<CustomAuthProvider> getSessionPolicy();

    public abstract Optional<AuthDelegate> getDelegate();

    /**
     * Which kinds of app access are enabled: on the device alone, or confirmed by the server.
     */
    public abstract AuthenticationManager.Settings getSettings();

    /**
     * Whether the server may ask for the credentials during a flow, shown on the runtime login
     * screen.
     */
    public abstract boolean isRuntimeLoginEnabled();

    public abstract Optional<FallbackProvider> getFallbackProvider();

    /**
     * Absent means every dispatch resolves to REMEMBERED_LOGIN_IDENTIFIERS.
     */
    public abstract Optional<AuthFlowDispatcher.AuthModeResolver> getRememberedLoginOptions();

    public static abstract class Builder {
      public abstract Builder setApplicationComponent(ApplicationComponent context);

      /**
       * Takes the NotificationClient type that getStorageConfig returns.
       */
      public abstract Builder setNotificationClient(NotificationClient storageConfig);

      public abstract Builder setMwsSdk(MwsSdk sdkConfig);

      /**
       * Takes the AuthFlow type that getDeviceInfo returns, which SyncAuthFlow wraps.
       */
      public abstract Builder setAuthFlowLauncher(AuthFlow deviceInfo);

      /**
       * Takes the EncryptionKeyProvider type that getCoreConfig returns, which ends up in
       * LoginServiceConfig.
       */
      public abstract Builder setPublicKeyProvider(EncryptionKeyProvider coreConfig);

      public abstract Builder setLoginOptions(AuthenticationManager.Settings2 loginOptions);

      /**
       * Already false after builder(); calling it with true turns on that flag for the biometric
       * key.
       */
      public abstract Builder setBiometricEnabled(boolean biometricEnabled);

      public abstract Builder setBiometricOptions(BiometricOptions biometricOptions);

      /**
       * Sets the signing params source of the device, biometric and lockscreen challenges, unless
       * one of them is set on its own.
       */
      public abstract Builder setChallengeSigner(ChallengeSigner challengeSigner);

      public abstract Builder setSettings(AuthenticationManager.Settings settings);

      public abstract Builder setRuntimeLoginEnabled(boolean runtimeLoginEnabled);

      /**
       * Produces the Config that the AuthenticationComponent constructor reads.
       */
      public abstract Config build();
    }
  }

}
