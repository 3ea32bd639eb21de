/*
 * Hosts a single auth step. createIntent stores the navigation in CurrentAuth and passes only its
 * UUID in the intent. onCreate consumes the navigation by that id and adds the fragment from
 * authFlow.createFragment() under the tag "AUTH_FRAGMENT". The fragment reports back through
 * cancelAuth, failWith or succeedWith, each of which forwards to CurrentAuth and finishes without
 * animation. onDestroy destroys the CurrentAuth.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AuthNavigatorActivity extends AppCompatActivity {
	private final Logger logger = LoggerFactory.getLogger(AuthNavigatorActivity.class);

	private CurrentAuth authFlow;
	private ProgressOverlayView progressOverlay;
	private boolean backPressEnabled = true;

	/**
	 * An IllegalStateException from consume is logged and becomes false, so onCreate closes the
	 * screen instead of crashing.
	 */
	private boolean consumeAuth(final UUID navigationId) {
		try {
			authFlow = CurrentAuth.consume(navigationId);
			return true;
		} catch (IllegalStateException ise) {
			logger.error("Failed to consume auth.", ise);
			return false;
		}
	}

	static Intent createIntent(Context context, CurrentAuth.Navigation navigation) {
		UUID navigationId = CurrentAuth.store(navigation);

		Intent intent = new Intent(context, AuthNavigatorActivity.class);
		intent.putExtra("NavigationId", navigationId);
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context such as the one given
		// to AuthFlowLauncher.create. FLAG_ACTIVITY_NO_ANIMATION suppresses the enter transition.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

		return intent;
	}

	private void finishWithoutAnimation() {
		finish();
		// Passing 0, 0 right after finish suppresses the exit transition.
		overridePendingTransition(0, 0);
	}

	public void showProgress() {
		progressOverlay.show();
	}

	void cancelAuth() {
		// These result methods need authFlow from a successful consumeAuth, and it is cleared
		// again in onDestroy.
		authFlow.cancel();
		finishWithoutAnimation();
	}

	void failWith(CoreException e) {
		authFlow.fail(e);
		finishWithoutAnimation();
	}

	void succeedWith(AuthStepResult result) {
		authFlow.finish(result);
		finishWithoutAnimation();
	}

	AuthStep getAuthData() {
		return authFlow.getAuthStep();
	}

	@Override
	public void onBackPressed() {
		if (backPressEnabled) {
			Fragment topFragment = getSupportFragmentManager().findFragmentByTag("AUTH_FRAGMENT");
			// Back cancels the flow unless the fragment tagged "AUTH_FRAGMENT" is an AuthFragment
			// that is added and whose shouldInterceptBack returns true. In that case
			// nothing happens here.
			if (!((topFragment instanceof AuthFragment) && topFragment.isAdded() && ((AuthFragment) topFragment).shouldInterceptBack())) {
				// The default back handling runs first, then the flow is reported as cancelled.
				super.onBackPressed();
				cancelAuth();
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final UUID navigationId = (UUID) getIntent().getSerializableExtra("NavigationId");
		// A missing extra throws NullPointerException here.
		Preconditions.checkNotNull(navigationId, "navigationId");
		if (consumeAuth(navigationId)) {
			setContentView(R.layout.tpmw_activity_auth_navigator);
			progressOverlay = findViewById(R.id.progressOverlayView);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, authFlow.createFragment(), "AUTH_FRAGMENT")
				.commit();
		} else {
			// When consume fails, no layout is set and progressOverlay stays null.
			finishWithoutAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// authFlow is still null here if consumeAuth failed, so destroy is skipped in that case.
		if (authFlow != null) {
			authFlow.destroy();
			authFlow = null;
		}
	}
}
