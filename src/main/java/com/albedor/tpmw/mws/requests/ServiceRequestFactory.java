/*
 * Builds every MWS request object the SDK exposes and hands each out through a Guava memoizing
 * supplier, so a request and its executor are created on first use and then reused. The
 * constructor makes one MwsClient and creates the service interfaces from it. It then wires each
 * request to one of four nested executor layers (base, app instance, session, authentication
 * retry), each adding one shared object: AppInstanceManager, SessionManager or AuthStepHandler.
 * AppInstanceManager is built from the registration requests and SessionManager from the
 * refresh-session requests, so those requests sit on lower layers and their suppliers must be
 * registered before the constructor resolves them. setAuthentication must be called before any
 * request on the authentication-retry layer is first fetched.
 */
package com.albedor.tpmw.mws.requests;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.core.component.AppComponent;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.device.ConnectivityState;
import com.albedor.tpmw.mws.MwsCall;
import com.albedor.tpmw.mws.cookie.CookieStore;
import com.albedor.tpmw.mws.pushsync.PushConfigSyncer;
import com.albedor.tpmw.mws.pushsync.PushConfigSynchronizer;
import com.albedor.tpmw.mws.pushsync.SyncedPushConfigStore;
import com.albedor.tpmw.mws.session.LogoutPerformer;
import com.albedor.tpmw.mws.session.SessionManager;
import com.albedor.tpmw.mws.v2.AppInstanceExecutorV2;
import com.albedor.tpmw.mws.v2.AppInstanceManager;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.BaseExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.albedor.tpmw.mws.v2.authentication.LogoutRequestV2;
import com.albedor.tpmw.mws.v2.authentication.LogoutService;
import com.albedor.tpmw.mws.v2.authentication.biometrics.BiometricAuthService;
import com.albedor.tpmw.mws.v2.authentication.biometrics.EnrollBiometricRequestV2;
import com.albedor.tpmw.mws.v2.authentication.biometrics.FinishBiometricAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.biometrics.StartBiometricAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.credentials.CredentialsAuthService;
import com.albedor.tpmw.mws.v2.authentication.credentials.FinishCredentialsAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.credentials.StartCredentialsAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.device.DeviceAuthApi;
import com.albedor.tpmw.mws.v2.authentication.device.EnrollDeviceRequestV2;
import com.albedor.tpmw.mws.v2.authentication.device.FinishDeviceAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.device.StartDeviceAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.CheckDocumentSigningAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.DocumentSigningAuthApi;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.DocumentSigningStatusApi;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.FinishDocumentSigningAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.GetSignedScaDocumentsRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.StartDocumentSigningAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.identifiers.FinishIdentifiersAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.identifiers.IdentifiersAuthApi;
import com.albedor.tpmw.mws.v2.authentication.identifiers.StartIdentifiersAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.EnrollLockscreenRequestV2;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.FinishLockscreenAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.LockscreenApi;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.StartLockscreenAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.FinishOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.OtpAuthApi;
import com.albedor.tpmw.mws.v2.authentication.otp.ResendOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.StartOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.push.FinishPushAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.push.PushAuthApi;
import com.albedor.tpmw.mws.v2.authentication.push.StartPushAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.selection.FinishSelectionAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.selection.SelectionAuthApi;
import com.albedor.tpmw.mws.v2.authentication.selection.StartSelectionAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.switchauth.SwitchAuthExecutor;
import com.albedor.tpmw.mws.v2.authentication.switchauth.SwitchAuthService;
import com.albedor.tpmw.mws.v2.cards.CardsApi;
import com.albedor.tpmw.mws.v2.cards.GetCardImageRequestV2;
import com.albedor.tpmw.mws.v2.cards.GetCardsRequestV2;
import com.albedor.tpmw.mws.v2.cards.UpdateCardStateRequestV2;
import com.albedor.tpmw.mws.v2.custom.CustomApi;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;
import com.albedor.tpmw.mws.v2.dynamiclocalization.GetDynamicLocalizationRequestV2;
import com.albedor.tpmw.mws.v2.dynamiclocalization.LocalizationApi;
import com.albedor.tpmw.mws.v2.error.ErrorResponseHandler;
import com.albedor.tpmw.mws.v2.identity.GetIdentityRequestV2;
import com.albedor.tpmw.mws.v2.identity.IdentityApi;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountImageRequestV2;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountsRequestV2;
import com.albedor.tpmw.mws.v2.issuingaccounts.IssuingAccountsApi;
import com.albedor.tpmw.mws.v2.notification.GetAllNotificationRequestV2;
import com.albedor.tpmw.mws.v2.notification.GetNotificationRequestV2;
import com.albedor.tpmw.mws.v2.notification.NotificationApi;
import com.albedor.tpmw.mws.v2.p2p.PeerToPeerApi;
import com.albedor.tpmw.mws.v2.p2p.PeerToPeerReachabilityCheckRequestV2;
import com.albedor.tpmw.mws.v2.p2p.PeerToPeerTransferMoneyFinishRequestV2;
import com.albedor.tpmw.mws.v2.p2p.PeerToPeerTransferMoneyStartRequestV2;
import com.albedor.tpmw.mws.v2.pushconfig.PushConfigApi;
import com.albedor.tpmw.mws.v2.pushconfig.UpdatePushConfigRequestV2;
import com.albedor.tpmw.mws.v2.refreshsession.FinishRefreshSessionRequestV2;
import com.albedor.tpmw.mws.v2.refreshsession.RefreshSessionApi;
import com.albedor.tpmw.mws.v2.refreshsession.StartRefreshSessionRequestV2;
import com.albedor.tpmw.mws.v2.registration.FinishRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.registration.RegistrationApi;
import com.albedor.tpmw.mws.v2.registration.StartRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.settings.GetSettingsRequestV2;
import com.albedor.tpmw.mws.v2.settings.SettingsApi;
import com.albedor.tpmw.mws.v2.settings.UpdateSettingsRequestV2;
import com.albedor.tpmw.mws.v2.statementmanagement.GetStatementPdfRequestV2;
import com.albedor.tpmw.mws.v2.statementmanagement.GetStatementsRequestV2;
import com.albedor.tpmw.mws.v2.statementmanagement.StatementsApi;
import com.albedor.tpmw.mws.v2.threeds.identification.ThreeDsIdentificationApi;
import com.albedor.tpmw.mws.v2.threeds.identification.ThreeDsIdentificationRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.Finish3dsRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.Registration3dsApi;
import com.albedor.tpmw.mws.v2.threeds.registration.Start3dsRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.GetMerchantWhitelistRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.MerchantWhitelistApi;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.UpdateMerchantWhitelistRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.state.GetThreeDsRegistrationStateRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.state.RegistrationStateApi;
import com.albedor.tpmw.mws.v2.tokenization.GetIssuerCardDataRequestV2;
import com.albedor.tpmw.mws.v2.tokenization.GetTokenIdentifiersRequestV2;
import com.albedor.tpmw.mws.v2.tokenization.TokenizationApi;
import com.albedor.tpmw.mws.v2.tokenization.VerifyTokenRequestV2;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.mws.v2.transactions.TransactionsApi;

/**
 * Every request field is resolved through Suppliers.memoize, which builds its value once and
 * returns the same instance on later get() calls from any thread; if the builder throws, nothing
 * is cached and the next get() tries again.
 */
public class ServiceRequestFactory {

  /**
   * One synchronizer shared by two consumers: createAppContext passes it into AppInstanceManager,
   * and the constructor passes it into PushConfigSyncer. It receives its store and syncer only at
   * the end of the constructor, after AppInstanceManager already holds it.
   */
  private final PushConfigSynchronizer listenerRegistry;
  /**
   * Assigned in the constructor from the two refresh-session requests.
   * createSessionExecutorFactory reads this field when its supplier is first resolved, so no
   * session-layer executor may be built before the assignment.
   */
  private final SessionManager sessionManager;
  /**
   * Shared by every executor chain, because each higher factory holds the single memoized instance
   * below it.
   */
  private Supplier<BaseExecutorFactory> baseExecutorFactory;
  private Supplier<AppInstanceExecutorFactory> appInstanceExecutorFactory;
  private Supplier<SessionExecutorFactory> sessionExecutorFactory;
  /**
   * Null until setAuthentication runs; every create method that calls
   * authenticatedExecutorFactory.get() fails if it is reached earlier.
   */
  private Supplier<AuthenticatedExecutorFactory> authenticatedExecutorFactory;
  /**
   * Resolving this also resolves startRegistrationRequest and finishRegistrationRequest, because
   * createAppContext fetches both.
   */
  private Supplier<AppInstanceManager> appContext;
  /**
   * Public suppliers so callers outside this class can fetch requests. Each is assigned once by
   * one of the four register methods called from the constructor, and its first get() builds both
   * the request and its executor chain.
   */
  public Supplier<StartBiometricAuthRequestV2> startBiometricAuthRequest;
  public Supplier<FinishBiometricAuthRequestV2> finishBiometricAuthRequest;
  public Supplier<GetCardsRequestV2> getCardsRequest;
  public Supplier<GetCardImageRequestV2> getCardImageRequest;
  public Supplier<UpdateCardStateRequestV2> updateCardStateRequest;
  public Supplier<GetTransactionsRequestV2> getTransactionsRequest;
  public Supplier<GetIdentityRequestV2> getIdentityRequest;
  public Supplier<GetTokenIdentifiersRequestV2> getTokenIdentifiersRequest;
  public Supplier<GetIssuerCardDataRequestV2> getIssuerCardDataRequest;
  public Supplier<VerifyTokenRequestV2> verifyTokenRequest;
  public Supplier<GetIssuingAccountsRequestV2> getIssuingAccountsRequest;
  public Supplier<GetIssuingAccountImageRequestV2> getIssuingAccountImageRequest;
  public Supplier<GetStatementsRequestV2> getStatementsRequest;
  public Supplier<GetStatementPdfRequestV2> getStatementPdfRequest;
  public Supplier<GetSettingsRequestV2> getSettingsRequest;
  public Supplier<UpdateSettingsRequestV2> updateSettingsRequest;
  public Supplier<CustomRequestV2> customRequestProvider;
  public Supplier<ThreeDsIdentificationRequestV2> threeDsIdentificationRequest;
  public Supplier<Start3dsRegistrationRequestV2> start3dsRegistrationRequest;
  public Supplier<Finish3dsRegistrationRequestV2> finish3dsRegistrationRequest;
  public Supplier<GetThreeDsRegistrationStateRequestV2> getThreeDsRegistrationStateRequest;
  public Supplier<GetMerchantWhitelistRequestV2> getMerchantWhitelistRequest;
  public Supplier<UpdateMerchantWhitelistRequestV2> updateMerchantWhitelistRequest;
  public Supplier<GetDynamicLocalizationRequestV2> getDynamicLocalizationRequest;
  public Supplier<PeerToPeerReachabilityCheckRequestV2> peerToPeerReachabilityCheckRequest;
  public Supplier<PeerToPeerTransferMoneyStartRequestV2> peerToPeerTransferMoneyStartRequest;
  public Supplier<PeerToPeerTransferMoneyFinishRequestV2> peerToPeerTransferMoneyFinishRequest;
  public Supplier<CheckDocumentSigningAuthRequestV2> checkDocumentSigningAuthRequest;
  public Supplier<GetSignedScaDocumentsRequestV2> getSignedScaDocumentsRequest;
  public Supplier<GetNotificationRequestV2> getNotificationRequest;
  public Supplier<GetAllNotificationRequestV2> getAllNotificationRequest;
  public Supplier<EnrollLockscreenRequestV2> enrollLockscreenRequest;
  public Supplier<StartLockscreenAuthRequestV2> startLockscreenAuthRequest;
  public Supplier<FinishLockscreenAuthRequestV2> finishLockscreenAuthRequest;
  public Supplier<EnrollDeviceRequestV2> enrollDeviceRequest;
  public Supplier<StartDeviceAuthRequestV2> startDeviceAuthRequest;
  public Supplier<FinishDeviceAuthRequestV2> finishDeviceAuthRequest;
  public Supplier<StartPushAuthRequestV2> startPushAuthRequest;
  public Supplier<FinishPushAuthRequestV2> finishPushAuthRequest;
  public Supplier<StartSelectionAuthRequestV2> startSelectionAuthRequest;
  public Supplier<FinishSelectionAuthRequestV2> finishSelectionAuthRequest;
  public Supplier<StartDocumentSigningAuthRequestV2> startDocumentSigningAuthRequest;
  public Supplier<FinishDocumentSigningAuthRequestV2> finishDocumentSigningAuthRequest;
  public Supplier<SwitchAuthExecutor> switchAuthExecutor;
  /**
   * Already resolved when the constructor returns, because the LogoutPerformer registered at its
   * end is given the built request.
   */
  public Supplier<LogoutRequestV2> logoutRequest;
  public Supplier<StartIdentifiersAuthRequestV2> startIdentifiersAuthRequest;
  public Supplier<FinishIdentifiersAuthRequestV2> finishIdentifiersAuthRequest;
  public Supplier<StartCredentialsAuthRequestV2> startCredentialsAuthRequest;
  public Supplier<FinishCredentialsAuthRequestV2> finishCredentialsAuthRequest;
  public Supplier<EnrollBiometricRequestV2> enrollBiometricRequest;
  public Supplier<StartOtpAuthRequestV2> startOtpAuthRequest;
  public Supplier<ResendOtpAuthRequestV2> resendOtpAuthRequest;
  public Supplier<FinishOtpAuthRequestV2> finishOtpAuthRequest;
  /**
   * Both refresh-session requests are resolved inside the constructor to build SessionManager, so
   * they exist before any session-layer executor does.
   */
  public Supplier<StartRefreshSessionRequestV2> startRefreshSessionRequest;
  public Supplier<FinishRefreshSessionRequestV2> finishRefreshSessionRequest;
  /**
   * Resolved as a side effect of resolving appContext, which the constructor forces through
   * startRefreshSessionRequest.get().
   */
  public Supplier<StartRegistrationRequestV2> startRegistrationRequest;
  public Supplier<FinishRegistrationRequestV2> finishRegistrationRequest;
  /**
   * Resolved inside the constructor for PushConfigSyncer, so it is the first session-layer request
   * to be built.
   */
  public Supplier<UpdatePushConfigRequestV2> updatePushConfigRequest;

  /**
   * Package-private; the order of steps below matters because several memoized suppliers read
   * fields that are assigned later in this constructor, and each must be assigned before anything
   * calls get() on a supplier that needs it.
   */
  ServiceRequestFactory(MwsSdk.MwsSdkConfig sdkConfig) {
    // Supplies the app component, app state tracker, event producer, state source and application
    // used during wiring.
    ApplicationComponent
        coreDependency = sdkConfig.getTpmwCoreDependency();
    // Created before the appContext supplier is resolved, so createAppContext never sees it as
    // null.
    listenerRegistry = new PushConfigSynchronizer();
    // One cookie store, handed to the single MwsClient from which every service interface below is
    // created.
    CookieStore cookieStore = new CookieStore();
    // One handler, captured by BaseExecutorFactory and so given to every MwsCall it builds.
    ErrorResponseHandler requestContext = ErrorResponseHandler.create();
    // Lazy and cached: the first executor of any layer builds this, and every later executor
    // reuses it.
    this.baseExecutorFactory = Suppliers.memoize(
        () -> new BaseExecutorFactory(coreDependency, requestContext));
    // Must stay lazy: createAppContext fetches the registration request suppliers, which are still
    // null here and are assigned only by registerRegistrationSuppliers a few lines below.
    this.appContext = Suppliers.memoize(() -> createAppContext(coreDependency));
    // Resolving this resolves baseExecutorFactory and appContext, so it may only happen after the
    // registration suppliers exist.
    this.appInstanceExecutorFactory = Suppliers
        .memoize(() -> createAppInstanceExecutorFactory());
    // Every service interface in this class is created from this one client, with the MWS config,
    // device info, cookie store and both interceptor lists fixed for its lifetime.
    MwsClient client = MwsClient
        .of(sdkConfig.getMwsConfig(), sdkConfig.getTpmwCoreDependency().getAppComponent().getDeviceInfo(),
            cookieStore, sdkConfig.getInterceptors(), sdkConfig.getNetworkInterceptors());
    // Must precede the startRefreshSessionRequest.get() below, because that call reaches
    // createAppContext, which fetches both registration requests from the fields this sets.
    registerRegistrationSuppliers(client);
    // Must also precede the SessionManager creation below, which resolves both of the suppliers it
    // sets.
    registerRefreshSessionSuppliers(client);
    // The first get() here sets off this chain: createStartRefreshSessionRequest resolves
    // appInstanceExecutorFactory, which resolves baseExecutorFactory and appContext; appContext
    // calls createAppContext, which builds both registration requests on the base layer. After
    // this line the AppInstanceManager, both registration requests and both refresh requests
    // exist.
    sessionManager = SessionManager
        .create(coreDependency.getAppStateTracker(), startRefreshSessionRequest.get(),
            finishRefreshSessionRequest.get(), coreDependency.getEventProducer());
    // Hands the newly built SessionManager to the core dependency through registerComponent.
    coreDependency.registerComponent(sessionManager);
    // Created only after sessionManager is assigned; createSessionExecutorFactory copies that
    // field into SessionExecutorFactory when first resolved.
    this.sessionExecutorFactory = Suppliers.memoize(() -> createSessionExecutorFactory());
    // Only assigns lazy suppliers; of the requests registered here, just updatePushConfigRequest
    // and logoutRequest are built during construction, by the steps below.
    registerAuthenticationSuppliers(client);
    // Nothing in the constructor resolves these suppliers, so construction completes without an
    // AuthStepHandler even though all of them need one.
    registerServiceSuppliers(client);
    // Built from the Android application object and handed to the synchronizer together with the
    // syncer below.
    SyncedPushConfigStore syncedPushConfigStore = SyncedPushConfigStore
        .create(coreDependency.getApplication());

    // updatePushConfigRequest.get() builds a session-layer executor, so this step has to follow
    // both the session factory assignment and registerAuthenticationSuppliers; appContext.get()
    // here returns the instance already built during SessionManager creation.
    listenerRegistry.initialize(syncedPushConfigStore,
        new PushConfigSyncer(this.appContext.get(),
            listenerRegistry,
            updatePushConfigRequest.get()));
    // Runs after initialize, so the synchronizer already holds its store and syncer when the push
    // notification SDK is registered with it.
    listenerRegistry.register(sdkConfig.getPushNotificationSdk());
    // LogoutPerformer receives the built logout request and the same SessionManager that the
    // session executors use.
    coreDependency.getStateSource()
        .register(new LogoutPerformer(logoutRequest.get(), this.sessionManager));
  }

  /**
   * Authentication-retry layer: a session executor wrapped in AuthenticationRetryExecutorV2, so
   * setAuthentication must have run first. Only the body is sent.
   */
  private UpdateCardStateRequestV2 createUpdateCardStateRequest(CardsApi service) {
    return new UpdateCardStateRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.updateCardState(callContext.getBody())));
  }

  /**
   * Same authenticated chain as the settings read request, sharing the one SettingsApi instance;
   * only the body is sent.
   */
  private UpdateSettingsRequestV2 createUpdateSettingsRequest(SettingsApi service) {
    return new UpdateSettingsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.updateSettings(callContext.getBody())));
  }

  /**
   * Service interfaces are created eagerly at construction, while the request objects are built
   * lazily. Every request registered here uses the authentication-retry layer, so none of them can
   * be fetched before setAuthentication.
   */
  private void registerServiceSuppliers(MwsClient client) {
    // One CardsApi serves three requests, but each request builds its own executor chain. For
    // example, fetching getCardsRequest and then getCardImageRequest creates two MwsCall objects
    // and two BaseExecutorV2 objects, while reusing the single BaseExecutorFactory.
    CardsApi service1 = client.createService(CardsApi.class);
    this.getCardsRequest = Suppliers
        .memoize(() -> createGetCardsRequest(service1));
    this.getCardImageRequest = Suppliers
        .memoize(() -> createGetCardImageRequest(service1));
    this.updateCardStateRequest = Suppliers
        .memoize(() -> createUpdateCardStateRequest(service1));
    TransactionsApi service2 = client.createService(TransactionsApi.class);
    this.getTransactionsRequest = Suppliers
        .memoize(() -> createGetTransactionsRequest(service2));
    IdentityApi service3 = client.createService(IdentityApi.class);
    this.getIdentityRequest = Suppliers
        .memoize(() -> createGetIdentityRequest(service3));
    TokenizationApi service4 = client.createService(TokenizationApi.class);
    this.getTokenIdentifiersRequest = Suppliers
        .memoize(() -> createGetTokenIdentifiersRequest(service4));
    this.getIssuerCardDataRequest = Suppliers
        .memoize(() -> createGetIssuerCardDataRequest(service4));
    this.verifyTokenRequest = Suppliers
        .memoize(() -> createVerifyTokenRequest(service4));
    IssuingAccountsApi service5 = client.createService(IssuingAccountsApi.class);
    this.getIssuingAccountsRequest = Suppliers
        .memoize(() -> createGetIssuingAccountsRequest(service5));
    this.getIssuingAccountImageRequest = Suppliers
        .memoize(() -> createGetIssuingAccountImageRequest(service5));
    StatementsApi service6 = client.createService(StatementsApi.class);
    this.getStatementsRequest = Suppliers
        .memoize(() -> createGetStatementsRequest(service6));
    this.getStatementPdfRequest = Suppliers
        .memoize(() -> createGetStatementPdfRequest(service6));
    SettingsApi service7 = client.createService(SettingsApi.class);
    this.getSettingsRequest = Suppliers
        .memoize(() -> createGetSettingsRequest(service7));
    this.updateSettingsRequest = Suppliers
        .memoize(() -> createUpdateSettingsRequest(service7));
    CustomApi service8 = client.createService(CustomApi.class);
    // The field name differs from the other request fields, but it is wired the same way: a
    // memoized supplier over the authenticated layer.
    this.customRequestProvider = Suppliers.memoize(() -> createCustomRequest(service8));
    ThreeDsIdentificationApi
        service9 = client.createService(ThreeDsIdentificationApi.class);
    this.threeDsIdentificationRequest = Suppliers
        .memoize(() -> createThreeDsIdentificationRequest(service9));
    Registration3dsApi service10 = client.createService(Registration3dsApi.class);
    this.start3dsRegistrationRequest = Suppliers
        .memoize(() -> createStart3dsRegistrationRequest(service10));
    this.finish3dsRegistrationRequest = Suppliers
        .memoize(() -> createFinish3dsRegistrationRequest(service10));
    RegistrationStateApi service11 = client.createService(RegistrationStateApi.class);
    this.getThreeDsRegistrationStateRequest = Suppliers
        .memoize(() -> createGetThreeDsRegistrationStateRequest(service11));
    MerchantWhitelistApi service12 = client.createService(MerchantWhitelistApi.class);
    this.getMerchantWhitelistRequest = Suppliers
        .memoize(() -> createGetMerchantWhitelistRequest(service12));
    this.updateMerchantWhitelistRequest = Suppliers
        .memoize(() -> createUpdateMerchantWhitelistRequest(service12));
    LocalizationApi service13 = client.createService(LocalizationApi.class);
    this.getDynamicLocalizationRequest = Suppliers
        .memoize(() -> createGetDynamicLocalizationRequest(service13));
    PeerToPeerApi service14 = client.createService(PeerToPeerApi.class);
    this.peerToPeerReachabilityCheckRequest = Suppliers
        .memoize(() -> createPeerToPeerReachabilityCheckRequest(service14));
    this.peerToPeerTransferMoneyStartRequest = Suppliers
        .memoize(() -> createPeerToPeerTransferMoneyStartRequest(service14));
    this.peerToPeerTransferMoneyFinishRequest = Suppliers
        .memoize(() -> createPeerToPeerTransferMoneyFinishRequest(service14));
    DocumentSigningStatusApi service15 = client.createService(DocumentSigningStatusApi.class);
    this.checkDocumentSigningAuthRequest = Suppliers
        .memoize(() -> createCheckDocumentSigningAuthRequest(service15));
    this.getSignedScaDocumentsRequest = Suppliers
        .memoize(() -> createGetSignedScaDocumentsRequest(service15));
  }

  /**
   * Both refresh-session requests use the app-instance layer rather than the session layer,
   * because SessionManager is built from them; a session-layer executor would need the
   * SessionManager before it exists.
   */
  private void registerRefreshSessionSuppliers(MwsClient client) {
    RefreshSessionApi service1 = client.createService(RefreshSessionApi.class);
    this.startRefreshSessionRequest = Suppliers
        .memoize(() -> createStartRefreshSessionRequest(service1));
    this.finishRefreshSessionRequest = Suppliers
        .memoize(() -> createFinishRefreshSessionRequest(service1));
  }

  /**
   * Both registration requests use the base layer, and they must be assigned before appContext is
   * first resolved.
   */
  private void registerRegistrationSuppliers(MwsClient client) {
    RegistrationApi service1 = client.createService(RegistrationApi.class);
    this.startRegistrationRequest = Suppliers
        .memoize(() -> createStartRegistrationRequest(service1));
    this.finishRegistrationRequest = Suppliers
        .memoize(() -> createFinishRegistrationRequest(service1));
  }

  /**
   * Every request registered here uses the session layer, none the authentication-retry layer, so
   * these can be fetched before setAuthentication is called.
   */
  private void registerAuthenticationSuppliers(MwsClient client) {
    // Resolved at the end of the constructor for LogoutPerformer.
    LogoutService service1 = client.createService(LogoutService.class);
    this.logoutRequest = Suppliers
        .memoize(() -> createLogoutRequest(service1));
    IdentifiersAuthApi service2 = client.createService(IdentifiersAuthApi.class);
    this.startIdentifiersAuthRequest = Suppliers
        .memoize(() -> createStartIdentifiersAuthRequest(service2));
    this.finishIdentifiersAuthRequest = Suppliers
        .memoize(() -> createFinishIdentifiersAuthRequest(service2));
    CredentialsAuthService service3 = client.createService(CredentialsAuthService.class);
    this.startCredentialsAuthRequest = Suppliers
        .memoize(() -> createStartCredentialsAuthRequest(service3));
    this.finishCredentialsAuthRequest = Suppliers
        .memoize(() -> createFinishCredentialsAuthRequest(service3));
    BiometricAuthService service4 = client.createService(BiometricAuthService.class);
    this.enrollBiometricRequest = Suppliers
        .memoize(() -> createEnrollBiometricRequest(service4));
    this.startBiometricAuthRequest = Suppliers
        .memoize(() -> createStartBiometricAuthRequest(service4));
    this.finishBiometricAuthRequest = Suppliers
        .memoize(() -> createFinishBiometricAuthRequest(service4));
    LockscreenApi service5 = client.createService(LockscreenApi.class);
    this.enrollLockscreenRequest = Suppliers
        .memoize(() -> createEnrollLockscreenRequest(service5));
    this.startLockscreenAuthRequest = Suppliers
        .memoize(() -> createStartLockscreenAuthRequest(service5));
    this.finishLockscreenAuthRequest = Suppliers
        .memoize(() -> createFinishLockscreenAuthRequest(service5));
    DeviceAuthApi service6 = client.createService(DeviceAuthApi.class);
    this.enrollDeviceRequest = Suppliers
        .memoize(() -> createEnrollDeviceRequest(service6));
    this.startDeviceAuthRequest = Suppliers
        .memoize(() -> createStartDeviceAuthRequest(service6));
    this.finishDeviceAuthRequest = Suppliers
        .memoize(() -> createFinishDeviceAuthRequest(service6));
    PushAuthApi service7 = client.createService(PushAuthApi.class);
    this.startPushAuthRequest = Suppliers
        .memoize(() -> createStartPushAuthRequest(service7));
    this.finishPushAuthRequest = Suppliers
        .memoize(() -> createFinishPushAuthRequest(service7));
    SelectionAuthApi service8 = client.createService(SelectionAuthApi.class);
    this.startSelectionAuthRequest = Suppliers
        .memoize(() -> createStartSelectionAuthRequest(service8));
    this.finishSelectionAuthRequest = Suppliers
        .memoize(() -> createFinishSelectionAuthRequest(service8));
    OtpAuthApi service9 = client.createService(OtpAuthApi.class);
    this.startOtpAuthRequest = Suppliers
        .memoize(() -> createStartOtpAuthRequest(service9));
    this.resendOtpAuthRequest = Suppliers
        .memoize(() -> createResendOtpAuthRequest(service9));
    this.finishOtpAuthRequest = Suppliers
        .memoize(() -> createFinishOtpAuthRequest(service9));
    DocumentSigningAuthApi service10 = client.createService(DocumentSigningAuthApi.class);
    this.startDocumentSigningAuthRequest = Suppliers
        .memoize(() -> createStartDocumentSigningAuthRequest(service10));
    this.finishDocumentSigningAuthRequest = Suppliers
        .memoize(() -> createFinishDocumentSigningAuthRequest(service10));
    SwitchAuthService service11 = client.createService(SwitchAuthService.class);
    this.switchAuthExecutor = Suppliers
        .memoize(() -> createSwitchAuthExecutor(service11));
    // Resolved inside the constructor for PushConfigSyncer.
    PushConfigApi service12 = client.createService(PushConfigApi.class);
    this.updatePushConfigRequest = Suppliers
        .memoize(() -> createUpdatePushConfigRequest(service12));
    NotificationApi service13 = client.createService(NotificationApi.class);
    this.getNotificationRequest = Suppliers
        .memoize(() -> createGetNotificationRequest(service13));
    this.getAllNotificationRequest = Suppliers
        .memoize(() -> createGetAllNotificationRequest(service13));
  }

  /**
   * Session layer: the call runs through SessionExecutorV2 with the shared SessionManager, without
   * authentication retry. Only the body is forwarded.
   */
  private StartBiometricAuthRequestV2 createStartBiometricAuthRequest(BiometricAuthService service) {
    return new StartBiometricAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer, sharing one BiometricAuthService instance with the start and enroll requests.
   */
  private FinishBiometricAuthRequestV2 createFinishBiometricAuthRequest(
      BiometricAuthService service) {
    return new FinishBiometricAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Authentication-retry layer, sharing one TokenizationApi instance with the token-identifier and
   * issuer-card-data requests.
   */
  private VerifyTokenRequestV2 createVerifyTokenRequest(
      TokenizationApi service) {
    return new VerifyTokenRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.verifyToken(callContext.getBody())));
  }

  /**
   * Session layer; like every device-auth request it sends the body alone.
   */
  private EnrollDeviceRequestV2 createEnrollDeviceRequest(DeviceAuthApi service) {
    return new EnrollDeviceRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.enrollDevice(callContext.getBody())));
  }

  /**
   * Session layer over the same DeviceAuthApi instance as the enroll and start requests.
   */
  private FinishDeviceAuthRequestV2 createFinishDeviceAuthRequest(
      DeviceAuthApi service) {
    return new FinishDeviceAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finishDeviceAuth(callContext.getBody())));
  }

  /**
   * Session layer; enroll, start and finish for the lockscreen share one LockscreenApi.
   */
  private EnrollLockscreenRequestV2 createEnrollLockscreenRequest(LockscreenApi service) {
    return new EnrollLockscreenRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.enroll(callContext.getBody())));
  }

  /**
   * Session layer; the service's generic start method is reached with the body alone.
   */
  private StartCredentialsAuthRequestV2 createStartCredentialsAuthRequest(
      CredentialsAuthService service) {
    return new StartCredentialsAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer over the shared LockscreenApi; only the body is sent.
   */
  private FinishLockscreenAuthRequestV2 createFinishLockscreenAuthRequest(
      LockscreenApi service) {
    return new FinishLockscreenAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Session layer over the shared LockscreenApi.
   */
  private StartLockscreenAuthRequestV2 createStartLockscreenAuthRequest(
      LockscreenApi service) {
    return new StartLockscreenAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer over the shared PushAuthApi.
   */
  private FinishPushAuthRequestV2 createFinishPushAuthRequest(PushAuthApi service) {
    return new FinishPushAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Session layer over the shared PushAuthApi; only the body is sent.
   */
  private StartPushAuthRequestV2 createStartPushAuthRequest(PushAuthApi service) {
    return new StartPushAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer over the same IdentifiersAuthApi instance as the start request.
   */
  private FinishIdentifiersAuthRequestV2 createFinishIdentifiersAuthRequest(IdentifiersAuthApi service) {
    return new FinishIdentifiersAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finishIdentifiersAuth(callContext.getBody())));
  }

  /**
   * Forwards the headers (the X-EHash hash) as well as the body. Most requests here send only the body.
   */
  private GetCardImageRequestV2 createGetCardImageRequest(CardsApi service) {
    // Uses the two-argument getCardImage call; the executor chain is the same authenticated one
    // the other card requests use.
    return new GetCardImageRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getCardImage(callContext.getHeaders(), callContext.getBody())));
  }

  /**
   * Authentication-retry layer; only the body is sent.
   */
  private GetCardsRequestV2 createGetCardsRequest(CardsApi service) {
    return new GetCardsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getCards(callContext.getBody())));
  }

  // Executor chain: base -> app instance -> session -> authentication retry.
  private static final class BaseExecutorFactory {

    /**
     * Read afresh on every createBaseExecutor call rather than copied at construction.
     */
    private final ApplicationComponent coreContext;
    /**
     * The single handler created in the outer constructor, handed to every MwsCall this factory
     * builds.
     */
    private final ErrorResponseHandler requestContext;

    <P, I extends BaseExecutorV2.RequestBody, O extends BaseExecutorV2.ResponseBody> BaseExecutorV2<P, I, O> createBaseExecutor(
        MwsCall.CallFactory<P, I, O> callFactory) {
      // Looks up the app component on each call, so each executor is built with the values
      // getClientInfo(), getAppBundle() and getDeviceNameStore() return at that moment. A new
      // MwsCall is created per executor, pairing that value with the call factory and the shared
      // error handler.
      AppComponent appComponent = coreContext.getAppComponent();
      ConnectivityState connectivityState = appComponent.getClientInfo();
      return new BaseExecutorV2<P, I, O>(
          new MwsCall<>(connectivityState, callFactory, requestContext),
          coreContext.getAppBundle(),
          appComponent.getDeviceNameStore());
    }

    /**
     * Private, and used only by the memoized supplier in the outer constructor, so one instance
     * exists per ServiceRequestFactory.
     */
    private BaseExecutorFactory(
        ApplicationComponent coreContext, ErrorResponseHandler requestContext) {
      this.coreContext = coreContext;
      this.requestContext = requestContext;
    }
  }

  private static final class AppInstanceExecutorFactory {

    /**
     * The shared base factory; each app-instance executor asks it for a new base executor.
     */
    private final BaseExecutorFactory baseExecutorFactory;
    /**
     * The single memoized AppInstanceManager, passed to every app-instance executor.
     */
    private final AppInstanceManager appContext;

    <P, I extends AppInstanceExecutorV2.RequestBody, O extends AppInstanceExecutorV2.ResponseBody> AppInstanceExecutorV2<P, I, O> createAppInstanceExecutor(
        MwsCall.CallFactory<P, I, O> callFactory) {
      // Builds a new base executor and wraps it with the shared AppInstanceManager; the request
      // and response bounds come from AppInstanceExecutorV2.
      return new AppInstanceExecutorV2<P, I, O>(
          baseExecutorFactory.createBaseExecutor(callFactory), appContext);
    }

    /**
     * Built only by createAppInstanceExecutorFactory, which resolves both of its arguments.
     */
    private AppInstanceExecutorFactory(
        BaseExecutorFactory baseExecutorFactory, AppInstanceManager appContext) {
      this.baseExecutorFactory = baseExecutorFactory;
      this.appContext = appContext;
    }
  }

  private static final class SessionExecutorFactory {

    /**
     * Each session executor is built on a new app-instance executor from this factory.
     */
    private final AppInstanceExecutorFactory appInstanceExecutorFactory;
    /**
     * The SessionManager from the outer constructor, shared by every session executor.
     */
    private final SessionManager sessionManager;

    <P, I extends SessionExecutorV2.RequestBody, O extends SessionExecutorV2.ResponseBody> SessionExecutorV2<P, I, O> createSessionExecutor(
        MwsCall.CallFactory<P, I, O> callFactory) {
      // Nests three levels: a new BaseExecutorV2 inside a new AppInstanceExecutorV2 inside the
      // returned SessionExecutorV2.
      return new SessionExecutorV2<P, I, O>(
          appInstanceExecutorFactory.createAppInstanceExecutor(callFactory), sessionManager);
    }

    /**
     * Built only by createSessionExecutorFactory, after the outer sessionManager field is
     * assigned.
     */
    private SessionExecutorFactory(
        AppInstanceExecutorFactory appInstanceExecutorFactory, SessionManager sessionManager) {
      this.appInstanceExecutorFactory = appInstanceExecutorFactory;
      this.sessionManager = sessionManager;
    }
  }

  private static final class AuthenticatedExecutorFactory {

    /**
     * Each authenticated executor is built on a new session executor from this factory.
     */
    private final SessionExecutorFactory sessionExecutorFactory;
    /**
     * The handler given to setAuthentication; it is fixed per factory instance.
     */
    private final AuthStepHandler authenticationSession;

    <P, I extends SessionExecutorV2.RequestBody, O extends SessionExecutorV2.ResponseBody> AuthenticationRetryExecutorV2<P, I, O> createAuthenticatedExecutor(
        MwsCall.CallFactory<P, I, O> callFactory) {
      // The bounds reuse SessionExecutorV2's body types because the result wraps a session
      // executor. The first authenticated request fetched builds four executor objects and one
      // MwsCall: AuthenticationRetryExecutorV2 over SessionExecutorV2 over AppInstanceExecutorV2
      // over BaseExecutorV2.
      return new AuthenticationRetryExecutorV2<P, I, O>(
          sessionExecutorFactory.createSessionExecutor(callFactory), authenticationSession);
    }

    /**
     * Built only by createAuthenticatedExecutorFactory, through the supplier that
     * setAuthentication installs.
     */
    private AuthenticatedExecutorFactory(
        SessionExecutorFactory sessionExecutorFactory,
        AuthStepHandler authenticationSession) {
      this.sessionExecutorFactory = sessionExecutorFactory;
      this.authenticationSession = authenticationSession;
    }
  }

  /**
   * Session layer; built during construction, so its executor chain is in place before the
   * synchronizer is initialized.
   */
  private UpdatePushConfigRequestV2 createUpdatePushConfigRequest(PushConfigApi service) {
    return new UpdatePushConfigRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.updatePushConfig(callContext.getBody())));
  }

  /**
   * Reached only through the appContext supplier. Fetching both registration requests here builds
   * them on the base layer, the only layer that does not itself need an AppInstanceManager. The
   * shared listenerRegistry is passed in as well.
   */
  private AppInstanceManager createAppContext(ApplicationComponent coreContext) {
    return new AppInstanceManager(this.startRegistrationRequest.get(),
        this.finishRegistrationRequest.get(),
        coreContext.getEventProducer(),
        coreContext.getEventComponents(),
        coreContext.getEventBroadcaster(),
        this.listenerRegistry
    );
  }

  /**
   * Session layer over the shared BiometricAuthService.
   */
  private EnrollBiometricRequestV2 createEnrollBiometricRequest(BiometricAuthService service) {
    return new EnrollBiometricRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.enroll(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; shares one DocumentSigningStatusApi with the signed-documents
   * request.
   */
  private CheckDocumentSigningAuthRequestV2 createCheckDocumentSigningAuthRequest(
      DocumentSigningStatusApi service) {
    return new CheckDocumentSigningAuthRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.checkDocumentSigningAuth(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; sends only the body, unlike the account image request.
   */
  private GetIssuingAccountsRequestV2 createGetIssuingAccountsRequest(
      IssuingAccountsApi service) {
    return new GetIssuingAccountsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchIssuingAccounts(callContext.getBody())));
  }

  /**
   * Reads sessionManager at resolution time; the constructor assigns the supplier that calls this
   * only after that field is set.
   */
  private ServiceRequestFactory.SessionExecutorFactory createSessionExecutorFactory() {
    return new SessionExecutorFactory(appInstanceExecutorFactory.get(), sessionManager);
  }

  /**
   * Resolving both arguments here is what triggers createAppContext and, through it, the
   * registration requests.
   */
  private ServiceRequestFactory.AppInstanceExecutorFactory createAppInstanceExecutorFactory() {
    return new AppInstanceExecutorFactory(baseExecutorFactory.get(), appContext.get());
  }

  /**
   * Authentication-retry layer; the finish step of the transfer shares PeerToPeerApi with start
   * and the reachability check.
   */
  private PeerToPeerTransferMoneyFinishRequestV2 createPeerToPeerTransferMoneyFinishRequest(
      PeerToPeerApi service) {
    return new PeerToPeerTransferMoneyFinishRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.finishPayment(callContext.getBody())));
  }

  /**
   * App-instance layer: SessionManager is built from this request, so it cannot run through a
   * session executor.
   */
  private FinishRefreshSessionRequestV2 createFinishRefreshSessionRequest(
      RefreshSessionApi service) {
    return new FinishRefreshSessionRequestV2(
        appInstanceExecutorFactory.get().createAppInstanceExecutor(
            callContext -> service.finishRefresh(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; it is the only request here whose call depends on path parameters
   * as well as the body.
   */
  private CustomRequestV2 createCustomRequest(CustomApi service) {
    return new CustomRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> {
              // The feature is a Guava Optional, so an absent feature chooses the shorter call
              // rather than passing null.
              Optional<String> feature = callContext.getPathParams().feature();
              // With a feature present, the call takes three arguments: feature, endpoint and
              // body.
              if (feature.isPresent()) {
                return service
                    .customWithFeature(feature.get(), callContext.getPathParams().endpoint(),
                        callContext.getBody());
              } else {
                // With no feature, only the endpoint and body are passed, through the separate
                // custom method.
                return service
                    .custom(callContext.getPathParams().endpoint(), callContext.getBody());
              }
            }));
  }

  /**
   * Session layer over DocumentSigningAuthApi, which is a different service from the status API
   * used by the authenticated check request.
   */
  private StartDocumentSigningAuthRequestV2 createStartDocumentSigningAuthRequest(
      DocumentSigningAuthApi service) {
    return new StartDocumentSigningAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.startDocumentSigningAuth(callContext.getBody())));
  }

  /**
   * Replaces the authenticated factory supplier on each call. The new factory still reuses the
   * memoized session factory, but authenticated requests already fetched keep the executor and
   * AuthStepHandler they were built with; only requests fetched for the first time afterwards pick
   * up the new handler.
   */
  void setAuthentication(AuthStepHandler authentication) {
    this.authenticatedExecutorFactory =
        Suppliers.memoize(() -> createAuthenticatedExecutorFactory(authentication));
  }

  /**
   * Authentication-retry layer over the shared PeerToPeerApi.
   */
  private PeerToPeerReachabilityCheckRequestV2 createPeerToPeerReachabilityCheckRequest(
      PeerToPeerApi service) {
    return new PeerToPeerReachabilityCheckRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.checkReachability(callContext.getBody())));
  }

  /**
   * Resolving the session factory here means the first authenticated request also builds the
   * session, app-instance and base factories if none were built before.
   */
  private ServiceRequestFactory.AuthenticatedExecutorFactory createAuthenticatedExecutorFactory(
      AuthStepHandler authentication) {
    return new AuthenticatedExecutorFactory(sessionExecutorFactory.get(), authentication);
  }

  /**
   * App-instance layer. The constructor resolves this first, and that resolution is what builds
   * AppInstanceManager.
   */
  private StartRefreshSessionRequestV2 createStartRefreshSessionRequest(
      RefreshSessionApi service) {
    return new StartRefreshSessionRequestV2(
        appInstanceExecutorFactory.get().createAppInstanceExecutor(
            callContext -> service.startRefresh(callContext.getBody())));
  }

  /**
   * Registration uses only the base executor. The app-instance layer wraps AppInstanceManager,
   * which is built from this request and the finish request, so a higher layer would be circular.
   * Headers are forwarded along with the body.
   */
  private StartRegistrationRequestV2 createStartRegistrationRequest(RegistrationApi service) {
    return new StartRegistrationRequestV2(
        baseExecutorFactory.get().createBaseExecutor(
            callContext -> service.startRegistration(callContext.getHeaders(), callContext.getBody())));
  }

  /**
   * Base layer like the start request, but it forwards only the body, with no headers.
   */
  private FinishRegistrationRequestV2 createFinishRegistrationRequest(RegistrationApi service) {
    return new FinishRegistrationRequestV2(
        baseExecutorFactory.get().createBaseExecutor(
            callContext -> service.finishRegistration(callContext.getBody())));
  }

  /**
   * Session layer; built during construction for LogoutPerformer.
   */
  private LogoutRequestV2 createLogoutRequest(LogoutService service) {
    return new LogoutRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.logout(callContext.getBody())));
  }

  /**
   * Session layer over the same IdentifiersAuthApi as the finish request.
   */
  private StartIdentifiersAuthRequestV2 createStartIdentifiersAuthRequest(
      IdentifiersAuthApi service) {
    return new StartIdentifiersAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.startIdentifiersAuth(callContext.getBody())));
  }

  /**
   * Session layer over the shared CredentialsAuthService.
   */
  private FinishCredentialsAuthRequestV2 createFinishCredentialsAuthRequest(
      CredentialsAuthService service) {
    return new FinishCredentialsAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Session layer over the shared DeviceAuthApi.
   */
  private StartDeviceAuthRequestV2 createStartDeviceAuthRequest(DeviceAuthApi service) {
    return new StartDeviceAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.startDeviceAuth(callContext.getBody())));
  }

  /**
   * Session layer; start and finish share one SelectionAuthApi.
   */
  private StartSelectionAuthRequestV2 createStartSelectionAuthRequest(SelectionAuthApi service) {
    return new StartSelectionAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer over the shared SelectionAuthApi.
   */
  private FinishSelectionAuthRequestV2 createFinishSelectionAuthRequest(SelectionAuthApi service) {
    return new FinishSelectionAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Session layer; start, resend and finish share one OtpAuthApi.
   */
  private StartOtpAuthRequestV2 createStartOtpAuthRequest(OtpAuthApi service) {
    return new StartOtpAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.start(callContext.getBody())));
  }

  /**
   * Session layer; resend uses its own executor chain, separate from start and finish.
   */
  private ResendOtpAuthRequestV2 createResendOtpAuthRequest(OtpAuthApi service) {
    return new ResendOtpAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.resend(callContext.getBody())));
  }

  /**
   * Session layer over the shared OtpAuthApi.
   */
  private FinishOtpAuthRequestV2 createFinishOtpAuthRequest(OtpAuthApi service) {
    return new FinishOtpAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finish(callContext.getBody())));
  }

  /**
   * Session layer over the same DocumentSigningAuthApi as the start request.
   */
  private FinishDocumentSigningAuthRequestV2 createFinishDocumentSigningAuthRequest(
      DocumentSigningAuthApi service) {
    return new FinishDocumentSigningAuthRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.finishDocumentSigningAuth(callContext.getBody())));
  }

  /**
   * Produces a SwitchAuthExecutor instead of a request type, but it is built the same way on the
   * session layer.
   */
  private SwitchAuthExecutor createSwitchAuthExecutor(SwitchAuthService service) {
    return new SwitchAuthExecutor(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.switchAuth(callContext.getBody())));
  }

  /**
   * Session layer, though it is registered alongside the authentication requests rather than the
   * authenticated services.
   */
  private GetNotificationRequestV2 createGetNotificationRequest(NotificationApi service) {
    return new GetNotificationRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.fetchNotification(callContext.getBody())));
  }

  /**
   * Session layer over the same NotificationApi as the single-notification request.
   */
  private GetAllNotificationRequestV2 createGetAllNotificationRequest(NotificationApi service) {
    return new GetAllNotificationRequestV2(
        sessionExecutorFactory.get().createSessionExecutor(
            callContext -> service.fetchAllNotifications(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; only the body is sent.
   */
  private GetTransactionsRequestV2 createGetTransactionsRequest(TransactionsApi service) {
    return new GetTransactionsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchTransactions(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; only the body is sent.
   */
  private GetIdentityRequestV2 createGetIdentityRequest(IdentityApi service) {
    return new GetIdentityRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchIdentity(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared TokenizationApi.
   */
  private GetTokenIdentifiersRequestV2 createGetTokenIdentifiersRequest(TokenizationApi service) {
    return new GetTokenIdentifiersRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getTokenIdentifiers(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared TokenizationApi.
   */
  private GetIssuerCardDataRequestV2 createGetIssuerCardDataRequest(TokenizationApi service) {
    return new GetIssuerCardDataRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getIssuerCardData(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; only the body is sent.
   */
  private ThreeDsIdentificationRequestV2 createThreeDsIdentificationRequest(
      ThreeDsIdentificationApi service) {
    return new ThreeDsIdentificationRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.identify(callContext.getBody())));
  }

  /**
   * Authentication-retry layer. It calls a service method named startRegistration, but it is
   * unrelated to the base-layer app registration requests.
   */
  private Start3dsRegistrationRequestV2 createStart3dsRegistrationRequest(
      Registration3dsApi service) {
    return new Start3dsRegistrationRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.startRegistration(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared Registration3dsApi.
   */
  private Finish3dsRegistrationRequestV2 createFinish3dsRegistrationRequest(
      Registration3dsApi service) {
    return new Finish3dsRegistrationRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.finishRegistration(callContext.getBody())));
  }

  /**
   * Authentication-retry layer, built on its own RegistrationStateApi service.
   */
  private GetThreeDsRegistrationStateRequestV2 createGetThreeDsRegistrationStateRequest(
      RegistrationStateApi service) {
    return new GetThreeDsRegistrationStateRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getRegistrationState(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; read and update share one MerchantWhitelistApi.
   */
  private GetMerchantWhitelistRequestV2 createGetMerchantWhitelistRequest(
      MerchantWhitelistApi service) {
    return new GetMerchantWhitelistRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getMerchantWhitelist(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared MerchantWhitelistApi.
   */
  private UpdateMerchantWhitelistRequestV2 createUpdateMerchantWhitelistRequest(
      MerchantWhitelistApi service) {
    return new UpdateMerchantWhitelistRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.updateMerchantWhitelist(callContext.getBody())));
  }

  /**
   * Authentication-retry layer, so fetching localization needs setAuthentication to have run
   * first.
   */
  private GetDynamicLocalizationRequestV2 createGetDynamicLocalizationRequest(
      LocalizationApi service) {
    // Forwards the headers along with the body.
    return new GetDynamicLocalizationRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getLocalization(callContext.getHeaders(),
                callContext.getBody())));
  }

  /**
   * Authentication-retry layer; the start step of the transfer sends only the body.
   */
  private PeerToPeerTransferMoneyStartRequestV2 createPeerToPeerTransferMoneyStartRequest(
      PeerToPeerApi service) {
    return new PeerToPeerTransferMoneyStartRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.startPayment(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared DocumentSigningStatusApi.
   */
  private GetSignedScaDocumentsRequestV2 createGetSignedScaDocumentsRequest(
      DocumentSigningStatusApi service) {
    return new GetSignedScaDocumentsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.getSignedScaDocuments(callContext.getBody())));
  }

  /**
   * Authentication-retry layer; only the body is sent.
   */
  private GetSettingsRequestV2 createGetSettingsRequest(
      SettingsApi service) {
    return new GetSettingsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchSettings(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared StatementsApi.
   */
  private GetStatementPdfRequestV2 createGetStatementPdfRequest(StatementsApi service) {
    // Forwards the headers along with the body.
    return new GetStatementPdfRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchStatementPdf(callContext.getHeaders(), callContext.getBody())));
  }

  /**
   * Authentication-retry layer; unlike the PDF request, it sends the body alone.
   */
  private GetStatementsRequestV2 createGetStatementsRequest(StatementsApi service) {
    return new GetStatementsRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchStatements(callContext.getBody())));
  }

  /**
   * Authentication-retry layer over the shared IssuingAccountsApi.
   */
  private GetIssuingAccountImageRequestV2 createGetIssuingAccountImageRequest(
      IssuingAccountsApi service) {
    // Forwards the headers along with the body.
    return new GetIssuingAccountImageRequestV2(
        authenticatedExecutorFactory.get().createAuthenticatedExecutor(
            callContext -> service.fetchIssuingAccountImage(callContext.getHeaders(), callContext.getBody())));
  }
}
