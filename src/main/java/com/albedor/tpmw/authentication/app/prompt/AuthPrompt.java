package com.albedor.tpmw.authentication.app.prompt;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * A prompt offering an alternative way of app authentication.
 */
public abstract class AuthPrompt extends BasePresenter {

	/**
	 * Disables the prompt.
	 */
	public abstract void disable();

}
