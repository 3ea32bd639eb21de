package com.albedor.scd.app.presentation.launch.singlesignon.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.scd.app.launch.sso.SsoAuthenticator;
import com.albedor.scd.app.launch.sso.SsoCallback;
import com.albedor.scd.app.launch.sso.factory.SsoAuthenticatorFactory;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.askforreplacement.view.AskForReplacementActivity;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;

/**
 * Signs the user in with the app ticket the IAM web pages hand over after registration, then
 * restarts the app: the launch skips the login when the sign-on succeeded. When a login
 * replacement can still be set up, the user is asked for it first.
 */
public class ScdSingleSignOnActivity extends AppCompatActivity implements SsoCallback {

    private static final String EXTRA_SSO_APP_TICKET = "sso_app_ticket";
    private static final String EXTRA_EMAIL = "sso_email";
    private static final int REQUEST_REPLACEMENT = 1;

    private SsoAuthenticator authenticator;

    public static Intent createIntent(Context context, String ssoAppTicket, String email) {
        return new Intent(context, ScdSingleSignOnActivity.class)
                .putExtra(EXTRA_SSO_APP_TICKET, ssoAppTicket)
                .putExtra(EXTRA_EMAIL, email);
    }

    /**
     * The identifiers of the sign-on login: the user name (the e-mail address) and the ticket;
     * a value the URL lacked is left out.
     */
    private BiometryAuthRequest buildRequest() {
        final BiometryAuthRequest.BiometryAuthRequestBuilder builder = BiometryAuthRequest.builder();
        final String email = getIntent().getStringExtra(EXTRA_EMAIL);
        final String ticket = getIntent().getStringExtra(EXTRA_SSO_APP_TICKET);
        if (email != null) {
            builder.put("username", email);
        }
        if (ticket != null) {
            builder.put("ssoAppTicket", ticket);
        }
        return builder.build();
    }

    private void restartApp() {
        AppRestarter.restart(this);
        finish();
    }

    @Override
    public void onSuccess() {
        startActivityForResult(AskForReplacementActivity.createIntent(this), REQUEST_REPLACEMENT);
    }

    @Override
    public void onFailure() {
        restartApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPLACEMENT) {
            restartApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        authenticator = SsoAuthenticatorFactory.create();
        authenticator.attach(this);
        if (savedInstanceState == null) {
            authenticator.authenticate(buildRequest());
        }
    }

    @Override
    protected void onDestroy() {
        authenticator.detach();
        super.onDestroy();
    }
}
