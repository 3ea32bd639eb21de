/*
 * Converts RemoteType values to and from their string constants. Unlike the local codec, parsing
 * fails on unknown text.
 */
package com.albedor.tpmw.authentication.mode;

import androidx.annotation.NonNull;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Codec to parse and serialize remote approval mode replacement constants.
 */
final class RemoteReplacementCodec {

	static AuthenticationManager.RemoteType parseRemote(@NonNull String remote) throws CoreException {
		switch (remote) {
			case "biometrics":
				return AuthenticationManager.RemoteType.BIOMETRICS;
			case "lockscreen":
				return AuthenticationManager.RemoteType.LOCKSCREEN;
			case "none":
				return AuthenticationManager.RemoteType.NONE;
			// An unrecognised string throws a CoreException built from the document-signing error,
			// with the rejected value passed for the message placeholder, instead of falling back
			// to NONE.
			default:
				throw CoreException.forError(AuthErrors.documentSigningError())
						.withMessage("Unknown replacement: {}", remote)
						.build();
		}
	}

	static String serializeRemote(@NonNull AuthenticationManager.RemoteType remote) {
		switch (remote) {
			case NONE:
				return "none";
			case BIOMETRICS:
				return "biometrics";
			case LOCKSCREEN:
				return "lockscreen";
			// Only reachable if RemoteType has a constant that is not listed here.
			default:
				throw new IllegalStateException(String.format("Unknown remote replacement. Replacement: %s", remote.toString()));
		}
	}
}
