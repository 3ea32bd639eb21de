/*
 * Builds the whole authentication setup over a fresh MwsServer in the constructor. This covers the
 * core component, the MWS SDK pointed at the server's stage host, TpmwCoreApp, a fragment factory
 * for each auth screen, an AuthenticationComponent launching them through AuthFlowLauncher, and
 * AuthApp. It then puts an activity and the process lifecycle into the started state. Calls that
 * may need a login go through inBackground on one worker thread. From the test thread, nextStep,
 * sheet, await and settle pump the main looper to reach and answer the screens. close stops the
 * worker and the server, and EachTest makes and closes one stage per test.
 */
package com.albedor.tpmw.authentication;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.feature.biometric.fragment.BiometricAuthFragment;
import com.albedor.tpmw.authentication.app.otp.ui.OtpBottomSheetFragment;
import com.albedor.tpmw.authentication.app.presentation.biometrics.config.BiometricAuthConfig;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFlowLauncher;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragmentFactory;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthNavigatorActivity;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpBottomSheetConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpFieldConfig;
import com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view.RuntimeCredentialsLoginFragment;
import com.albedor.tpmw.authentication.app.presentation.selection.config.SelectionAuthConfig;
import com.albedor.tpmw.authentication.app.selection.ui.SelectionFragment;
import com.albedor.tpmw.authentication.app.signing.ui.SigningFragment;
import com.albedor.tpmw.authentication.app.presentation.documents.signing.config.DocumentSigningAuthConfig;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.albedor.tpmw.core.signing.SigningParams;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.nimbusds.jose.jwk.RSAKey;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.config.NotificationClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The authentication module on the MWS stand-in, wired as the app's setup wires it: the core
 * component, the MWS SDK whose stage host is the stand-in, the authentication component with the
 * navigator as its flow, the runtime login, OTP, selection, biometric and document signing screens, AuthApp, and an app in the foreground.
 * A call that needs a login runs in the background while the test answers the screens.
 */
public final class AuthStage implements AutoCloseable {

    /**
     * Owned by the stage and closed in close; tests also reach its state to change what the bank
     * answers.
     */
    public final MwsServer server;
    public final ApplicationComponent core;
    public final MwsSdk sdk;
    public final AuthenticationComponent component;
    /**
     * A single thread, so background calls run one at a time in submission order while the test
     * thread pumps the main looper.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    /**
     * Each step uses what the one before built: the SDK needs the core component, TpmwCoreApp and
     * the authentication component are given both, and AuthApp.init takes the finished component.
     */
    private AuthStage(MwsServer server) {
        this.server = server;
        Application application = RuntimeEnvironment.getApplication();
        core = MwsStage.coreComponent(application, "");
        // Giving the SDK the server's stage host sends every MWS request in the test to this
        // server.
        sdk = MwsStage.mwsSdk(core, server.getStageHost());
        TpmwCoreApp.init(TpmwCoreApp.Config.builder()
                .setApplicationComponent(core)
                .setCustomerServiceActivity(AppCompatActivity.class)
                .build());
        // Every factory ignores its info argument and builds its screen with fixed texts and icons
        // from android.R. The secret field's id "password" and the limits of 100 and 8 characters
        // are what these screens apply during a test.
        AuthFragmentFactory screens = AuthFragmentFactory.builder()
                .setRuntimeCredentialsLoginFactory(info -> RuntimeCredentialsLoginFragment.newInstance(
                        RuntimeCredentialsLoginFragment.Config.builder()
                                .setTitle(android.R.string.ok)
                                .setDescription(android.R.string.ok)
                                .setSecretField(RuntimeCredentialsLoginFragment.SecretFieldConfig.builder()
                                        .setId("password")
                                        .setName(android.R.string.ok)
                                        .setImage(android.R.drawable.ic_lock_lock)
                                        .setMaxLength(100)
                                        .setNumeric(false)
                                        .setPasswordVisibilityToggleEnabled(true)
                                        .build())
                                .build()))
                .setOtpFactory(info -> OtpBottomSheetFragment.newInstance(OtpBottomSheetConfig.builder()
                        .setTitle(android.R.string.ok)
                        .setDescription(android.R.string.ok)
                        .setFieldConfig(OtpFieldConfig.builder()
                                .setLabel("OTP")
                                .setIcon(android.R.drawable.ic_lock_lock)
                                .setSecret(true)
                                .setMaxLength(8)
                                .build())
                        .build()))
                .setDocumentSigningFactory(info -> SigningFragment.newInstance(DocumentSigningAuthConfig.builder()
                        .setTitle(android.R.string.ok)
                        .setDescription(android.R.string.ok)
                        .setCancellable(true)
                        .build()))
                .setSelectionFactory(info -> SelectionFragment.newInstance(SelectionAuthConfig.builder()
                        .setTitle(android.R.string.ok)
                        .setDescription(android.R.string.ok)
                        .build()))
                .setBiometricFactory(info -> BiometricAuthFragment.newInstance(BiometricAuthConfig.builder()
                        .setTitle(android.R.string.ok)
                        .setDescription(android.R.string.ok)
                        .build()))
                .build();
        // Local authentication is off and remote authentication on, with runtime login enabled.
        // The public key provider is e2eeKey, which fetches the key over HTTP each time it is
        // called. The challenge signer only puts the challenge into SigningParams under
        // "challenge".
        component = new AuthenticationComponent(AuthenticationComponent.Config.builder()
                .setMwsSdk(sdk)
                .setNotificationClient(NotificationClient.create(NotificationClient.DependencyConfig.builder()
                        .setTpmwCoreDependency(core)
                        .setMwsDependency(sdk)
                        .setPushNotificationSdk(FcmPushSdk.getInstance().getSdk())
                        .build()))
                .setAuthFlowLauncher(AuthFlowLauncher.create(application, screens))
                .setApplicationComponent(core)
                .setPublicKeyProvider(this::e2eeKey)
                .setChallengeSigner(challenge -> SigningParams.builder().put("challenge", challenge).build())
                .setSettings(AuthenticationManager.Settings.builder()
                        .setLocalAuthenticationEnabled(false)
                        .setRemoteAuthenticationEnabled(true)
                        .build())
                .setRuntimeLoginEnabled(true)
                .build());
        AuthApp.init(AuthApp.Config.builder().setAuthenticationComponent(component).build());
        // An activity in front: the navigator flow runs only while the app is in the foreground.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The cast relies on ProcessLifecycleOwner's lifecycle being a LifecycleRegistry, which
        // lets the test send ON_START itself and move the process into the started state.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public static AuthStage start() throws Exception {
        // The server starts first, and the new stage takes over its closing.
        return new AuthStage(MwsServer.start());
    }

    /** The stand-in's key for the credentials, from its commercial REST as the app loads it. */
    private JweEncryptor.EncryptionKey e2eeKey() throws CoreException {
        try (InputStream in = new URL(server.getCommercialBaseUrl() + "encryption/e2ee").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The key is read from data.attributes.publicKey in the response. toString on that
            // JSON object gives it back as JSON text, which RSAKey.parse accepts as a JWK.
            RSAKey key = RSAKey.parse(com.google.gson.JsonParser.parseString(json).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("attributes").get("publicKey").toString());
            // computeThumbprint gives the SHA-256 JWK thumbprint as Base64URL, and decode turns it
            // into raw bytes for the encryption key.
            return JweEncryptor.EncryptionKey.builder()
                    .setKey(key.toRSAPublicKey())
                    .setThumbprint(key.computeThumbprint().decode())
                    .build();
        } catch (Exception e) {
            // Any failure becomes a CoreException for the public key error with the original cause
            // attached. This includes the connection, a missing JSON member (which gives a
            // NullPointerException) and key parsing.
            throw CoreException.forError(CoreErrors.publicKeyError()).withCause(e).build();
        }
    }

    /** Runs a call in the background, as a screen's background task would. */
    public <T> Future<T> inBackground(Callable<T> call) {
        // The call queues behind any earlier one on the single worker; the returned Future is
        // meant for await.
        return background.submit(call);
    }

    /** Runs the main looper until the navigator opens for the next step, and shows it. */
    public AuthNavigatorActivity nextStep() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // Polls up to 500 rounds with a 20 ms sleep, about ten seconds plus looper time, because
        // the background call may start the navigator at any point.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each read removes the recorded intent, so intents for other activities seen while
            // polling are dropped rather than left for later checks.
            Intent intent = shadowOf(application).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(AuthNavigatorActivity.class.getName())) {
                // The navigator is built from the started intent so that it gets the step's
                // extras. The second idle lets the step's screen attach before it is returned.
                AuthNavigatorActivity navigator = Robolectric.buildActivity(AuthNavigatorActivity.class, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return navigator;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("The navigator did not open.");
    }

    /** The sheet the step's screen shows. */
    public Dialog sheet() {
        // Idling first lets a dialog that was posted but not yet shown appear; if none was ever
        // shown, getLatestDialog gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the background call is done, and returns its outcome. */
    public <T> T await(Future<T> call) throws Exception {
        // The loop stops early once the call is done. After at most 500 rounds, get still waits
        // one second: a stuck call gives a TimeoutException, and a failed one an
        // ExecutionException wrapping its error.
        for (int i = 0; i < 500 && !call.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return call.get(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper for a while, for work that ends on it. */
    public void settle() throws InterruptedException {
        // A fixed 25 rounds of 20 ms, about half a second, with no exit condition; callers that
        // wait for a state loop on it themselves.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        // shutdownNow interrupts a call that is still running, so the worker is stopped before the
        // server it talks to is closed.
        background.shutdownNow();
        server.close();
    }

    /** The base of a test class whose tests each run on a new stage, closed after the test. */
    public abstract static class EachTest {

        /**
         * Stays null when the test's application is not the plain Application, so tests on the
         * manifest's app get no stage.
         */
        protected AuthStage stage;

        @Before
        public void setUp() throws Exception {
            // A test on the app the manifest declares runs on that app's own wiring, without a stage.
            if (RuntimeEnvironment.getApplication().getClass() == Application.class) {
                stage = AuthStage.start();
            }
        }

        @After
        public void tearDown() {
            // A test that made no stage has nothing to close.
            if (stage != null) {
                stage.close();
            }
        }
    }
}
