package com.albedor.tpmw.authentication.app.presentation.navigation;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.ScdApplication;
import com.albedor.tpmw.authentication.AuthStage;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.identity.GetIdentityRequestV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call that needs a login opens the navigator with the step the bank asks for; the user's answer
 * goes to the MWS stand-in and the call goes through once the bank accepts it. The OTP and selection
 * steps come from the launch's login, in the app the manifest declares, and lead to its main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class AuthNavigatorActivityTest extends AuthStage.EachTest {

    private Future<GetIdentityRequestV2.ResponseBody> identityCall() {
        return stage.inBackground(() -> stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody());
    }

    private static void type(Dialog sheet, int field, String text) {
        ((EditText) sheet.findViewById(field)).setText(text);
    }

    private static void tap(Dialog sheet, int button) {
        shadowOf((View) sheet.findViewById(button)).checkedPerformClick();
    }

    /** Waits for the navigator's credentials step and answers it with the stand-in customer's password. */
    private AuthNavigatorActivity answerCredentials() throws InterruptedException {
        AuthNavigatorActivity navigator = stage.nextStep();
        Dialog credentials = stage.sheet();
        type(credentials, R.id.secretEditText, "secret");
        tap(credentials, R.id.confirmButton);
        return navigator;
    }

    @Test
    public void credentialsStepLetsTheCallThrough() throws Exception {
        Future<GetIdentityRequestV2.ResponseBody> call = identityCall();
        AuthNavigatorActivity navigator = answerCredentials();

        assertNotNull(stage.await(call).identity);
        assertTrue(navigator.isFinishing());
    }

    @Test
    public void wrongCredentialsAreAnsweredWithTheBanksErrorAndTheStepStaysOpen() throws Exception {
        Future<GetIdentityRequestV2.ResponseBody> call = identityCall();
        AuthNavigatorActivity navigator = stage.nextStep();

        Dialog sheet = stage.sheet();
        type(sheet, R.id.secretEditText, "wrong");
        tap(sheet, R.id.confirmButton);
        stage.settle();

        // The field is marked and emptied, the step stays for another try, and the call waits.
        assertEquals(" ", String.valueOf(((IconTextInputLayout) sheet.findViewById(R.id.secretIconTextLayout)).getError()));
        assertEquals("", ((EditText) sheet.findViewById(R.id.secretEditText)).getText().toString());
        assertFalse(navigator.isFinishing());
        assertFalse(call.isDone());

        type(sheet, R.id.secretEditText, "secret");
        tap(sheet, R.id.confirmButton);
        assertNotNull(stage.await(call).identity);
    }

    @Test
    public void emptySecretCannotBeSubmitted() throws Exception {
        identityCall();
        stage.nextStep();

        Dialog sheet = stage.sheet();
        assertFalse(sheet.findViewById(R.id.confirmButton).isEnabled());
        type(sheet, R.id.secretEditText, "s");
        assertTrue(sheet.findViewById(R.id.confirmButton).isEnabled());
        type(sheet, R.id.secretEditText, "");
        assertFalse(sheet.findViewById(R.id.confirmButton).isEnabled());
    }

    /** The bank asks for the remembered identifiers, but no login has left any: the call fails with the identifier error. */
    @Test
    public void identifiersStepWithNothingRememberedFailsTheCallWithTheIdentifierError() throws Exception {
        stage.server.getState().setLoginSteps("IDENTIFIERS");
        try {
            stage.await(identityCall());
            throw new AssertionError("the call went through");
        } catch (ExecutionException e) {
            assertEquals(AuthErrorCodes.identifierErrorCode, ((CoreException) e.getCause()).getError().getCode());
        }
    }

    /** A call that needs a login while the app is in the background fails with the credential error. */
    @Test
    public void callInTheBackgroundFailsWithTheCredentialError() throws Exception {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        try {
            stage.await(identityCall());
            throw new AssertionError("the call went through");
        } catch (ExecutionException e) {
            assertEquals(AuthErrorCodes.credentialErrorCode, ((CoreException) e.getCause()).getError().getCode());
        } finally {
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    /** A new OTP asked for before any OTP step was requested fails with the OTP error. */
    @Test
    public void resendBeforeAnyOtpWasRequestedFailsWithTheOtpError() throws Exception {
        try {
            stage.await(stage.inBackground(() -> {
                stage.component.getOtpService().resend();
                return null;
            }));
            throw new AssertionError("the resend went through");
        } catch (ExecutionException e) {
            assertEquals(AuthErrorCodes.otpErrorCode, ((CoreException) e.getCause()).getError().getCode());
        }
    }

    /** The walk of the app's launch, for the tests on the app the manifest declares. */
    private final StartWalker walker = new StartWalker();

    /**
     * Walks the launch of the app (behind the APK signature check, on a device with a screen lock, the app in front
     * as the process lifecycle tells on a device) through the login form to the step the bank asks for next.
     */
    private AuthNavigatorActivity launchToTheStepAfterTheLoginForm(String step) throws Exception {
        StageServer.get().getState().setLoginSteps("CREDENTIALS", step);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        return (AuthNavigatorActivity) walker.walkTo("AuthNavigatorActivity");
    }

    /** The walk goes on from the answered step: the login ends on the main screen, which greets the bank's customer. */
    private void walkOnToTheMainScreen(AuthNavigatorActivity step) throws InterruptedException {
        Activity main = walker.walk(step, "MainActivity", 300);
        assertTrue(walker.shown.toString(), main.getClass().getName().endsWith(".MainActivity"));
        assertTrue(StartWalker.texts(main), StartWalker.texts(main).contains("Anna"));
    }

    /** The stand-in of the launch is shared by the JVM's tests: it asks for the credentials alone again. */
    @After
    public void plainLoginSteps() throws Exception {
        if (stage == null) {
            StageServer.get().getState().setLoginSteps("CREDENTIALS");
        }
    }

    @Test
    @Config(application = ScdApplication.class)
    public void otpStepAfterTheLoginFormLetsTheLaunchThroughToTheMainScreen() throws Exception {
        AuthNavigatorActivity navigator = launchToTheStepAfterTheLoginForm("OTP");
        Dialog otp = ShadowDialog.getLatestDialog();
        String code = StageServer.get().getState().getLastOtp();

        // A wrong code is answered in the sheet, which stays for another try.
        type(otp, R.id.otpEditText, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        tap(otp, R.id.confirm);
        StartWalker.settle();
        assertFalse(navigator.isFinishing());
        assertTrue(otp.isShowing());

        type(otp, R.id.otpEditText, code);
        tap(otp, R.id.confirm);
        walkOnToTheMainScreen(navigator);
    }

    @Test
    @Config(application = ScdApplication.class)
    public void selectionStepAfterTheLoginFormLetsTheLaunchThroughToTheMainScreen() throws Exception {
        AuthNavigatorActivity navigator = launchToTheStepAfterTheLoginForm("SELECTION");
        Dialog selection = ShadowDialog.getLatestDialog();
        RadioGroup options = selection.findViewById(R.id.options);
        shadowOf(options.getChildAt(0)).checkedPerformClick();
        tap(selection, R.id.confirm);
        walkOnToTheMainScreen(navigator);
    }

    @Test
    public void documentSigningStepAfterTheCredentialsLetsTheCallThrough() throws Exception {
        stage.server.getState().setLoginSteps("CREDENTIALS", "DOC_SIGN");
        Future<GetIdentityRequestV2.ResponseBody> call = identityCall();

        answerCredentials();

        AuthNavigatorActivity signing = stage.nextStep();
        stage.settle();
        ViewGroup documents = signing.findViewById(R.id.documentsView);
        // Confirm stays off until the consent is ticked; the ticked consent signs the document at the bank.
        assertFalse(documents.getChildAt(3).isEnabled());
        shadowOf(documents.getChildAt(2)).checkedPerformClick();
        shadowOf(documents.getChildAt(3)).checkedPerformClick();

        assertNotNull(stage.await(call).identity);
        assertEquals(1, stage.await(stage.inBackground(() -> stage.sdk.getSdk().getSignedScaDocumentsRequest.get()
                .fetchSignedDocuments().getBody().documents)).size());
    }

    @Test
    @Config(shadows = AuthNavigatorActivityTest.FingerprintSensor.class)
    public void biometricStepLetsTheCallThroughOnceTheFingerprintIsGiven() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        stage.inBackground(() -> {
            stage.component.getAuthenticationManager().saveReplacement(AuthenticationManager.Replacement.builder()
                    .setLocalType(AuthenticationManager.LocalType.NONE)
                    .setRemoteType(AuthenticationManager.RemoteType.BIOMETRICS)
                    .build());
            return null;
        }).get();
        Future<GetIdentityRequestV2.ResponseBody> call = identityCall();

        stage.nextStep();
        stage.settle();
        FingerprintSensor.touch();

        assertNotNull(stage.await(call).identity);
    }

    /** The device's sensor: the prompt's result carries back the crypto object it was given, as on a device. */
    @Implements(BiometricPrompt.class)
    public static class FingerprintSensor {
        private static BiometricPrompt.CryptoObject crypto;
        private static BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                BiometricPrompt.AuthenticationCallback callback) {
            FingerprintSensor.crypto = crypto;
            FingerprintSensor.callback = callback;
        }

        static void touch() {
            assertNotNull("no prompt is shown", callback);
            callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, 2)));
        }
    }
}
