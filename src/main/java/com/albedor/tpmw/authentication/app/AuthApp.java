package com.albedor.tpmw.authentication.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.errorhandling.ErrorHandling;
import com.albedor.tpmw.authentication.app.feature.error.AuthErrorHandlingConfig;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.askforreplacement.view.AskForReplacementActivity;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;

/**
 * Public facade for the TPMW authentication app. Provides a globally accessible singleton instance for certain resources and tools needed by the TPMW authentication.
 */
@SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass") // intended since class provides global access method
public final class AuthApp {

	/**
	 * Globally accessible instance.
	 */
	private static AuthApp instance;

	@NonNull
	private final Config config;

	private AuthApp(@NonNull Config config) {
		this.config = config;
	}

	/**
	 * @return the config passed to {@link #init(Config)}
	 * @see #init(Config) for more details
	 */
	@NonNull
	public static Config getConfig() {
		// Throws NullPointerException if init has not been called yet.
		return requireInstance().config;
	}

	@SuppressWarnings("PMD.AvoidThrowingNullPointerException")
	@NonNull
	private static AuthApp requireInstance() {
		// Preconditions.checkNotNull throws NullPointerException, hence the PMD suppression above.
		Preconditions.checkNotNull(instance, "TpmwAuthApp.init(Config) was not called.");
		return instance;
	}

	/**
	 * Provides the config to be used by the TPMW authentication and registers its error handling.
	 *
	 * @param config the config
	 * @see Config about which values need to be set by the client
	 */
	public static void init(@NonNull Config config) {
		// The instance is assigned before the handlers are registered, so getConfig already works
		// during registration. A later init replaces the instance and registers that config's
		// error handling.
		instance = new AuthApp(config);
		ErrorHandling.registerHandlers(config.getErrorHandling());
	}

	/**
	 * @return TPMW authentication dependency
	 */
	@NonNull
	public static AuthenticationComponent getDependency() {
		// Like getConfig, this needs init to have been called first.
		return getConfig().getTpmwAuthDependency();
	}

	/**
	 * Contains configuration settings to be used by the TPMW authentication.
	 *
	 * @see #init(Config) for more details
	 */
	@SuppressWarnings("PMD.ShortClassName") // Config is fine
	public abstract static class Config {

		/**
		 * @return new builder with some defaults already set
		 */
		@NonNull
		public static Builder builder() {
			// Presets askForReplacement and errorHandling. Callers must still set
			// tpmwAuthDependency before build, or build throws IllegalStateException.
			// appAuthentication may stay absent.
			return new AuthConfigImpl.Builder()
					.setBiometryRequestIntentFactory(AskForReplacementActivity::createIntent)
					.setErrorHandling(ErrorHandling.createDefault());
		}

		@NonNull
		public abstract Optional<AppAuthenticationConfig> getAppAuthentication();

		@NonNull
		public abstract IntentProvider getAskForReplacement();

		@NonNull
		public abstract ErrorHandling getErrorHandling();

		@NonNull
		abstract AuthenticationComponent getTpmwAuthDependency();

		/**
		 * Builds a {@link Config}.
		 */
		public abstract static class Builder {

			/**
			 * Convenience method that wraps a nullable config for {@link #setAppAuthentication(Optional)}.
			 *
			 * @param appAuthentication the app authentication config, may be null
			 * @return this builder
			 */
			@SuppressWarnings("nullness") // Optional.fromNullable doesn't set any annotations
			public Builder setAppAuthenticationConfig(@Nullable AppAuthenticationConfig appAuthentication) {
				// Null becomes Optional.absent(), matching the builder's default.
				return setAppAuthentication(Optional.fromNullable(appAuthentication));
			}

			public abstract Builder setAppAuthentication(@NonNull Optional<AppAuthenticationConfig> appAuthentication);

			public abstract Builder setBiometryRequestIntentFactory(@NonNull IntentProvider askForReplacement);

			public abstract Config build();

			public abstract Builder setErrorHandling(@NonNull ErrorHandling errorHandling);

			/**
			 * Convenience method that takes the error handling from an {@link AuthErrorHandlingConfig}.
			 *
			 * @param errorHandlingConfig the error handling config
			 * @return this builder
			 */
			public Builder setErrorHandlingConfig(@NonNull AuthErrorHandlingConfig errorHandlingConfig) {
				return setErrorHandling(errorHandlingConfig.getErrorHandling());
			}

			public abstract Builder setAuthenticationComponent(@NonNull AuthenticationComponent authenticationComponent);
		}

	}
}
