/*
 * Shows a blocking screen whose only way out is resetting the app. onCreate inflates the view
 * binding, gets an AppReset from ResetFactory and attaches this activity, then setupViews fills in
 * the localized texts and wires the button. Both the action button and the back key go through
 * resetApp, which puts the button into its loading state and calls presenter.reset().
 */
package com.albedor.tpmw.authentication.app.presentation.illegalappinstance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.ActivityIllegalAppInstanceBinding;
import com.albedor.tpmw.authentication.app.reset.AppReset;
import com.albedor.tpmw.authentication.app.reset.factory.ResetFactory;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class IllegalAppInstanceActivity extends AppCompatActivity {

	private AppReset presenter;
	private ActivityIllegalAppInstanceBinding binding;

	private void setupViews() {
		binding.title.setText(Localization.getString(R.string.auth_illegalAppInstance_title));
		binding.description.setText(Localization.getString(R.string.auth_illegalAppInstance_message));
		binding.actionButton.setText(Localization.getString(R.string.auth_illegalAppInstance_resetAppAction));
		binding.actionButton.setOnClickListener(this::onResetClicked);
	}

	public static Intent createIntent(final Context context) {
		return new Intent(context, IllegalAppInstanceActivity.class);
	}

	private void onResetClicked(View v) {
		resetApp();
	}

	@Override
	public void onBackPressed() {
		// Back is not passed to super, so the screen cannot be dismissed. It starts the same reset
		// as the button.
		resetApp();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// binding has to be assigned before setupViews and resetApp dereference it.
		binding = ActivityIllegalAppInstanceBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRoot());

		presenter = ResetFactory.create();
		presenter.attach(this);

		setupViews();
	}

	private void resetApp() {
		binding.actionButton.startLoading();
		presenter.reset();
	}

}
