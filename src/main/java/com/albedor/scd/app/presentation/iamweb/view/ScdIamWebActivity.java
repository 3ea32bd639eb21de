/*
 * Runs a web-based identity flow in a WebView and turns the page's redirects to the app's return
 * URL into activity results. onCreate reads the Config from the launching Intent. For most steps
 * it loads the registration page at once; for change-password it first starts a token presenter,
 * and onToken loads the page. The web view client records the return URL's state parameter in a
 * shared field and then, by state, finishes, restarts the app, starts single sign-on or runs the
 * success presenter. Back presses use that state and the step to choose between web history, a
 * restart and a confirmation alert.
 */
package com.albedor.scd.app.presentation.iamweb.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.WebViewBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.replacement.ReplacementPresenter;
import com.albedor.scd.app.replacement.ReplacementView;
import com.albedor.scd.app.replacement.disabling.DisablingPresenter;
import com.albedor.scd.app.replacement.disabling.DisablingView;
import com.albedor.scd.app.replacement.disabling.factory.DisablingPresenterFactory;
import com.albedor.scd.app.replacement.token.factory.TokenPresenterFactory;
import com.albedor.scd.app.presentation.launch.singlesignon.view.ScdSingleSignOnActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.Arrays;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdIamWebActivity extends AppCompatActivity implements ReplacementView {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Sent to the page as returnUrl and matched by substring in shouldOverrideUrlLoading, so
	 * redirects to it come back to the activity.
	 */
	private static final String URL_SUCCESS_KEY = "scd://com.albedor.scd.app.presentation.selfregistration";

	/**
	 * State values arrive in the state query parameter of the return URL and are matched
	 * case-sensitively in handleNextStep.
	 */
	private static final String STATE_REGISTRATION_COMPLETED = "REGISTRATION_COMPLETED";

	private static final String STATE_CHANGE_PASSWORD_COMPLETED = "CHANGE_PASSWORD_COMPLETED";

	private static final String STATE_CIS_BINDING_COMPLETED = "CIS_BINDING_COMPLETED";

	private static final String STATE_CIS_BINDING_CANCELLED = "CANCELLED";

	private static final String CONFIG_KEY = "sso_config";

	/**
	 * Step names are sent as the step query parameter; Config.Builder.build() replaces any other
	 * value with STEP_REGISTRATION.
	 */
	private static final String STEP_REGISTRATION = "REGISTRATION";

	private static final String STEP_CIS_BINDING = "CIS_BINDING";

	private static final String STEP_CHANGE_PASSWORD = "CHANGE_PASSWORD";

	/**
	 * Unlike the other states, this one is also checked, case-insensitively, in onBackPressed.
	 */
	private static final String STATE_CHANGE_PASSWORD_SUCCESS = "CHANGE_PASSWORD_SUCCESS";

	/**
	 * Last state read from a return URL; it is null when a return URL has no state parameter, and
	 * onBackPressed reads it.
	 */
	private String state;

	private WebViewBinding binding;

	private ReplacementPresenter changePasswordPresenter;

	private DisablingPresenter successPresenter;

	private final ScdIamWebActivity.ChangePasswordListener listener = new ChangePasswordListener();

	public static Intent createIntent(final Context context, final ScdIamWebActivity.Config config) {
		final Intent intent = new Intent(context, ScdIamWebActivity.class);
		// Config is Parcelable, so it rides in the Intent and getSsoConfig() reads it back under
		// the same key.
		intent.putExtra(CONFIG_KEY, config);
		return intent;
	}

	/**
	 * Only the change-password step creates presenters, so either one may be null here.
	 */
	private void releasePresenters() {
		if (this.changePasswordPresenter != null) {
			this.changePasswordPresenter.detach();
			this.changePasswordPresenter = null;
		}
		if (this.successPresenter != null) {
			this.successPresenter.detach();
			this.successPresenter = null;
		}
	}

	private ScdIamWebActivity.Config getSsoConfig() {
		final Config config = this.getIntent().getParcelableExtra(CONFIG_KEY);
		// Throws NullPointerException when the activity was started without the extra that
		// createIntent adds.
		Preconditions.checkNotNull(config, "ScdIamWebActivity for key %s not found.", CONFIG_KEY);
		return config;
	}

	/**
	 * Adapts the success presenter's callbacks to this activity: progress shows the spinner,
	 * errors go to onError, and onDisabled only hides the spinner.
	 */
	private class ChangePasswordListener implements DisablingView {

		@Override
		public void showProgress() {
			ScdIamWebActivity.this.showProgress();
		}

		@Override
		public void onDisableError(final CoreException exception) {
			ScdIamWebActivity.this.onError(exception);
		}

		@Override
		public void onDisabled() {
			ScdIamWebActivity.this.binding.loadingIndicator.setVisibility(View.GONE);
		}
	}

	private final class SelfRegistrationWebViewClient extends WebViewClient {

		// Only the app's return URL is intercepted; every other URL loads in the web view.
		@Override
		public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
			ScdIamWebActivity.this.logger.debug("shouldOverrideUrlLoading called");
			// Any URL that contains the return-URL constant anywhere, even inside a query string,
			// counts as a return.
			if (url.contains(URL_SUCCESS_KEY)) {
				final Uri uri = Uri.parse(url);
				// Stored on the activity so that onBackPressed can later see a
				// CHANGE_PASSWORD_SUCCESS state.
				ScdIamWebActivity.this.state = uri.getQueryParameter("state");
				if (!TextUtils.isEmpty(ScdIamWebActivity.this.state)) {
					this.handleNextStep(url, ScdIamWebActivity.this.state);
				} else {
					ScdIamWebActivity.this.logger.debug("no state return");
					ScdIamWebActivity.this.setResult(Activity.RESULT_OK);
					ScdIamWebActivity.this.finish();
				}
				return true;
			}
			return false;
		}

		private void handleNextStep(final String url, final String state) {
			ScdIamWebActivity.this.logger.debug("handle next step with state {}", state);
			// The activity stays open after REGISTRATION_COMPLETED and CHANGE_PASSWORD_SUCCESS.
			// The other three named states finish it, and unknown states change nothing.
			switch (state) {
				case STATE_REGISTRATION_COMPLETED:
					ScdIamWebActivity.this.logger.debug("registration completed, no action needed.");
					ScdIamWebActivity.this.setResult(Activity.RESULT_OK);
					break;
				case STATE_CHANGE_PASSWORD_COMPLETED:
					// The app is restarted first; the OK result and finish follow.
					AppRestarter.restart(ScdIamWebActivity.this);
					ScdIamWebActivity.this.setResult(Activity.RESULT_OK);
					ScdIamWebActivity.this.finish();
					break;
				case STATE_CIS_BINDING_COMPLETED:
					// Single sign-on starts only when the redirect contains ssoAppTicket and the
					// activity was opened for the registration step. In every case the result is
					// OK and the activity finishes.
					if (url.contains("ssoAppTicket") && ScdIamWebActivity.this.getSsoConfig().nextStep().equals(STEP_REGISTRATION)) {
						this.startSingleSignOn(url);
					}
					ScdIamWebActivity.this.setResult(Activity.RESULT_OK);
					ScdIamWebActivity.this.finish();
					break;
				case STATE_CIS_BINDING_CANCELLED:
					ScdIamWebActivity.this.setResult(Activity.RESULT_CANCELED);
					ScdIamWebActivity.this.finish();
					break;
				case STATE_CHANGE_PASSWORD_SUCCESS:
					// Runs the disabling presenter attached to the listener in onCreate; its
					// callbacks drive the spinner and errors.
					ScdIamWebActivity.this.successPresenter.run();
					ScdIamWebActivity.this.setResult(Activity.RESULT_OK);
					break;
				default:
					ScdIamWebActivity.this.logger.debug("other state, no action needed.");
					break;
			}
		}

		private void startSingleSignOn(final String url) {
			final Uri uri = Uri.parse(url);
			// Each parameter is null when the redirect lacks it, and both are passed on as read.
			final String ssoAppTicket = uri.getQueryParameter("ssoAppTicket");
			final String email = uri.getQueryParameter("email");
			final AppCompatActivity context = ScdIamWebActivity.this;
			context.startActivity(ScdSingleSignOnActivity.createIntent(context, ssoAppTicket, email));
		}
	}

	private void onAlertConfirmed(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// No setResult call is made here, so the caller receives the default RESULT_CANCELED.
		this.finish();
	}

	/**
	 * Returns the device language only if it is one of the four listed codes; for example a German
	 * locale gives "de" and a Spanish one gives "".
	 */
	private String currentLanguage() {
		final String[] supportedLanguages = { "en", "de", "fr", "it" };
		final String currentLanguage = Locale.getDefault().getLanguage();
		return Arrays.asList(supportedLanguages).contains(currentLanguage) ? currentLanguage : "";
	}

	/**
	 * Starts from the registration URL supplied by the settings provider and appends the fixed
	 * parameters. For example, step CIS_BINDING with no ticket and a French locale adds
	 * applicationId=1fa_cis_binding, lang=fr, step=CIS_BINDING and the encoded returnUrl.
	 */
	private String buildUrl(final String step, final String ssoTicket) {
		final Uri.Builder uriBuilder = Uri.parse(ServiceLocator.getSettingsProvider().getRegistrationUrl()).buildUpon();

		uriBuilder.appendQueryParameter("applicationId", "1fa_cis_binding");
		uriBuilder.appendQueryParameter("lang", this.currentLanguage());
		uriBuilder.appendQueryParameter("step", step);
		uriBuilder.appendQueryParameter("returnUrl", URL_SUCCESS_KEY);

		// onCreate passes the Config's ticket or null, and onToken passes the presenter's token,
		// so ssoWebTicket appears only when one of them exists.
		if (ssoTicket != null) {
			uriBuilder.appendQueryParameter("ssoWebTicket", ssoTicket);
		}
		return uriBuilder.build().toString();
	}

	/**
	 * OK finishes the activity through onAlertConfirmed; Cancel only dismisses the dialog and
	 * keeps the web flow open.
	 */
	private void showAlert(final int title, final int message) {
		(new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme))
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.general_action_ok, (dialog, which) -> ScdIamWebActivity.this.onAlertConfirmed(dialog, which))
				.setNegativeButton(R.string.general_action_cancel, (dialog, which) -> dialog.dismiss())
				.show();
	}

	/**
	 * Token presenter callback: the change-password page loads only from here, with the token sent
	 * as ssoWebTicket.
	 */
	@Override
	public void onToken(final String token) {
		this.binding.loadingIndicator.setVisibility(View.GONE);
		this.binding.webView.loadUrl(this.buildUrl(STEP_CHANGE_PASSWORD, token));
	}

	@Override
	public void onError(final CoreException error) {
		// Serves both token-presenter errors and success-presenter errors forwarded by the
		// listener.
		this.binding.loadingIndicator.setVisibility(View.GONE);
		ErrorHandler.create(this).handle(error);
	}

	@Override
	public void showProgress() {
		this.binding.loadingIndicator.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Web history takes priority, so a restart or an alert happens only once the web view
		// cannot go back.
		final String nextStep = this.getSsoConfig().nextStep();
		if (this.binding.webView.canGoBack()) {
			this.binding.webView.goBack();
		} else if (!TextUtils.isEmpty(this.state) && this.state.equalsIgnoreCase(STATE_CHANGE_PASSWORD_SUCCESS)) {
			// After CHANGE_PASSWORD_SUCCESS, leaving the page restarts the app instead of asking
			// for confirmation.
			AppRestarter.restart(ScdIamWebActivity.this);
			this.setResult(Activity.RESULT_OK);
			this.finish();
		} else {
			// Config.Builder.build() limits steps to the three constants, so default is reached
			// only for a Config made without it, such as one from buildConfig() directly.
			switch (nextStep) {
				case STEP_CHANGE_PASSWORD:
					this.showAlert(R.string.scd_changePasswordScreen_alert_title, R.string.scd_changePasswordScreen_alert_message);
					break;
				case STEP_REGISTRATION:
				case STEP_CIS_BINDING:
					this.showAlert(R.string.scd_registrationScreen_alert_title, R.string.scd_registrationScreen_alert_message);
					break;
				default:
					super.onBackPressed();
					break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_iam_web);

		final String nextStep = this.getSsoConfig().nextStep();

		this.binding.webView.setWebViewClient(new ScdIamWebActivity.SelfRegistrationWebViewClient());
		this.binding.webView.getSettings().setJavaScriptEnabled(true);
		this.binding.webView.getSettings().setDomStorageEnabled(true);

		// The change-password step loads no page yet. The token presenter is started and onToken
		// loads the page later. The success presenter is only attached here, to run when the page
		// reports CHANGE_PASSWORD_SUCCESS.
		if (STEP_CHANGE_PASSWORD.equalsIgnoreCase(nextStep)) {
			this.changePasswordPresenter = TokenPresenterFactory.create();
			this.changePasswordPresenter.attach(this);
			this.changePasswordPresenter.run();
			this.successPresenter = DisablingPresenterFactory.create();
			this.successPresenter.attach(this.listener);
		} else {
			// Other steps load at once, with the Config's ticket, or without ssoWebTicket when it
			// is absent.
			this.binding.loadingIndicator.setVisibility(View.GONE);
			this.binding.webView.loadUrl(this.buildUrl(nextStep, this.getSsoConfig().ssoTicket().orNull()));
		}
	}

	@Override
	protected void onDestroy() {
		this.releasePresenters();
		super.onDestroy();
	}

	/**
	 * Parcelable launch settings for the activity: the step to open and an optional SSO ticket.
	 * Builder.build() is the path that validates the step.
	 */
	public abstract static class Config implements Parcelable {

		public abstract String nextStep();

		public abstract Optional<String> ssoTicket();

		public static ScdIamWebActivity.Config.Builder newBuilder() {
			return new $AutoValue_ScdIamWebActivity_Config.Builder();
		}

		public abstract static class Builder {

			// Unknown steps fall back to the registration step.
			public ScdIamWebActivity.Config build() {
				// nextStep() throws if no step was set, so setNextStep must be called first. The
				// match is case-sensitive: "FOO" and "change_password" both become REGISTRATION,
				// while "CIS_BINDING" is kept.
				if (isValidStep(nextStep())) {
					setNextStep(nextStep());
				} else {
					setNextStep(STEP_REGISTRATION);
				}
				return buildConfig();
			}

			public abstract ScdIamWebActivity.Config buildConfig();

			public abstract ScdIamWebActivity.Config.Builder setNextStep(final String nextStep);

			abstract String nextStep();

			public abstract ScdIamWebActivity.Config.Builder setSsoTicket(final String ssoTicket);

			/**
			 * Exact, case-sensitive comparison against the three step constants.
			 */
			private static boolean isValidStep(final String step) {
				return step.equals(STEP_CIS_BINDING) || step.equals(STEP_REGISTRATION) || step.equals(STEP_CHANGE_PASSWORD);
			}
		}
	}
}
