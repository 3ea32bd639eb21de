/*
 * Runs the app access login screen. onCreate builds the login config and layout, wraps them in the
 * inner LaunchPresenter, and attaches that to an AuthPresenter from AuthPresenterFactory. The
 * presenter then drives the screen through the AuthView and LaunchViewController.Callback methods;
 * each one rebuilds or toggles a LaunchButtonsController form and updates the inProgress flag.
 * Depending on the auth mode, a biometric or lock screen replacement view can be attached in place
 * of the form. It is reset and dropped on success, failure, error, lockout and destroy.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.ActivityAppAccessBinding;
import com.albedor.tpmw.authentication.app.binding.LoginScreenBinding;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.login.view.AuthPresenter;
import com.albedor.tpmw.authentication.app.login.view.AuthView;
import com.albedor.tpmw.authentication.app.login.factory.AuthPresenterFactory;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.LaunchViewController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.biometric.BiometricLaunchView;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.lockscreen.LockscreenLaunchView;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.view.BiometricSignatureLaunchView;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.mode.AuthMode;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LaunchAppAccessActivity extends AppCompatActivity {

    /**
     * Any result for this request code makes onActivityResult finish the activity with RESULT_OK,
     * whatever result code comes back.
     */
    private static final int ACTIVITY_ASK_FOR_REPLACEMENT_REQUEST_CODE = 10400;

    private final Logger logger = LoggerFactory.getLogger(LaunchAppAccessActivity.class);
    private AuthPresenter appAccessPresenter;
    private LaunchPresenter launchPresenter;

    /**
     * An inner class, so it can start activities, finish the activity, and reach
     * appAccessPresenter and the logger of the enclosing activity.
     */
    private final class LaunchPresenter implements AuthView, LaunchViewController.Callback {

        private final LoginConfig config;
        private final LoginScreenBinding binding;
        private final TopMessage topMessages;
        private final ErrorHandler errorHandler;

        /**
         * Set by showLogin, showReplacement, showLoginWithReplacement and showInitialScreen; the
         * other callbacks use it and need one of those to have run first.
         */
        private LaunchButtonsController viewController;
        /**
         * Non-null only while a replacement view is attached; hasPendingReplacement checks it to
         * decide what back does.
         */
        private LaunchViewController replacementView;
        /**
         * True while the form is locked in its loading state waiting on the presenter; back
         * presses are swallowed while it is set.
         */
        private boolean inProgress = false;

        private LaunchPresenter(LoginConfig config, LoginScreenBinding binding, TopMessage topMessages) {
            this.config = config;
            this.binding = binding;
            this.topMessages = topMessages;

            // Errors with AuthErrorCodes.otpErrorCode go to onAuthenticationError, which
            // highlights the fields before the config's error handler runs.
            LaunchPresenter self = this;
            this.errorHandler = ErrorHandler.copyBuilder()
                    .addHandlerForCode(AuthErrorCodes.otpErrorCode, (view, ex) -> self.onAuthenticationError(view, ex))
                    .build(LaunchAppAccessActivity.this);
        }

        /**
         * Does nothing when no view is attached, so it can be called safely from every exit path
         * and from onDestroy.
         */
        private void dismissReplacement() {
            if (replacementView != null) {
                replacementView.reset();
                replacementView = null;
            }
        }

        private void finishActivity() {
            setResult(RESULT_OK);
            finish();
        }

        /* AUTH VIEW */

        @Override
        public void setLoading(boolean askForReplacement) {
            inProgress = false;

            // Secret fields are cleared and the form disabled before branching, so neither path
            // leaves a password on screen.
            viewController.clearFields();
            viewController.disableForm();

            // When true, the ask-for-replacement screen from AuthApp's config is started, and this
            // activity finishes later in onActivityResult; when false, it finishes now with
            // RESULT_OK.
            if (askForReplacement) {
                Intent intent = AuthApp.getConfig().getAskForReplacement().createIntent(LaunchAppAccessActivity.this);
                startActivityForResult(intent, ACTIVITY_ASK_FOR_REPLACEMENT_REQUEST_CODE);
            } else {
                finishActivity();
            }
        }

        @Override
        public void showCheckingReplacement() {
            // Puts the login button into its loading state and hides the keyboard and any top
            // message while the presenter checks for a replacement.
            inProgress = true;

            topMessages.dismiss();
            KeyboardUtils.hideKeyboard(LaunchAppAccessActivity.this);

            viewController.lockForm();
        }

        @Override
        public void showLogin(BiometryAuthRequest request) {
            inProgress = false;

            // Rebuilds the form as a change-user section prefilled from the request, then shows
            // the message that the replacement cannot be used anymore.
            this.viewController = LaunchButtonsController.createForReplacement(binding, appAccessPresenter, config, request);
            topMessages.showInfoWithResourceIds(
                    R.string.auth_login_replacementCannotBeUsedAnymoreTitle, R.string.auth_login_replacementCannotBeUsedAnymoreMessage);
        }

        @Override
        public void showReplacement(BiometryAuthRequest validRequest) {
            inProgress = false;

            topMessages.showInfoWithResourceIds(
                    R.string.auth_login_userChangingWarningTitle, R.string.auth_login_userChangingWarningMessage);

            this.viewController = LaunchButtonsController.createForLogin(binding, appAccessPresenter, config, validRequest);
        }

        @Override
        public void onCancel() {
            // Keeps inProgress true and the button loading, so back does not close the screen
            // until the presenter reports again.
            inProgress = true;
            viewController.lockForm();
        }

        @Override
        public void showError(CoreException ex) {
            inProgress = false;

            viewController.enableForm();
            errorHandler.handle(ex);
        }

        @Override
        public void onSuccess() {
            inProgress = false;

            viewController.enableForm();
            dismissReplacement();
        }

        @Override
        public void onFailure(CoreException ex) {
            // Failure and error both lock the form, drop the replacement, report the problem and
            // then ask the presenter for the initial login.
            inProgress = true;
            viewController.lockForm();

            dismissReplacement();
            errorHandler.handle(ex);
            // appAccessPresenter is null after onDestroy, in which case the call is skipped.
            if (appAccessPresenter != null)
                appAccessPresenter.showInitialLogin();
        }

        @Override
        public void onError(String el1, String el2) {
            inProgress = true;
            viewController.lockForm();

            dismissReplacement();
            topMessages.showErrorWithText(el1, el2);
            if (appAccessPresenter != null)
                appAccessPresenter.showInitialLogin();
        }

        @Override
        public void showLoginWithReplacement(BiometryAuthRequest validRequest, AuthMode authMode, boolean explicitAction) {
            inProgress = false;

            // The change-user form is built before the switch, so every branch, including the
            // early returns, starts from a fresh form.
            this.viewController = LaunchButtonsController.createForReplacement(binding, appAccessPresenter, config, validRequest);
            LaunchViewController replacement;
            String actionTitle;

            // Picks a title and a replacement view for each mode. For example, LOCAL_BIOMETRICS
            // gives the biometric title and a BiometricLaunchView. LOCAL_EASY_ACCESS finishes with
            // RESULT_OK, while DEFAULT and unknown modes return and leave only the form.
            switch (authMode) {
                case REMOTE_BIOMETRICS:
                    actionTitle = Localization.getString(R.string.auth_appAccessLaunch_biometricAuthTitle);
                    replacement = new BiometricSignatureLaunchView();
                    break;

                case REMOTE_LOCKSCREEN:
                    actionTitle = Localization.getString(R.string.auth_appAccessLaunch_lockscreenAuthTitle);
                    // This mode uses the LockscreenLaunchView from the launch.view.lockscreen
                    // package, not the one imported from the controller package for
                    // LOCAL_LOCKSCREEN.
                    replacement = new com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.lockscreen.LockscreenLaunchView();
                    break;

                case LOCAL_BIOMETRICS:
                    actionTitle = Localization.getString(R.string.auth_appAccessLaunch_biometricAuthTitle);
                    replacement = new BiometricLaunchView();
                    break;

                case LOCAL_LOCKSCREEN:
                    actionTitle = Localization.getString(R.string.auth_appAccessLaunch_lockscreenAuthTitle);
                    replacement = new LockscreenLaunchView();
                    break;

                case LOCAL_EASY_ACCESS:
                    finishActivity();
                    return;

                case DEFAULT:
                    logger.debug("No replacement is enabled, so show recurrent login.");
                    return;

                default:
                    logger.warn(String.format("Unknown app access: %s. Ignore it and show recurrent login.", authMode));
                    return;
            }

            // Tapping the button runs the chosen replacement. Once every field has text,
            // showLoginAction switches the button back to a normal login.
            LaunchViewController finalReplacement = replacement;
            viewController.showLoginAction(actionTitle, () -> startReplacementAction(finalReplacement));

            // explicitAction attaches the replacement at once instead of waiting for a tap.
            if (explicitAction)
                attachReplacementView(replacement);
        }

        /* REPLACEMENT VIEW */

        private void startReplacementAction(LaunchViewController action) {
            attachReplacementView(action);
        }

        /**
         * Hides the form, records the view so that back and dismissReplacement can find it, then
         * attaches it with this presenter as the callback.
         */
        private void attachReplacementView(LaunchViewController launchViewController) {
            viewController.hideForm();
            replacementView = launchViewController;
            launchViewController.attach(this, LaunchAppAccessActivity.this);
        }

        @Override
        public void onLockout() {
            inProgress = false;

            viewController.disableForm();
            dismissReplacement();
            finishActivity();
        }

        @Override
        public void showInitialScreen() {
            inProgress = false;
            // The request is built with no values, so each text field gets the empty default.
            this.viewController = LaunchButtonsController.createForLogin(binding, appAccessPresenter, config, BiometryAuthRequest.builder().build());
        }

        private void onAuthenticationError(ErrorView view, CoreException exception) {
            viewController.showErrors();
            config.getErrorConfig().handle(view, exception);
        }

        /**
         * With a replacement attached, back counts as success: the form returns and true keeps the
         * activity open. Otherwise back is blocked only while inProgress is true.
         */
        boolean hasPendingReplacement() {
            if (replacementView != null) {
                onSuccess();
                return true;
            } else {
                return inProgress;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_ASK_FOR_REPLACEMENT_REQUEST_CODE)
            launchPresenter.finishActivity();
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Unlike finishActivity, this finish sets no result.
        if (!launchPresenter.hasPendingReplacement())
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginConfig config = AuthPresenterFactory.createConfig();
        ActivityAppAccessBinding binding = ActivityAppAccessBinding.inflate(LayoutInflater.from(LaunchAppAccessActivity.this));
        setContentView(binding.getRoot());

        TopMessage messages = TopMessage.forActivity(this);
        launchPresenter = new LaunchPresenter(config, binding.loginContainer, messages);

        // The presenter is created and attached last, once launchPresenter exists, because attach
        // hands it the view that its callbacks use.
        appAccessPresenter = AuthPresenterFactory.create();
        appAccessPresenter.attach(launchPresenter);
    }

    @Override
    protected void onDestroy() {
        // The replacement view is reset before the presenter is detached and cleared.
        launchPresenter.dismissReplacement();

        if (appAccessPresenter != null) {
            appAccessPresenter.detach();
            appAccessPresenter = null;
        }

        super.onDestroy();
    }

}
