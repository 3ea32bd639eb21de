/*
 * Runs a launch step with two exits. The login button records in the preferences that the welcome
 * was shown and then finishes the step with success. The register button opens the IAM web screen
 * at its "REGISTRATION" step and waits for its result. onActivityResult sends only a RESULT_OK for
 * that request into the same login path, so a finished registration and a login end the step the
 * same way, and any other result leaves this screen open.
 */
package com.albedor.scd.app.presentation.launch.welcome.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.WelcomeBaseBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.iamweb.view.ScdIamWebActivity;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.swisscard.prod.R;

/**
 * Launch step shown until the user has passed it once: registration (the IAM web page) or login.
 * Either way on marks the welcome as shown and lets the launch go on to the login.
 */
public class ScdWelcomeActivity extends BaseLaunchStepActivity {

    /**
     * Request code that lets onActivityResult tell the registration result apart from any other
     * result reaching this activity.
     */
    private static final int REQUEST_REGISTRATION = 1;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScdWelcomeActivity.class);
    }

    private void onLogin() {
        // The flag is stored before finishWithSuccess, so the step is already recorded when the
        // launch flow moves on.
        ServiceLocator.getPreferences().markWelcomeShown();
        finishWithSuccess();
    }

    private void onRegister() {
        final ScdIamWebActivity.Config config = ScdIamWebActivity.Config.newBuilder()
                .setNextStep("REGISTRATION")
                .build();
        // Started for a result rather than with startActivity, because this step only ends once
        // the registration screen reports back.
        startActivityForResult(ScdIamWebActivity.createIntent(this, config), REQUEST_REGISTRATION);
    }

    /**
     * A finished registration goes on like the login button; a cancelled one stays here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTRATION && resultCode == Activity.RESULT_OK) {
            onLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout and makes it the content in one call, and the logo
        // and all texts are then set in code.
        final WelcomeBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_welcome);
        binding.icon.setImageResource(R.drawable.ic_img_logo);
        binding.title.setText(R.string.scd_welcomeScreen_title_text);
        binding.description.setText(R.string.scd_welcomeScreen_description_text);
        binding.welcomeRegisterButton.setText(R.string.scd_welcomeScreen_registerButton_text);
        binding.bottomTitle.setText(R.string.scd_welcomeScreen_bottomTitle_text);
        binding.bottomDescription.setText(R.string.scd_welcomeScreen_bottomDescription_text);
        binding.welcomeLoginButton.setText(R.string.scd_welcomeScreen_loginButton_text);
        binding.welcomeRegisterButton.setOnClickListener(view -> onRegister());
        binding.welcomeLoginButton.setOnClickListener(view -> onLogin());
    }
}
