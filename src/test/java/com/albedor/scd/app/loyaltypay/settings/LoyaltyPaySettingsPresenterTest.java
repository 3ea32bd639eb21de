/*
 * Tests the settings presenter with a view built as a dynamic proxy, so every view method call is
 * recorded by name and read back in order. Each switch must show a loading state and then a
 * result. After that, both the bank's settings for the account and the local
 * DefaultPaySettingsRepository must hold the new value. An account with no stored settings shows
 * an error on attach. Turning a switch on for it fails at the bank and stores nothing.
 */
package com.albedor.scd.app.loyaltypay.settings;

import android.app.Application;

import com.albedor.scd.app.loyalty.settings.DefaultPaySettingsRepository;
import com.albedor.scd.app.loyaltypay.LoyaltyStage;
import com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsClient;
import com.albedor.scd.app.services.loyaltypay.network.updateservicesettings.UpdateServiceSettingsClient;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Loyalty settings, on the presenter the settings screen's factory builds: switching offer creation and notifications
 * changes them at the bank and then in the settings store; a change the bank refuses is shown as an error and
 * leaves the store as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyPaySettingsPresenterTest {

    /**
     * Holds the names of the view methods in the order the presenter calls them.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    @Test
    public void switchesGoToTheBankThenToTheStore() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            CustomRequestV2 request = loyalty.request;
            DefaultPaySettingsRepository store = loyalty.settings;
            // The settings must exist at the bank and in the store before attach, which reads them
            // to set the toggles.
            loyalty.createSettings("account-1");

            LoyaltyPaySettingsPresenter presenter = new LoyaltyPaySettingsPresenter(TextValue.of("account-1"), store,
                    new UpdateServiceSettingsClient(request), new UpdateNotificationSettingsClient(request));
            presenter.attach(view());
            // For an account with stored settings, the first thing attach does is set the toggles.
            assertEquals("setToggles", awaitShown());

            presenter.enableOfferCreation();
            assertEquals("showOfferCreationLoading", awaitShown());
            assertEquals("showOfferCreationEnabled", awaitShown());
            // The bank side is checked through the "offerCreationEnabled" field of the server's
            // stored settings for the account.
            assertTrue(stage.server.getState().loyaltySettings("account-1").get("offerCreationEnabled").getAsBoolean());
            assertTrue(store.get("account-1").isOfferCreationEnabled());

            presenter.enableNotifications();
            assertEquals("showNotificationsLoading", awaitShown());
            assertEquals("showNotificationsEnabled", awaitShown());
            assertTrue(stage.server.getState().loyaltySettings("account-1").get("offerNotificationEnabled").getAsBoolean());
            assertTrue(store.get("account-1").isOfferNotificationEnabled());

            // An account without stored settings shows an error; the bank refuses to switch it.
            LoyaltyPaySettingsPresenter unknown = new LoyaltyPaySettingsPresenter(TextValue.of("account-unknown"), store,
                    new UpdateServiceSettingsClient(request), new UpdateNotificationSettingsClient(request));
            unknown.attach(view());
            assertEquals("showError", awaitShown());
            unknown.enableOfferCreation();
            assertEquals("showOfferCreationLoading", awaitShown());
            assertEquals("showOfferCreationEnableError", awaitShown());
            // The refused switch leaves no entry in the store; get returns null, not default
            // settings.
            assertNull(store.get("account-unknown"));
        }
    }

    /** The settings screen as the presenter sees it: each call is noted by its name. */
    private LoyaltyPaySettingsView view() {
        // Every call returns null, which suits void methods. A view method with a primitive return
        // type would throw NullPointerException when called through this proxy.
        return (LoyaltyPaySettingsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoyaltyPaySettingsView.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return null;
                });
    }

    private String awaitShown() throws InterruptedException {
        // Uses the same 20-second wait, with main-looper idling, as the loyalty tests.
        return LoyaltyStage.awaitShown(shown);
    }
}
