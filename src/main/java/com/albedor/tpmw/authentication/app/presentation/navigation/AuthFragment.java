/*
 * Base class for the fragments that AuthNavigatorActivity hosts to show one auth step. onAttach
 * keeps the host activity. onCreateView reads the Parcelable config, gets the step from the
 * activity, attaches an AlternativePresenter to the inner callbacks and calls initWithAuthData.
 * Subclasses report outcomes through proceed, finishWithResult, failWith or finishFlow, which end
 * in the activity's succeed, fail or cancel methods or in an app restart. onDestroyView releases
 * resources and detaches the presenter, and onDetach drops the activity.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.albedor.tpmw.authentication.app.alternative.AlternativePresenter;
import com.albedor.tpmw.authentication.app.alternative.AlternativeView;
import com.albedor.tpmw.authentication.app.alternative.factory.AlternativePresenterFactory;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.albedor.tpmw.core.errors.CoreException;

public abstract class AuthFragment<CONFIG extends AuthFragment.Config> extends Fragment {

	@Nullable
	private AuthNavigatorActivity activity;
	@Nullable
	private AlternativePresenter presenter;
	@Nullable
	private CONFIG config;
	@Nullable
	private AuthStep authData;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the fragment is hosted by any other activity.
		activity = (AuthNavigatorActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Throws if setConfig was never called before the fragment was shown.
		config = getConfig();

		authData = activity.getAuthData();
		presenter = AlternativePresenterFactory.create();
		presenter.attach(new AuthFragmentCallbacks());

		initWithAuthData(authData);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Subclass cleanup runs while the presenter is still attached.
		releaseResources();

		if (presenter != null) {
			presenter.detach();
			presenter = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		activity = null;

		super.onDetach();
	}

	protected abstract void initWithAuthData(AuthStep authData);

	/**
	 * A subclass that returns true makes AuthNavigatorActivity ignore back presses while this
	 * fragment is added.
	 */
	protected boolean shouldInterceptBack() {
		return false;
	}

	protected abstract void releaseResources();

	protected final void finishFlow() {
		// config and activity are set only after onAttach and onCreateView, so these helpers must
		// not be called earlier.
		if (config.shouldRestartAppOnCancel()) {
			AppRestarter.restart(requireActivity());
		} else {
			activity.cancelAuth();
		}
	}

	protected final void proceed() {
		// A REMOTE switch asks the presenter to run the alternative step, and its outcome arrives
		// through AuthFragmentCallbacks. Otherwise a known alternative step becomes the next step,
		// and with neither the flow ends as in finishFlow.
		if (AuthStep.SwitchType.REMOTE.equals(authData.getSwitchType())) {
			presenter.runAlternativeStep(authData.getAuthFlowId());
		} else if (authData.getAlternativeStep().isPresent()) {
			activity.succeedWith(AuthStepResult.withNextStep(authData.getAlternativeStep().get()));
		} else {
			finishFlow();
		}
	}

	protected final void failWith(CoreException e) {
		activity.failWith(e);
	}

	protected final void finishWithResult(AuthStepResult result) {
		activity.succeedWith(result);
	}

	protected final CONFIG getConfig() {
		// Reads the same "authConfigKey" entry that setConfig writes. requireArguments throws if
		// no arguments were set at all.
		Config config = requireArguments().getParcelable("authConfigKey");
		if (config == null) {
			throw new IllegalArgumentException("AuthFragment does not work without a config.");
		}
		//noinspection unchecked
		return (CONFIG) config;
	}

	protected void setConfig(CONFIG config) {
		// Existing arguments are reused so that entries other than the config are kept.
		Bundle arguments = getArguments();
		if (arguments == null) {
			arguments = new Bundle();
		}

		arguments.putParcelable("authConfigKey", config);
		setArguments(arguments);
	}

	public interface Config extends Parcelable {
		boolean shouldRestartAppOnCancel();
	}

	/**
	 * Forwards the presenter's loading, success and error reports to the host activity.
	 */
	private class AuthFragmentCallbacks implements AlternativeView {
		@Override
		public void showLoading() {
			activity.showProgress();
		}

		@Override
		public final void showSuccess(AuthStep nextStep) {
			activity.succeedWith(AuthStepResult.withNextStep(nextStep));
		}

		@Override
		public final void showError(CoreException e) {
			activity.failWith(e);
		}
	}

}
