package com.albedor.tpmw.authentication.app.prompt.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.prompt.AuthPrompt;
import com.albedor.tpmw.authentication.app.prompt.impl.DisablingAuthPrompt;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;

/**
 * Factory for authentication prompts.
 */
public final class AuthPromptFactory {

	/**
	 * Creates an authentication prompt backed by the app's authentication manager.
	 *
	 * @return The authentication prompt
	 */
	public static AuthPrompt create() {
		// The manager is looked up on every call, so each prompt uses the manager the app exposes
		// at creation time. Each call returns a new prompt.
		AuthenticationManager authenticationManager = AuthApp.getDependency().getAuthenticationManager();
		return new DisablingAuthPrompt(authenticationManager);
	}
}
