/*
 * Builds the loyalty objects under test from a running MwsStage. It makes the stage's core
 * component the app-wide one, then creates three encrypted stores for available offers, accepted
 * offers and balances, all sharing one encryptor. The same three stores go to the synchronizer,
 * which fills them from the bank through GetDataClient, and to the data source, which reads them.
 * Tests drive presenters through these public fields and use awaitShown to wait for view calls
 * posted to the main looper. A Clock can be passed in, so tests can check how long a synced
 * balance stays fresh against a time they control.
 */
package com.albedor.scd.app.loyaltypay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.albedor.scd.app.authorization2.BalanceSyncRepository;
import com.albedor.scd.app.authorization2.StoredOfferRepository;
import com.albedor.scd.app.authorization2.SyncedOfferRepository;
import com.albedor.scd.app.loyalty.settings.DefaultPaySettingsRepository;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyDataSynchronizer;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSourceImpl;
import com.albedor.scd.app.services.apprating.AppRatingManager;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.apprating.SharedPreferencesRatingStorage;
import com.albedor.scd.app.services.eventcenter.network2.CreateSettingsClient;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.encryption.StringEncryptorImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;
import com.albedor.tpmw.storage.EncryptedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loyalty objects as ServiceLocator and LoyaltyPayComponent build them (clients, synchronizer, encrypted stores,
 * settings store, display mapper, rating manager), over the MWS stand-in of a running {@link MwsStage}.
 */
public final class LoyaltyStage {

    public final CustomRequestV2 request;
    public final LoyaltyDataSynchronizer synchronizer;
    public final LoyaltyPayDataSource store;
    public final DefaultPaySettingsRepository settings;
    public final LoyaltyDisplayMapper mapper;
    public final RatingManager rating;

    public LoyaltyStage(MwsStage stage, Clock clock) {
        Application application = RuntimeEnvironment.getApplication();
        // This runs before any store or client is created, so everything below works under the
        // stage's core component.
        TpmwCoreApp.init(TpmwCoreApp.Config.builder()
                .setApplicationComponent(stage.core)
                .setCustomerServiceActivity(Activity.class)
                .build());
        // One encryptor serves all three stores and the settings preferences, so they can all read
        // data written by each other's setup.
        StringEncryptorImpl encryptor = StringEncryptorImpl.create(stage.core.getPlatformHolder().get());
        StoredOfferRepository available = StoredOfferRepository.create(application, encryptor);
        SyncedOfferRepository accepted = SyncedOfferRepository.create(application, encryptor);
        BalanceSyncRepository balances = BalanceSyncRepository.create(application, encryptor, clock);
        request = stage.sdk.getSdk().customRequestProvider.get();
        // This takes the same store instances as the data source built next, so what a refresh
        // writes is exactly what the presenters read.
        synchronizer = LoyaltyDataSynchronizer.Companion.create(new GetDataClient(request), accepted, available, balances, clock);
        store = new LoyaltyPayDataSourceImpl(available, accepted, balances);
        // Settings live in the encrypted preferences file "ScdLoyaltyPayPreferences". They use the
        // same clock as the synchronizer.
        settings = DefaultPaySettingsRepository.Companion.create(
                EncryptedPreferences.open(application, "ScdLoyaltyPayPreferences", encryptor), clock);
        mapper = LoyaltyDisplayMapper.FACTORY.create(application, new ProgramLocalization(application),
                stage.core.getCurrencyAmountFormatter());
        // The rating state is kept in the plain private SharedPreferences file "Rating".
        rating = AppRatingManager.FACTORY.create(SharedPreferencesRatingStorage.FACTORY.create(
                application.getSharedPreferences("Rating", Context.MODE_PRIVATE)), clock);
    }

    /**
     * Without an explicit clock, the time provider of the stage's app component is used.
     */
    public LoyaltyStage(MwsStage stage) {
        this(stage, stage.core.getAppComponent().getTimeProvider());
    }

    /** Creates the account's loyalty settings at the bank and stores them, as the dashboard does. */
    public void createSettings(String accountId) throws Exception {
        // Asks the bank for settings of this one account and stores the first entry of the reply.
        // If the reply holds no entry, get(0) throws.
        settings.putProgram(accountId, LoyaltySetting.factory.fromResponse(new CreateSettingsClient(request)
                .createSettings(Collections.singletonList(accountId)).getLoyaltyPaySettings().get(0)));
    }

    /** Runs the main looper until a screen has shown something, and returns the first thing shown. */
    public static <T> T awaitShown(List<T> shown) throws InterruptedException {
        // Waits at most 20 seconds. Each 20 ms it idles the main looper so that posted view
        // callbacks can run. On timeout the assertion fails with "nothing shown". remove(0) takes
        // the oldest entry, so repeated calls return view calls in the order they happened.
        long deadline = System.currentTimeMillis() + 20_000;
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("nothing shown", shown.isEmpty());
        return shown.remove(0);
    }
}
