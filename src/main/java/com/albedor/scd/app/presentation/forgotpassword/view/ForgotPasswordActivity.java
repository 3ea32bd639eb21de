/*
 * Shows the password-reset web page inside a WebView. onCreate binds the layout, shows a loading
 * indicator and then asks ForgotPasswordComponent to inject this activity. The page is only loaded
 * when loadForgotPasswordPage is called through the ForgotPasswordView interface. That call hides
 * the indicator, enables JavaScript and DOM storage, and loads the registration URL with four
 * query parameters appended.
 */
package com.albedor.scd.app.presentation.forgotpassword.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.WebViewBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.forgotpassword.ForgotPasswordView;
import com.albedor.scd.app.core.forgotpassword.di.ForgotPasswordComponent;
import com.swisscard.prod.R;

import java.util.Locale;

/**
 * This activity displays the forgot password web site.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordView {

	private WebViewBinding binding;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_iam_web);
		binding.loadingIndicator.setVisibility(View.VISIBLE);
		// Injection runs after binding is assigned, so a synchronous callback to
		// loadForgotPasswordPage already finds the views in place.
		ForgotPasswordComponent.getInstance().inject(this);
	}

	@Override public void loadForgotPasswordPage(String initialEmail) {
		binding.loadingIndicator.setVisibility(View.GONE);
		// Both settings are applied before loadUrl so the page's scripts and storage work from the
		// first load.
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.getSettings().setDomStorageEnabled(true);
		binding.webView.loadUrl(buildPageUrl(initialEmail));
	}

	private String buildPageUrl(String initialEmail) {
		String WEB_PATH_RESET_PASSWORD = "<application-id>";
		String EMAIL_KEY = "email";
		String LANGUAGE_KEY = "lang";
		String APPLICATION_ID_KEY = "applicationId";
		String STEP_KEY = "step";
		String FORGOT_PASSWORD_STEP = "FORGOT_PASSWORD";

		return Uri.parse(ServiceLocator.getSettingsProvider().getRegistrationUrl()).buildUpon()
				.appendQueryParameter(APPLICATION_ID_KEY, WEB_PATH_RESET_PASSWORD)
				.appendQueryParameter(LANGUAGE_KEY, Locale.getDefault().getLanguage())
				.appendQueryParameter(STEP_KEY, FORGOT_PASSWORD_STEP)
				.appendQueryParameter(EMAIL_KEY, initialEmail).build().toString();
	}
}
