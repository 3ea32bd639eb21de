/*
 * Drives one full approval through the app's own wiring. A local AuthSdkServer is set as the auth
 * SDK's endpoint in StageServer, and the SDK and ThreeDsAuthUi are built on a core component. A
 * card is registered off the main thread, then the server pushes an auth request. AuthActivity is
 * opened, its positive button is clicked, and the answer the server receives must carry the pushed
 * auth id. The endpoint in StageServer is shared, so it is dropped both before the test and after
 * it.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.albedor.scd.StageServer;
import com.albedor.stubs.authsdk.AuthSdkServer;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.notification.TopMessageDisplay;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;
import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.config.AuthConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An auth request pushed by the auth SDK's server stand-in is approved on AuthActivity and the answer reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthActivityTest {

    /**
     * Drops the endpoint even when the test fails, so later tests never reach this test's closed
     * server.
     */
    @After
    public void clearServerUrl() throws Exception {
        StageServer.dropAuthSdk();
    }

    @Test
    public void aPushedAuthRequestIsApprovedAndTheServerReceivesTheAnswer() throws Exception {
        // Clears any endpoint an earlier test left before this server is pointed to.
        StageServer.dropAuthSdk();
        // The server is closed when the block ends, after the screen has been destroyed.
        try (AuthSdkServer server = new AuthSdkServer(0)) {
            StageServer.pointAuthSdkAt(server);
            Application application = RuntimeEnvironment.getApplication();
            application.getApplicationInfo().processName = Application.getProcessName();
            ApplicationComponent core = MwsStage.coreComponent(application, "");
            // As AuthFlow builds the SDK and the UI.
            AuthSdk authSdk = AuthSdk.create(AuthSdk.Config.builder()
                    .coreDependency(core).serviceId("service")
                    .messageDisplay(new TopMessageDisplay(application)).build());
            ThreeDsAuthUi.init(ThreeDsAuthUi.ThreeDsAuthUiConfig.defaultBuilder()
                    .cardRegistrationConfig(CardRegistrationConfig.builder().build())
                    .settingsConfig(SettingsConfig.builder().build())
                    .coreDependency(core)
                    .authSdk(authSdk)
                    .authConfig(AuthConfig.builder()
                            .authIntent(AuthActivity.createIntent(application, true))
                            .pushNotifier(new SilentNotification())
                            .launcherActivity(Activity.class)
                            .build())
                    .build());

            // The card is registered with its signup code, as the manual code screen does it: off the
            // main thread, whose looper delivers the SDK's callbacks meanwhile.
            CompletableFuture<Void> registration = CompletableFuture.runAsync(() -> {
                try {
                    // Runs on a pool thread, so the main looper stays free for the loop below to
                    // drive.
                    authSdk.getUiHandler().setValue("1234-5678");
                } catch (Exception e) {
                    // A checked failure is wrapped, so the future completes exceptionally and
                    // registration.get rethrows it.
                    throw new IllegalStateException(e);
                }
            });
            // Idles the main looper every 20 ms, so callbacks the SDK posts there can run. It
            // waits at most 20 s for registration.
            long registrationDeadline = System.currentTimeMillis() + 20_000;
            while (!registration.isDone() && System.currentTimeMillis() < registrationDeadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A zero timeout does not wait. A future still running after the deadline throws
            // TimeoutException, and a failed one throws ExecutionException.
            registration.get(0, TimeUnit.SECONDS);
            assertTrue("not registered", server.isRegistered("1234-5678"));

            // Returns the id the answer must carry. Each array holds a button's label and kind,
            // one positive and one negative.
            String authId = server.pushAuthRequest("service", "Payment", "Pay 10.00 EUR?",
                    new String[] {"Accept", "positive"}, new String[] {"Decline", "negative"});
            long deadline = System.currentTimeMillis() + 10_000;
            // Input on the auth listener is taken as the sign that the pushed request has reached
            // the SDK. The wait is capped at 10 s.
            while (!authSdk.getAuthListener().isInputEnabled() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("auth request not received", authSdk.getAuthListener().isInputEnabled());

            // setup() takes the screen through create, start and resume. The idle after it runs
            // the work those steps posted, so the buttons are ready before the click.
            org.robolectric.android.controller.ActivityController<AuthActivity> screen = Robolectric.buildActivity(
                    AuthActivity.class, AuthActivity.createIntent(application, true)).setup();
            AuthActivity activity = screen.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Chooses the positive option, "Accept".
            activity.findViewById(R.id.positiveButton).performClick();

            JSONObject answer = null;
            deadline = System.currentTimeMillis() + 10_000;
            // Alternates driving the main looper with 50 ms waits on the server. A null from
            // awaitAnswer means nothing has arrived yet, so the loop goes on for up to 10 s.
            while (answer == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                answer = server.awaitAnswer(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull("no answer sent", answer);
            // The answer is tied to the pushed request by its auth id.
            assertEquals(authId, answer.getJSONObject("auth_answer").getString("auth_id"));
            // The screen closes as the app closes it, so its presenters' late callbacks find no screen.
            screen.pause().stop().destroy();
        }
    }

    /** The push notification the app would show while in the background; this test keeps the app in front. */
    private static final class SilentNotification implements AuthNotification {
        /**
         * Does nothing, because the test only checks the in-app screen.
         */
        @Override
        public void show() {
        }

        @Override
        public void dismiss() {
        }
    }
}
