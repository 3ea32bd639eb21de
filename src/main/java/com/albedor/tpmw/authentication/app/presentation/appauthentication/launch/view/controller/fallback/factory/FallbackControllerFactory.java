/*
 * Each call builds a new RemoteAccessPresenter from the dependency component, passing its
 * registration handler and authentication manager. Callers receive it typed only as a
 * FallbackController, so they use just its start method and view attachment.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.FallbackController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.remoteaccess.RemoteAccessPresenter;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;

/**
 * Factory to get {@link FallbackController} instances.
 */
public final class FallbackControllerFactory {
	/**
	 * Provides a {@link FallbackController} instance.
	 */
	public static FallbackController create() {
		AuthenticationComponent component = AuthApp.getDependency();
		return new RemoteAccessPresenter(component.getRegistrationHandler(), component.getAuthenticationManager());
	}
}
