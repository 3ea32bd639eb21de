package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback;

/**
 * Presenter of the fallback launch flow, reporting to a {@link FallbackView}.
 */
public abstract class FallbackController extends com.albedor.tpmw.core.common.presenter.BasePresenter<FallbackView> {
	/**
	 * Starts the operation of this controller.
	 */
	public abstract void start();
}
