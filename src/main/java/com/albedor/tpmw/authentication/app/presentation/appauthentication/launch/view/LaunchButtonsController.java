package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.view.View;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.LoginScreenBinding;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.login.view.AuthPresenter;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.app.presentation.buttons.ButtonFactory;
import com.albedor.tpmw.core.app.presentation.controls.Button;
import com.albedor.tpmw.core.app.presentation.controls.Action;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;

/**
 * Drives the login button, the optional top-right icon and the additional buttons for one form. A
 * new instance is built each time the form is rebuilt.
 */
final class LaunchButtonsController {

    public interface AppAccessAction {
        void run();
    }

    private final LoginScreenBinding binding;
    private final AuthPresenter accessPresenter;
    private final LaunchFieldsHolder fieldsController;

    /**
     * Set by showLoginAction and never cleared, so enableForm keeps the login button enabled even
     * while fields are invalid.
     */
    private boolean loginForced;

    private LaunchButtonsController(LoginScreenBinding binding, AuthPresenter accessPresenter, LaunchFieldsHolder fieldsController, LoginConfig config, List<Button> additionalButtons) {
        this.binding = binding;
        this.accessPresenter = accessPresenter;
        this.fieldsController = fieldsController;

        bindConfig(config, additionalButtons);
    }

    /**
     * Every piece of shared UI is reset here, because each new controller reuses the same binding.
     */
    private void bindConfig(LoginConfig config, List<Button> additionalButtons) {
        // BIND APP DEPENDENCIES
        binding.loginImage.setImageResource(config.getTitle());

        if (config.getOptionalAction().isPresent()) {
            Action action = config.getOptionalAction().get();
            binding.topRightIcon.setEnabled(true);
            binding.topRightIcon.setVisibility(View.VISIBLE);
            binding.topRightIcon.setImageResource(action.getIconResId());
            binding.topRightIcon.setOnClickListener(action.getClickListener());
        } else {
            binding.topRightIcon.setVisibility(View.GONE);
        }

        // applies listener to intercept the KEYBOARD ENTER events and trigger login call
        LaunchButtonsController self = this;
        // Pressing enter in a field submits only when all fields are valid.
        fieldsController.applyState(() -> self.tryLogin());
        // applies listener to intercept the events of text change and update the login button state
        fieldsController.applyListener(() -> refreshLoginButton());

        // BIND ALL OTHER BUTTONS
        binding.additionalButtons.removeAllViews();
        // Old buttons are removed before new ones are added, so a rebuild does not duplicate them.
        // The container is hidden when the list is empty.
        binding.additionalButtons.setVisibility(additionalButtons.isEmpty() ? View.GONE : View.VISIBLE);
        for (Button buttonConfig : additionalButtons) {
            android.widget.Button button = ButtonFactory.createButton(binding.additionalButtons.getContext(), buttonConfig);
            button.setId(View.generateViewId());
            button.setEnabled(true);
            binding.additionalButtons.addView(button);
        }

        // BIND LOGIN BUTTON
        binding.loginButton.stopLoading();
        binding.loginButton.setVisibility(View.VISIBLE);
        // Enabled only if all fields already pass the check; for example, a form with no fields
        // starts enabled.
        binding.loginButton.setEnabled(fieldsController.allFieldsValid());
        binding.loginButton.setText(Localization.getString(R.string.general_action_login));
        binding.loginButton.setOnClickListener(v -> onLoginClicked(v));
    }

    private void refreshLoginButton() {
        binding.loginButton.setEnabled(fieldsController.allFieldsValid());
    }

    private void onLoginClicked(View v) {
        tryLogin();
    }

    /**
     * Runs on every text change after showLoginAction. With all fields valid the button logs in;
     * otherwise it runs the replacement action under its title. It stays enabled either way.
     */
    private void showReplacementPrompt(String actionTitle, AppAccessAction action) {
        binding.loginButton.setEnabled(true);

        // apply button
        if (fieldsController.allFieldsValid()) {
            // replacement login
            binding.loginButton.setText(Localization.getString(R.string.general_action_login));
            binding.loginButton.setOnClickListener(v -> onReplacementClicked(v));
        } else {
            // replacement action
            binding.loginButton.setText(actionTitle);
            binding.loginButton.setOnClickListener(v -> action.run());
        }
    }

    private void onReplacementClicked(View v) {
        tryLogin();
    }

    /**
     * Returns whether a login request was sent; invalid fields send nothing.
     */
    private boolean tryLogin() {
        if (fieldsController.allFieldsValid()) {
            accessPresenter.processAuthentication(fieldsController.collectPlainValues(), fieldsController.collectSecretValues());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only affects the additional buttons; the callers handle the login button and icon.
     */
    private void setButtonsEnabled(boolean enabled) {
        for (int i = 0; i < binding.additionalButtons.getChildCount(); i++) {
            View child = binding.additionalButtons.getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    /**
     * Builds the user login form with text fields prefilled from the given request.
     *
     * @param binding         the UI model resources
     * @param accessPresenter the presenter instance since it holds the logic
     * @param config          the model configuration
     * @param initialRequest  the request contents used to prefill the fields
     * @return the control instance
     */
    static LaunchButtonsController createForLogin(LoginScreenBinding binding, AuthPresenter accessPresenter, LoginConfig config, BiometryAuthRequest initialRequest) {
        // Login variant: full field section plus the configured buttons.
        LaunchFieldsSection section = LaunchFieldsSection.createSection(binding, config, initialRequest);
        ImmutableList<Button> additionalButtons = config.getButtons();
        return new LaunchButtonsController(binding, accessPresenter, section, config, additionalButtons);
    }

    /**
     * Builds the replacement login form with text fields prefilled from the given request.
     *
     * @param binding         the UI model resources
     * @param accessPresenter the presenter instance since it holds the logic
     * @param config          the model configuration
     * @param initialRequest  the request contents used to prefill the fields
     * @return the control instance
     */
    static LaunchButtonsController createForReplacement(LoginScreenBinding binding, AuthPresenter accessPresenter, LoginConfig config, BiometryAuthRequest initialRequest) {
        // Replacement variant: a change-user section whose click passes the original request to
        // changeUser, plus the configured links instead of the buttons.
        ChangeUserSection changeSection = ChangeUserSection.create(binding, config, initialRequest, v -> accessPresenter.showReplacement(initialRequest));
        ImmutableList<Button> additionalButtons = config.getLinks();
        return new LaunchButtonsController(binding, accessPresenter, changeSection, config, additionalButtons);
    }

    void clearFields() {
        fieldsController.clearSecrets();
    }

    /**
     * Replaces the text-change listener, so later edits switch the button between login and the
     * replacement action.
     */
    void showLoginAction(String title, AppAccessAction action) {
        loginForced = true;

        // applies listener to intercept the events of text change and update the login button state
        fieldsController.applyListener(() -> showReplacementPrompt(title, action));

        binding.loginButton.stopLoading();
        binding.loginButton.setVisibility(View.VISIBLE);
        binding.loginButton.setEnabled(true);
        binding.loginButton.setText(title);
        binding.loginButton.setOnClickListener(v -> action.run());
    }

    /**
     * Leaves everything inert, with the login button visible but disabled and without progress.
     */
    void disableForm() {
        binding.topRightIcon.setEnabled(false);

        fieldsController.setEditable(false);
        fieldsController.setHighlighted(false);
        setButtonsEnabled(false);

        binding.loginButton.setEnabled(false);
        binding.loginButton.stopLoading();
        binding.loginButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used when a replacement view takes over the screen.
     */
    void hideForm() {
        disableForm();
        binding.loginButton.setVisibility(View.GONE);
    }

    void enableForm() {
        binding.topRightIcon.setEnabled(true);

        fieldsController.setEditable(true);
        fieldsController.setHighlighted(false);
        setButtonsEnabled(true);

        // Enabled when forced by showLoginAction or when all fields are valid.
        binding.loginButton.setEnabled(loginForced || fieldsController.allFieldsValid());
        binding.loginButton.stopLoading();
        binding.loginButton.setVisibility(View.VISIBLE);
    }

    void showErrors() {
        fieldsController.setHighlighted(true);
    }

    /**
     * Unlike disableForm, the login button stays enabled and shows progress while inputs and other
     * buttons are off.
     */
    void lockForm() {
        binding.topRightIcon.setEnabled(false);

        fieldsController.setEditable(false);
        fieldsController.setHighlighted(false);
        setButtonsEnabled(false);

        binding.loginButton.setEnabled(true);
        binding.loginButton.startLoading();
        binding.loginButton.setVisibility(View.VISIBLE);
    }

}
