/*
 * Static registry of the app's services. initialize builds every client, store and component from
 * the context, the core component, and the MWS, 3DS-auth and card SDKs, and the getters return
 * those instances. Many network clients share one custom MWS request object, while others call the
 * request provider again. The rating synchronizer depends on the rating manager built just before
 * it. Until initialize has run, every getter returns null, because the fields keep their default
 * values.
 */
package com.albedor.scd.app.config;

import android.content.Context;

import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.data.device.DeviceRegistrationMediator;
import com.albedor.scd.app.casehistory.module.CaseHistoryModule;
import com.albedor.scd.app.facade.ScdComponent;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.logout2.LogoutRequest;
import com.albedor.scd.app.data.preferences.AppPreferences;
import com.albedor.scd.app.registration.CardUnenroller;
import com.albedor.scd.app.registration.RegistrationService;
import com.albedor.scd.app.registration.ThreeDsRegistrationService;
import com.albedor.scd.app.data.sso.ticket.CustomRequestSsoTicketProvider;
import com.albedor.scd.app.data.sso.ticket.SsoTicketProvider;
import com.albedor.scd.app.services.apprating.AppRatingManager;
import com.albedor.scd.app.services.apprating.AppRatingSynchronizer;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.apprating.RatingSynchronizer;
import com.albedor.scd.app.services.apprating.SharedPreferencesRatingStorage;
import com.albedor.scd.app.services.contactdata.ContactDataClient;
import com.albedor.scd.app.services.contactdata.ContactDataService;
import com.albedor.scd.app.services.deviceregistration.DeviceRegistrationClient;
import com.albedor.scd.app.services.deviceregistration.DeviceRegistrationService;
import com.albedor.scd.app.services.eventcenter.network2.CreateSettingsApi;
import com.albedor.scd.app.services.eventcenter.network2.CreateSettingsClient;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataApi;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient;
import com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsApi;
import com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsClient;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferApi;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferClient;
import com.albedor.scd.app.services.loyaltypay.network.updateservicesettings.UpdateServiceSettingsApi;
import com.albedor.scd.app.services.loyaltypay.network.updateservicesettings.UpdateServiceSettingsClient;
import com.albedor.scd.app.services.selfservices.cardlock.CardLockService;
import com.albedor.scd.app.services.selfservices.cardlock.CardLockServiceImpl;
import com.albedor.scd.app.services.selfservices.cardreplacement.CardReplacementService;
import com.albedor.scd.app.services.selfservices.cardreplacement.CardReplacementServiceImpl;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.PinMailerApi;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.PinMailerClient;
import com.albedor.scd.app.services.selfservices.pin.showpin.ShowPinApi;
import com.albedor.scd.app.services.selfservices.pin.showpin.ShowPinApiImpl;
import com.albedor.scd.app.services.selfservices.statementmanagement.StatementManagementClient;
import com.albedor.scd.app.services.selfservices.statementmanagement.StatementManagementService;
import com.albedor.scd.app.services.selfservices.updateaddress.AddressUpdateSubmitter;
import com.albedor.scd.app.services.selfservices.updateaddress.UpdateAddressClient;
import com.albedor.tpmw.card.blocking.UnblockServiceImpl;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.card.unblocking.CardUnblocker;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;
import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;

public final class ServiceLocator {

    /**
     * Each field is assigned only in initialize and read by its matching getter.
     */
    private static LogoutRequest sDeviceInfo;
    private static CardUnenroller sProfileStore;
    private static PinMailerApi sPinMailer;
    private static ShowPinApi sShowPin;
    private static CardLockService sCardLock;
    private static CardReplacementService sCardReplacement;
    private static AddressUpdateSubmitter sUpdateAddress;
    private static ContactDataService sContactData;
    private static ContactDataVault sAccountData;
    private static CreateSettingsApi sCreateSettings;
    private static DeviceRegistrationMediator sUserProfile;
    private static AppPreferences sPreferences;
    private static ScdConfig sSettingsProvider;
    private static FeatureFlags sFeatureFlags;
    private static StatementManagementService sStatementManagement;
    private static RegistrationService sApiClient;
    private static LoyaltyPayComponent sOfflineStore;

    private static UpdateServiceSettingsApi sUpdateServiceSettings;

    private static UpdateOfferApi sUpdateOffer;

    private static UpdateNotificationSettingsApi sUpdateNotificationSettings;

    private static GetDataApi sGetData;

    private static DeviceRegistrationService sDeviceRegistration;

    private static RatingSynchronizer sRatingTracker;

    private static RatingManager sRatingPrompt;

    private static SsoTicketProvider sCardSettings;

    private static CaseHistoryModule sSecureStore;


    /**
     * Built last in initialize from the core component and the MWS SDK.
     */
    private static ScdComponent sSessionManager;

    static void initialize(
            final Context context, final ApplicationComponent appComponent,
            final MwsSdk mwsSdk, final AuthSdk authSdk, final CardRemoteApi cardSdk) {
        // Private-mode preferences file named ScdPreferences, separate from the Rating file used
        // further down.
        sPreferences = AppPreferences.create(context.getSharedPreferences(
                "ScdPreferences", Context.MODE_PRIVATE));

        // One request object, taken from the provider once and shared by every client below that
        // receives mwsRequest.
        final CustomRequestV2 mwsRequest =
                mwsSdk.getSdk().customRequestProvider.get();

        // The unenroller and the registration service both use the crypto service from the 3DS
        // auth SDK.
        sProfileStore = new CardUnenroller(mwsRequest, authSdk.getCryptoService());
        // The 3DS registration service takes the get-state, start and finish requests, each
        // obtained from its own provider, plus the core JOSE format holder.
        sApiClient = ThreeDsRegistrationService.create(authSdk.getCryptoService(),
                mwsSdk.getSdk().getThreeDsRegistrationStateRequest.get(), mwsSdk.getSdk().start3dsRegistrationRequest.get(),
                mwsSdk.getSdk().finish3dsRegistrationRequest.get(), appComponent.getJoseFormatHolder());
        sPinMailer = new PinMailerClient(mwsRequest);
        sShowPin = new ShowPinApiImpl(mwsRequest);

        // Card lock combines the card SDK's block and unblock handlers into one service.
        final UnblockServiceImpl blockCardHandler = cardSdk.getBlockCardHandler();
        final CardUnblocker unblockCardHandler = cardSdk.getUnblockCardHandler();

        sCardLock = new CardLockServiceImpl(blockCardHandler, unblockCardHandler);
        sCardReplacement = new CardReplacementServiceImpl(mwsRequest);
        sUpdateAddress = new UpdateAddressClient(mwsRequest);
        sContactData = new ContactDataClient(mwsRequest);
        sStatementManagement = new StatementManagementClient(mwsRequest);
        sCardSettings = new CustomRequestSsoTicketProvider(mwsRequest);
        // These five clients call the provider once each instead of reusing mwsRequest.
        sCreateSettings = new CreateSettingsClient(mwsSdk.getSdk().customRequestProvider.get());
        sGetData = new GetDataClient(mwsSdk.getSdk().customRequestProvider.get());
        sUpdateOffer = new UpdateOfferClient(mwsSdk.getSdk().customRequestProvider.get());
        sUpdateNotificationSettings = new UpdateNotificationSettingsClient(mwsSdk.getSdk().customRequestProvider.get());
        sUpdateServiceSettings = new UpdateServiceSettingsClient(mwsSdk.getSdk().customRequestProvider.get());
        // The loyalty pay component is configured only with the core component.
        final LoyaltyPayComponent.Config lpConfig = new LoyaltyPayComponent.Config(appComponent);
        sOfflineStore = new LoyaltyPayComponent(lpConfig);
        sCardSettings = new CustomRequestSsoTicketProvider(mwsSdk.getSdk().customRequestProvider.get());
        // Feature flags come from the provider's static cache, so a repeated initialize reuses the
        // first loaded flags.
        sFeatureFlags = FeatureFlagsProvider.get(context);
        // Settings are read through ConfigProvider using the same context.
        sSettingsProvider = ConfigProvider.getConfig(context);
        sDeviceInfo = new LogoutRequest(mwsRequest);
        sDeviceRegistration = new DeviceRegistrationClient(mwsRequest);
        // Rating state persists in its own private preferences file named Rating.
        final SharedPreferencesRatingStorage sharedPreferencesRatingStorage = SharedPreferencesRatingStorage.FACTORY
                .create(
                        context.getSharedPreferences("Rating", Context.MODE_PRIVATE)
                );
        // The app state tracker comes from the global core dependency, not from the appComponent
        // parameter.
        final Clock appStateTracker =
                TpmwCoreApp.getCoreDependency().getAppComponent().getAppStateTracker();
        // The rating manager has to exist before the synchronizer, which is constructed with it.
        sRatingPrompt =
                AppRatingManager.FACTORY.create(sharedPreferencesRatingStorage, appStateTracker);
        sRatingTracker = new AppRatingSynchronizer(mwsRequest, sRatingPrompt);

        // The case history module takes the core component and the MWS SDK.
        final CaseHistoryModule.ModuleDependencies caseConfig = new CaseHistoryModule.ModuleDependencies(appComponent, mwsSdk);
        sSecureStore = new CaseHistoryModule(caseConfig);

        // The encrypted cache and the encrypted store are both created from the core component via
        // CryptoDependencies.
        sUserProfile = CryptoDependencies.createEncryptedCache(appComponent);
        sAccountData = CryptoDependencies.createEncryptedStore(appComponent);
        sSessionManager = new ScdComponent(appComponent, mwsSdk);
    }

    public static LogoutRequest getDeviceInfo() {
        return sDeviceInfo;
    }

    public static CardUnenroller getProfileStore() {
        return sProfileStore;
    }

    /**
     * Returns the object cached by FeatureFlagsProvider, identical to what
     * FeatureFlagsProvider.get returns after its first load.
     */
    public static FeatureFlags getFeatureFlags() {
        return sFeatureFlags;
    }

    public static CardLockService getCardLock() {
        return sCardLock;
    }

    public static CardReplacementService getCardReplacement() {
        return sCardReplacement;
    }

    public static CaseHistoryModule getSecureStore() {
        return sSecureStore;
    }

    public static ContactDataService getContactData() {
        return sContactData;
    }

    /**
     * Returns the encrypted store built by CryptoDependencies.createEncryptedStore.
     */
    public static ContactDataVault getContactDataVault() {
        return sAccountData;
    }

    public static CreateSettingsApi getCreateSettings() {
        return sCreateSettings;
    }

    /**
     * Returns the encrypted cache built by CryptoDependencies.createEncryptedCache.
     */
    public static DeviceRegistrationMediator getUserProfile() {
        return sUserProfile;
    }

    public static DeviceRegistrationService getDeviceRegistration() {
        return sDeviceRegistration;
    }

    /**
     * The same ScdComponent on every call; a new one exists only if initialize runs again.
     */
    public static ScdComponent getSessionManager() {
        return sSessionManager;
    }
    public static GetDataApi getGetData() {
        return sGetData;
    }

    public static PinMailerApi getPinMailer() {
        return sPinMailer;
    }

    /**
     * The same manager instance that the rating synchronizer was constructed with.
     */
    public static RatingManager getRatingPrompt() {
        return sRatingPrompt;
    }

    public static RatingSynchronizer getRatingTracker() {
        return sRatingTracker;
    }
    public static LoyaltyPayComponent getOfflineStore() {
        return sOfflineStore;
    }

    public static AppPreferences getPreferences() {
        return sPreferences;
    }

    public static ShowPinApi getShowPin() {
        return sShowPin;
    }

    /**
     * Returns the provider from the second assignment in initialize, which uses a request fetched
     * from the provider rather than mwsRequest.
     */
    public static SsoTicketProvider getCardSettings() {
        return sCardSettings;
    }

    public static StatementManagementService getStatementManagement() {
        return sStatementManagement;
    }

    public static RegistrationService getApiClient() {
        return sApiClient;
    }

    public static AddressUpdateSubmitter getUpdateAddress() {
        return sUpdateAddress;
    }

    public static UpdateNotificationSettingsApi getNotificationSettings() {
        return sUpdateNotificationSettings;
    }

    public static UpdateOfferApi getUpdateOffer() {
        return sUpdateOffer;
    }

    public static UpdateServiceSettingsApi getServiceSettings() {
        return sUpdateServiceSettings;
    }

    /**
     * Settings loaded through ConfigProvider during initialize.
     */
    public static ScdConfig getSettingsProvider() {
        return sSettingsProvider;
    }
}
