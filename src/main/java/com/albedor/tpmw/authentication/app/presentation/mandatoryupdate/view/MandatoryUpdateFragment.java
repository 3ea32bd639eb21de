/*
 * Shows the update prompt. newInstance stores the app id under "APP_ID" in the arguments, and
 * onViewCreated reads it back. It then builds a MessageConfig with a localized title, message and
 * one action, and passes it to MessageFragment.showMessage. Clicking the action opens the store
 * page for that id through AppStoreUtils.
 */
package com.albedor.tpmw.authentication.app.presentation.mandatoryupdate.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.message.model.MessageConfig;
import com.albedor.tpmw.core.app.presentation.message.view.MessageFragment;
import com.albedor.tpmw.core.app.presentation.util.AppStoreUtils;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class MandatoryUpdateFragment extends MessageFragment {

	/**
	 * Create instances only through this method: without the "APP_ID" argument, onViewCreated
	 * throws.
	 */
	public static MandatoryUpdateFragment newInstance(final String appId) {
		final MandatoryUpdateFragment fragment = new MandatoryUpdateFragment();

		Bundle arguments = new Bundle();
		arguments.putString("APP_ID", appId);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Throws NullPointerException with the given message if the arguments bundle or the app id
		// is missing.
		String appId = Preconditions.checkNotNull(getArguments(), "Bundle can't be null.").getString("APP_ID");
		Preconditions.checkNotNull(appId, "Application Id can't be null.");

		MessageConfig messageConfig = MessageConfig.builder().title(Localization.getString(R.string.auth_mandatoryUpdate_title))
			.message(Localization.getString(R.string.auth_mandatoryUpdate_message))
			.action(MessageConfig.Action.builder().text(Localization.getString(R.string.auth_mandatoryUpdate_openAppStoreAction))
				.onClick(() -> openAppStore(appId))
				.build())
			.build();

		showMessage(messageConfig);
	}

	private void openAppStore(String applicationID) {
		AppStoreUtils.openAppStore(getContext(), applicationID);
	}

}
