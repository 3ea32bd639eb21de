/*
 * Immutable value implementation of AuthApp.Config, with the builder that AuthApp.Config.builder()
 * returns. The builder gathers four values through setters that reject null at once, and build()
 * refuses to create a config until every required one is set. AuthApp.Config.builder() already
 * fills in the intent factory and the error handling, so a caller normally only has to add the
 * authentication component. The built object just hands back its stored values, and equals,
 * hashCode and toString all cover the same four fields.
 */
package com.albedor.tpmw.authentication.app;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.errorhandling.ErrorHandling;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;

import java.util.Objects;

@SuppressWarnings("all")
final class AuthConfigImpl extends AuthApp.Config {

	/**
	 * Configuration for App Authentication, {@link com.google.common.base.Optional#absent() absent} if not set.
	 */
	private final Optional<AppAuthenticationConfig> appAuthentication;

	/**
	 * Creates the intent for asking for a replacement.
	 */
	private final IntentProvider askForReplacement;

	private final ErrorHandling errorHandling;

	@Override
	public Optional<AppAuthenticationConfig> getAppAuthentication() {
		return appAuthentication;
	}

	@Override
	public IntentProvider getAskForReplacement() {
		return askForReplacement;
	}

	@Override
	public ErrorHandling getErrorHandling() {
		return errorHandling;
	}

	/**
	 * TPMW authentication dependency.
	 */
	private final AuthenticationComponent tpmwAuthDependency;

	@Override
	AuthenticationComponent getTpmwAuthDependency() {
		return tpmwAuthDependency;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any AuthApp.Config counts, not only this class, and it is compared through its getters.
		// The fields here are never null because the builder rejects null and build() checks for
		// unset values.
		if (o instanceof AuthApp.Config) {
			AuthApp.Config that = (AuthApp.Config) o;
			return this.appAuthentication.equals(that.getAppAuthentication())
					&& this.askForReplacement.equals(that.getAskForReplacement())
					&& this.errorHandling.equals(that.getErrorHandling())
					&& this.tpmwAuthDependency.equals(that.getTpmwAuthDependency());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in that
		// field's hash. Int overflow simply wraps. It uses the same four fields as equals, so
		// equal configs get equal hashes.
		int h = 1;
		h *= 1000003;
		h ^= this.appAuthentication.hashCode();
		h *= 1000003;
		h ^= this.askForReplacement.hashCode();
		h *= 1000003;
		h ^= this.errorHandling.hashCode();
		h *= 1000003;
		h ^= this.tpmwAuthDependency.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "Config{"
				+ "appAuthentication=" + appAuthentication + ", "
				+ "askForReplacement=" + askForReplacement + ", "
				+ "errorHandling=" + errorHandling + ", "
				+ "tpmwAuthDependency=" + tpmwAuthDependency
				+ "}";
	}

	/**
	 * Private, so instances only come from Builder.build(), after its checks have passed.
	 */
	private AuthConfigImpl(
			Optional<AppAuthenticationConfig> appAuthentication,
			IntentProvider askForReplacement,
			ErrorHandling errorHandling,
			AuthenticationComponent tpmwAuthDependency) {
		this.appAuthentication = appAuthentication;
		this.askForReplacement = askForReplacement;
		this.errorHandling = errorHandling;
		this.tpmwAuthDependency = tpmwAuthDependency;
	}

	static final class Builder extends AuthApp.Config.Builder {
		/**
		 * The only optional property: it starts absent, so build() never reports it as missing.
		 */
		private Optional<AppAuthenticationConfig> appAuthentication = Optional.absent();

		private IntentProvider askForReplacement;

		private ErrorHandling errorHandling;

		private AuthenticationComponent tpmwAuthDependency;

		@Override
		public AuthApp.Config.Builder setAppAuthentication(Optional<AppAuthenticationConfig> appAuthentication) {
			// A null argument fails here at once, while a property that was never set is only
			// reported by build().
			Objects.requireNonNull(appAuthentication, "Null appAuthentication");
			this.appAuthentication = appAuthentication;
			return this;
		}

		@Override
		public AuthApp.Config.Builder setBiometryRequestIntentFactory(IntentProvider askForReplacement) {
			Objects.requireNonNull(askForReplacement, "Null askForReplacement");
			this.askForReplacement = askForReplacement;
			return this;
		}

		@Override
		public AuthApp.Config build() {
			// Each unset property adds a space and its name. For example, with only
			// askForReplacement set, the message is "Missing required properties: errorHandling
			// tpmwAuthDependency".
			String missing = "";
			if (askForReplacement == null) {
				missing += " askForReplacement";
			}
			if (errorHandling == null) {
				missing += " errorHandling";
			}
			if (tpmwAuthDependency == null) {
				missing += " tpmwAuthDependency";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new AuthConfigImpl(
					appAuthentication,
					askForReplacement,
					errorHandling,
					tpmwAuthDependency);
		}

		@Override
		public AuthApp.Config.Builder setErrorHandling(ErrorHandling errorHandling) {
			Objects.requireNonNull(errorHandling, "Null errorHandling");
			this.errorHandling = errorHandling;
			return this;
		}

		@Override
		public AuthApp.Config.Builder setAuthenticationComponent(AuthenticationComponent tpmwAuthDependency) {
			Objects.requireNonNull(tpmwAuthDependency, "Null tpmwAuthDependency");
			this.tpmwAuthDependency = tpmwAuthDependency;
			return this;
		}
	}
}
