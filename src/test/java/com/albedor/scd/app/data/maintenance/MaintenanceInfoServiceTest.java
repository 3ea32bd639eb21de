/*
 * Checks that the maintenance service, built on the enrollment API of clients aimed at a local MWS
 * server, returns a message only for the "app" channel in the device's language. The server's
 * messages change between calls on the same service, so each call must read the current messages
 * rather than a value kept from an earlier call.
 */
package com.albedor.scd.app.data.maintenance;

import com.albedor.scd.app.network.ApiClients;
import com.albedor.scd.app.network.HttpClientConfig;
import com.albedor.stubs.mws.MwsServer;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The maintenance launch step's source: the bank's maintenance messages, read through the commercial REST
 * client the app builds from its config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaintenanceInfoServiceTest {

    @Test
    public void readsTheBanksMaintenanceMessageAndNothingWhenThereIsNone() throws Exception {
        // Try-with-resources stops the server when the test ends, even when an assertion fails.
        try (MwsServer server = MwsServer.start()) {
            // The 5-second timeouts bound each request, so a server that never answers fails the
            // test instead of stalling it.
            ApiClients clients = ApiClients.create(HttpClientConfig.builder()
                    .setCommercialBaseUrl(server.getCommercialBaseUrl())
                    .setConnectTimeoutInSeconds(5)
                    .setReadTimeoutInSeconds(5)
                    .build());
            MaintenanceInfoService service = new MaintenanceInfoService(clients.getEnrollmentApi());
            // With no messages on the server, the result is null rather than an empty string.
            assertNull(service.getMaintenanceInfo());

            // A "web" message in the same language is skipped, so channel alone decides a match.
            server.getState().addMaintenanceMessage("web", Locale.getDefault().getLanguage(), "Online banking pauses");
            assertNull(service.getMaintenanceInfo());
            // The language comes from Locale.getDefault(), so the message matches whatever locale
            // the test machine runs in.
            server.getState().addMaintenanceMessage("app", Locale.getDefault().getLanguage(), "Card services pause tonight");
            assertEquals("Card services pause tonight", service.getMaintenanceInfo());
        }
    }
}
