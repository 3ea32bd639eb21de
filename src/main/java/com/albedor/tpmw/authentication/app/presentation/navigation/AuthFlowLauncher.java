/*
 * Starts one authentication step in its own screen. run picks a fragment creator from the step's
 * type and the flow's original use case. It then hands a CurrentAuth.Navigation, carrying the
 * step, the creator and the success, cancel and error callbacks, to a Starter. The Starter built
 * by create starts AuthNavigatorActivity with an intent built from that navigation, so the
 * callbacks are reached from that activity.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStep.AuthStepType;
import com.albedor.tpmw.authentication.flow2.AuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

public class AuthFlowLauncher implements AuthFlow {
	private final Starter starter;
	private final AuthFragmentFactory factory;

	/**
	 * Takes the Starter as a parameter so that how a navigation gets launched can be supplied
	 * separately from choosing the creator.
	 */
	AuthFlowLauncher(Starter starter, AuthFragmentFactory factory) {
		this.starter = starter;
		this.factory = factory;
	}

	public static AuthFlow create(final Context context, final AuthFragmentFactory factory) {
		return new AuthFlowLauncher(navigation -> context.startActivity(AuthNavigatorActivity.createIntent(context, navigation)), factory);
	}

	// A creator registered for the use case takes precedence over the one for the step type.
	private AuthFragmentFactory.AuthFragmentCreator resolveCreator(
		final AuthStepType type,
		final String useCase) throws CoreException {

		final Optional<AuthFragmentFactory.AuthFragmentCreator> useCaseCreator = factory.getUseCaseCreator(type, useCase);
		if (useCaseCreator.isPresent()) {
			return useCaseCreator.get();
		}

		final Optional<AuthFragmentFactory.AuthFragmentCreator> typeCreator = factory.getCreator(type);
		if (typeCreator.isPresent()) {
			return typeCreator.get();
		}

		// Thrown when neither key is registered. run lets it propagate before anything is
		// launched.
		throw CoreException.forError(AuthErrors.deviceError()).message("Auth flow for type {} and use case {} is not configured.", type, useCase).build();
	}

	@Override
	public void run(AuthStep authData,
					SuccessCallback successCallback,
					CancelCallback cancelCallback,
					ErrorCallback errorCallback) throws CoreException {
		// For example, if the type prints as OTP_AUTH and the use case is "login", the key
		// "OTP_AUTH_login" is tried before "OTP_AUTH".
		final AuthFragmentFactory.AuthFragmentCreator creator = resolveCreator(authData.getType(), authData.getAuthFlowId().getOriginalUseCase());

		starter.launch(CurrentAuth.Navigation.builder()
			.setAuthStep(authData)
			.setFragmentCreator(creator)
			.setFinishListener(successCallback)
			.setCancelListener(cancelCallback)
			.setFailListener(errorCallback)
			.build()
		);
	}

	interface Starter {
		void launch(CurrentAuth.Navigation navigation);
	}
}
