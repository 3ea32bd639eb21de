/*
 * Configures the authentication module and starts it through AuthApp.init. configureAuthentication
 * builds an AuthenticationComponent from the shared ApplicationComponent, the MWS SDK, the
 * notification client and a public-key provider backed by the card API. It pairs that component
 * with the app-access, login and error-handling settings. buildNavigationConfig maps each
 * authentication step type to the fragment that shows it, reading per-step flags from the step's
 * AdditionalInfo through resolveStepUp. The button and action builders open the forgot-password,
 * registration and customer-service screens, and UserLockedErrorHandler opens the user-locked
 * screen.
 */
package com.albedor.scd.app.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;
import com.albedor.scd.app.network.ApiClients;
import com.albedor.scd.app.publickey.PublicKeyProvider;
import com.albedor.scd.app.replacement.registration.ContinueSelfRegistrationFragment;
import com.albedor.scd.app.presentation.appauthentication.view.ScdBiometryRequestActivity;
import com.albedor.scd.app.presentation.deviceregistration.request.DeviceRegistrationRequestFragment;
import com.albedor.scd.app.presentation.deviceregistration.request.ScdDeviceRegistrationRequestConfig;
import com.albedor.scd.app.presentation.forgotpassword.view.ForgotPasswordActivity;
import com.albedor.scd.app.presentation.help.ScdCustomerServiceActivity;
import com.albedor.scd.app.presentation.iamweb.singlesignon.continueselfregistration.config.ScdContinueSelfRegistrationConfig;
import com.albedor.scd.app.presentation.iamweb.view.ScdIamWebActivity;
import com.albedor.scd.app.presentation.userlocked.view.ScdUserLockedActivity;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.config.ConfigBase;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.config.SecretConfigBase;
import com.albedor.tpmw.authentication.app.feature.biometric.fragment.BiometricAuthFragment;
import com.albedor.tpmw.authentication.app.signing.ui.SigningFragment;
import com.albedor.tpmw.authentication.app.feature.error.AuthErrorHandlingConfig;
import com.albedor.tpmw.authentication.app.otp.ui.OtpBottomSheetFragment;
import com.albedor.tpmw.authentication.app.selection.ui.SelectionFragment;
import com.albedor.tpmw.authentication.app.presentation.biometrics.config.BiometricAuthConfig;
import com.albedor.tpmw.authentication.app.presentation.documents.signing.config.DocumentSigningAuthConfig;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFlowLauncher;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragmentFactory;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpAutofillConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpBottomSheetConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpFieldConfig;
import com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view.RuntimeCredentialsLoginFragment;
import com.albedor.tpmw.authentication.app.presentation.selection.config.SelectionAuthConfig;
import com.albedor.tpmw.authentication.challenge.ChallengeSigner;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.app.presentation.controls.Button;
import com.albedor.tpmw.core.app.presentation.controls.Action;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.SigningParams;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.swisscard.prod.R;

import app.config.NotificationClient;

final class AuthFlowSetup {

    /**
     * Needs a finished ApplicationComponent, because the application, the flow launcher and the
     * component config are all taken from it. The AuthenticationComponent is created inline and
     * handed straight to AuthApp, so this method keeps no other reference to it.
     */
    static void configureAuthentication(ApplicationComponent applicationComponent,
            MwsSdk mwsSdk,
            ApiClients apiClients,
            NotificationClient notificationClient) {
        Application application = applicationComponent.getApplication();
        // Local authentication is off and remote authentication and runtime login are on. This
        // matches the NONE local type that buildAppAccessConfig uses for the app-access
        // replacement.
        AuthenticationComponent.Config authenticationComponentConfig = AuthenticationComponent.Config.builder()
                .setMwsSdk(mwsSdk)
                .setNotificationClient(notificationClient)
                .setAuthFlowLauncher(AuthFlowLauncher.create(application, buildNavigationConfig(application)))
                .setApplicationComponent(applicationComponent)
                .setPublicKeyProvider(new PublicKeyProvider(apiClients.getCardApi()))
                .setChallengeSigner(buildChallengeSigner())
                .setSettings(AuthenticationManager.Settings.builder()
                        .setLocalAuthenticationEnabled(false)

                        .setRemoteAuthenticationEnabled(true)
                        .build())
                .setRuntimeLoginEnabled(true)
                .build();
        // The error config overrides only the user-locked action. Biometry requests are turned
        // into intents by ScdBiometryRequestActivity.createIntent, passed as a method reference.
        AuthApp.init(AuthApp.Config.builder()
                .setAuthenticationComponent(new AuthenticationComponent(authenticationComponentConfig))
                .setAppAuthenticationConfig(buildAppAccessConfig())
                .setErrorHandlingConfig(AuthErrorHandlingConfig.builder()
                        .setUserLockedAction(new UserLockedErrorHandler())
                        .build())
                .setBiometryRequestIntentFactory(ScdBiometryRequestActivity::createIntent)
                .build());
    }

    private static ChallengeSigner buildChallengeSigner() {
        // No cryptography happens in this lambda: it returns SigningParams that hold the raw
        // challenge under the key challenge.
        return challenge -> SigningParams.builder()
                .put("challenge", challenge)
                .build();
    }

    /**
     * Each factory receives the AdditionalInfo of the step being shown and builds a new fragment
     * on every call. Runtime login and biometric steps restart the app on cancel unless isStepUp
     * is true. The OTP sheet allows requesting a new code only when isStepUp is present and false,
     * because its default is false.
     */
    private static AuthFragmentFactory buildNavigationConfig(Application application) {
        // OTP autofill looks for exactly six digits with no digit on either side, so in "code
        // 123456." it finds 123456 but in "1234567" it finds nothing. An autofilled code is not
        // submitted automatically, and the secret field takes up to 8 characters. Document signing
        // is the only step here marked cancellable.
        return AuthFragmentFactory.builder()
                .setRuntimeCredentialsLoginFactory((additionalInfo) -> RuntimeCredentialsLoginFragment.newInstance(
                        RuntimeCredentialsLoginFragment.Config.builder()
                                .setTitle(R.string.auth_runtimeCredentialsLogin_title)
                                .setDescription(R.string.auth_runtimeCredentialsLogin_message)
                                .setShouldRestartAppOnCancel(resolveStepUp(additionalInfo, true))
                                .setSecretField(RuntimeCredentialsLoginFragment.SecretFieldConfig.builder()
                                        .setId("password")
                                        .setName(R.string.auth_login_password)
                                        .setImage(R.drawable.scd_ic_verification_code)
                                        .setMaxLength(100)
                                        .setNumeric(false)
                                        .setPasswordVisibilityToggleEnabled(true)
                                        .build())
                                .build()))
                .setOtpFactory((additionalInfo) -> OtpBottomSheetFragment.newInstance(
                        OtpBottomSheetConfig.builder()
                                .setTitle(R.string.auth_otp_title)
                                .setDescription(R.string.auth_otp_message)
                                .setRequestAgainEnabled(resolveStepUp(additionalInfo, false))
                                .setAutofillConfig(OtpAutofillConfig.builder()
                                        .setCodePattern("(?<!\\d)\\d{6}(?!\\d)")
                                        .setAutoSubmit(false)
                                        .build())

                                .setFieldConfig(OtpFieldConfig.builder()
                                        .setLabel(application.getResources().getString(R.string.auth_otp_inputFieldHint))
                                        .setIcon(R.drawable.scd_ic_verification_code)
                                        .setSecret(true)
                                        .setMaxLength(8)
                                        .build())
                                .build()))
                .setSelectionFactory((additionalInfo) -> SelectionFragment.newInstance(
                        SelectionAuthConfig.builder()
                                .setTitle(R.string.auth_selection_title)
                                .setDescription(R.string.auth_selection_message)
                                .build()))
                .setBiometricFactory((additionalInfo) -> BiometricAuthFragment.newInstance(
                        BiometricAuthConfig.builder()
                                .setTitle(R.string.auth_biometric_title)
                                .setDescription(R.string.auth_biometric_message)
                                .setShouldRestartAppOnCancel(resolveStepUp(additionalInfo, true))
                                .build()))

                .setCustomStepFactory((additionalInfo) -> {
                    // The step kind comes from the customNextStep item. Only the exact,
                    // case-sensitive value DEVICE_BINDING opens device registration; any other
                    // value falls through to continue self-registration.
                    if (additionalInfo.getData().get("customNextStep").getValue().equals("DEVICE_BINDING")) {
                        // Device registration is opened with a config built from false.
                        return DeviceRegistrationRequestFragment.newInstance(new ScdDeviceRegistrationRequestConfig(false));
                    } else {
                        // Self-registration never restarts the app on cancel. The SSO ticket is
                        // copied only when that item is present; otherwise the builder keeps its
                        // own default.
                        ScdContinueSelfRegistrationConfig.Builder builder = ScdContinueSelfRegistrationConfig.newBuilder();
                        builder.setShouldRestartAppOnCancel(false);
                        if (additionalInfo.getStringItem("ssoTicket").isPresent()) {
                            builder.setSsoTicket(additionalInfo.getStringItem("ssoTicket").get().getValue());
                        }
                        return ContinueSelfRegistrationFragment.newInstance(builder.build());
                    }
                })
                .setDocumentSigningFactory((additionalInfo) -> SigningFragment.newInstance(
                        DocumentSigningAuthConfig.builder()
                                .setTitle(R.string.auth_document_signing_title)
                                .setDescription(R.string.auth_document_signing_message)
                                .setCancellable(true)
                                .build()))
                .build();
    }

    // Returns the inverse of the "isStepUp" flag when present, otherwise the given default.
    private static Boolean resolveStepUp(AdditionalInfo additionalInfo, boolean defaultValue) {
        Optional<StringItem> isStepUp = additionalInfo.getStringItem("isStepUp");
        if (isStepUp.isPresent()) {
            // Boolean.parseBoolean ignores case and treats anything but true as false. So
            // isStepUp=TRUE gives false, isStepUp=false gives true, and isStepUp=yes also gives
            // true.
            defaultValue = !Boolean.parseBoolean(isStepUp.get().getValue());
        }
        return defaultValue;
    }

    /**
     * App access offers one replacement, with no local type and biometrics as the remote type. It
     * is shown in the app-access settings with the biometry icon, title and subtitle, and the
     * login screen comes from buildLoginConfig.
     */
    private static AppAuthenticationConfig buildAppAccessConfig() {
        AuthenticationManager.Replacement appAccessReplacement = AuthenticationManager.Replacement.builder()
                .setLocalType(AuthenticationManager.LocalType.NONE)
                .setRemoteType(AuthenticationManager.RemoteType.BIOMETRICS)
                .build();
        return AppAuthenticationConfig.builder()
                .setLoginConfig(buildLoginConfig())
                .setAppAccessSettingsEnabled(true)
                .setReplacementConfig(AppAuthenticationConfig.ReplacementConfig.builder()
                        .setIcon(R.drawable.scd_ic_biometry)
                        .setTitle(R.string.auth_appAccessSettings_biometrySettingTitle)
                        .setSubtitle(R.string.auth_appAccessSettings_biometrySettingSubtitle)
                        .setReplacement(appAccessReplacement)
                        .build())
                .build();
    }

    /**
     * Starts from LoginConfig.createDefault and overrides it. buildForgotPasswordButton is called
     * twice, so the row button and the auxiliary button are separate Button instances with the
     * same text and target. Usernames of up to 255 characters are required and whitespace-trimmed.
     * Passwords of up to 128 characters are required and get a visibility toggle. Auto-login is
     * off.
     */
    private static LoginConfig buildLoginConfig() {
        return LoginConfig.createDefault()
                .setLogo(R.drawable.ic_img_logo)
                .setHelpButton(buildHelpButton())
                .addButton(buildForgotPasswordButton())
                .addButton(buildRegisterButton())
                .setAuxiliaryButton(buildForgotPasswordButton())
                .setUsernameField(ConfigBase.createBuilder()
                        .setId("username")
                        .setHint(R.string.auth_login_username)
                        .setIcon(R.drawable.scd_ic_user)
                        .setMaxLength(255)
                        .setNumeric(false)
                        .setAllCaps(false)
                        .setRequired(true)
                        .setTrimWhitespace(true)
                        .build())
                .setPasswordField(SecretConfigBase.createBuilder()
                        .setId("password")
                        .setHint(R.string.auth_login_password)
                        .setIcon(R.drawable.scd_ic_password)
                        .setMaxLength(128)
                        .setNumeric(false)
                        .setRequired(true)
                        .setPasswordToggleEnabled(true)
                        .build())
                .setAutoLoginEnabled(false)
                .build();
    }

    /**
     * Starts ForgotPasswordActivity from the clicked view's context rather than from the
     * application.
     */
    private static Button buildForgotPasswordButton() {
        return Button.builder(Button.Style.SECONDARY_TEXT_BUTTON)
                .setText(R.string.auth_login_forgotPasswordAction)
                .setOnClickListener((view) -> view.getContext().startActivity(new Intent(view.getContext(), ForgotPasswordActivity.class)))
                .build();
    }

    /**
     * Opens ScdIamWebActivity, configured with the next step REGISTRATION, from the clicked view's
     * context.
     */
    private static Button buildRegisterButton() {
        return Button.builder(Button.Style.SECONDARY_TEXT_BUTTON)
                .setText(R.string.scd_loginScreen_registerButton_text)
                .setOnClickListener((view) -> {
                    Context context = view.getContext();
                    context.startActivity(ScdIamWebActivity.createIntent(context,
                            ScdIamWebActivity.Config.newBuilder().setNextStep("REGISTRATION").build()));
                })
                .build();
    }

    /**
     * The help action opens ScdCustomerServiceActivity, the same activity that AppBootstrap sets
     * as the core app's customer-service screen.
     */
    private static Action buildHelpButton() {
        return Action.builder()
                .setImage(R.drawable.scd_ic_help)
                .setOnClickListener((view) -> {
                    Intent intent = new Intent(view.getContext(), ScdCustomerServiceActivity.class);
                    view.getContext().startActivity(intent);
                })
                .build();
    }

    /**
     * Handles a locked user by starting ScdUserLockedActivity from the error view's context; the
     * exception is not inspected.
     */
    private static class UserLockedErrorHandler implements ErrorHandler.ErrorAction {

        @Override
        public void handle(ErrorView errorView, CoreException error) {
            errorView.startActivity(ScdUserLockedActivity.createIntent(errorView.context()));
        }
    }

}
