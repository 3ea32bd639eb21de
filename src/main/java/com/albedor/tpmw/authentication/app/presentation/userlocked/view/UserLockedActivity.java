/*
 * Shows a fixed locked-account screen: onCreate inflates the layout, fills the title, message and
 * button label with localized strings, and attaches a session token clearer that onDestroy
 * detaches again.
 */
package com.albedor.tpmw.authentication.app.presentation.userlocked.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.ActivityIllegalAppInstanceBinding;
import com.albedor.tpmw.authentication.app.sessionclear.SessionTokenClearer;
import com.albedor.tpmw.authentication.app.sessionfactory.SessionPresenterFactory;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Tells the user that the account is locked. Every session is logged out as soon as the screen is
 * created; the only action closes the screen.
 */
public class UserLockedActivity extends AppCompatActivity {

	private SessionTokenClearer presenter;

	public static Intent createIntent(final Context context) {
		return new Intent(context, UserLockedActivity.class);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityIllegalAppInstanceBinding binding = ActivityIllegalAppInstanceBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRoot());

		// The clearer is attached for this activity's lifetime, and the matching detach is in
		// onDestroy. A new clearer is made on every onCreate, including when the activity is
		// recreated.
		presenter = SessionPresenterFactory.createSessionTokenClearer();
		presenter.attach(this);

		binding.title.setText(Localization.getString(R.string.auth_userLocked_title));
		binding.description.setText(Localization.getString(R.string.auth_userLocked_message));
		binding.actionButton.setText(Localization.getString(R.string.general_action_close));
		// Finishing closes only this activity; the screen offers no other action.
		binding.actionButton.setOnClickListener(view -> finish());
	}

	@Override
	protected void onDestroy() {
		// Pairs with the attach in onCreate and runs before the superclass teardown.
		presenter.detach();
		super.onDestroy();
	}
}
