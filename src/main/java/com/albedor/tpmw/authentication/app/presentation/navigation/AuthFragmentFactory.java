/*
 * Maps auth step types to the creators of their fragments, using string keys. Each Builder setter
 * adds one entry under the key for its step type, and build freezes the entries into an immutable
 * map. getCreator looks up by type key and getUseCaseCreator by a "type_useCase" key, and both
 * return Optional.absent() when nothing is mapped.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.authentication.flow.AuthStep.AuthStepType;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

public abstract class AuthFragmentFactory {

	abstract ImmutableMap<String, AuthFragmentCreator> getCreators();

	public static Builder builder() {
		return new AutoValue_AuthFragmentFactory.Builder();
	}

	@SuppressWarnings("UnusedReturnValue")
	public static abstract class Builder {
		abstract ImmutableMap.Builder<String, AuthFragmentCreator> entriesBuilder();

		/**
		 * Calling the same setter twice adds a duplicate key, which makes Guava's
		 * ImmutableMap.Builder.build throw IllegalArgumentException.
		 */
		public Builder setOtpFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.OTP_AUTH), creator);
			return this;
		}

		public Builder setRuntimeCredentialsLoginFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.CREDENTIAL_AUTH), creator);
			return this;
		}

		public Builder setBiometricFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.BIO_AUTH), creator);
			return this;
		}

		public Builder setCustomStepFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.CUSTOM_AUTH), creator);
			return this;
		}

		public Builder setSelectionFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.SELECTION_AUTH), creator);
			return this;
		}

		public Builder setDocumentSigningFactory(AuthFragmentCreator creator) {
			entriesBuilder().put(keyFor(AuthStepType.DOCUMENT_SIGNING_AUTH), creator);
			return this;
		}

		public abstract AuthFragmentFactory build();
	}

	private static String keyFor(AuthStepType type) {
		// The key is the type's string form, for example "BIO_AUTH" if the type prints that way.
		return String.format("%s", type);
	}

	// Key for a creator registered for a specific use case of a step type.
	private static String keyForUseCase(AuthStepType type, String useCase) {
		// For example, type OTP_AUTH with use case "login" gives "OTP_AUTH_login". A null use case
		// is formatted as "null".
		return String.format("%s_%s", type, useCase);
	}

	Optional<AuthFragmentCreator> getCreator(AuthStepType type) {
		final String key = keyFor(type);
		// A missing key makes get return null, which becomes Optional.absent().
		return Optional.fromNullable(getCreators().get(key));
	}

	Optional<AuthFragmentCreator> getUseCaseCreator(AuthStepType type, String useCase) {
		final String key = keyForUseCase(type, useCase);
		return Optional.fromNullable(getCreators().get(key));
	}

	public interface AuthFragmentCreator {
		AuthFragment create(AdditionalInfo info);
	}

}
