/*
 * Converts LocalType values to and from their string constants, with lenient parsing but strict
 * serializing.
 */
package com.albedor.tpmw.authentication.mode;

/**
 * Codec to parse and serialize local approval mode replacement constants.
 */
final class LocalReplacementCodec {

	static AuthenticationManager.LocalType parseLocal(String local) {

		switch (local) {
			case "easyAccess":
				return AuthenticationManager.LocalType.EASY_ACCESS;
			case "biometrics":
				return AuthenticationManager.LocalType.BIOMETRICS;
			case "lockscreen":
				return AuthenticationManager.LocalType.LOCKSCREEN;
			// "none" and any unrecognised string both give NONE, so parsing non-null text never
			// fails. A null string makes the switch throw NullPointerException.
			case "none":
			default:
				return AuthenticationManager.LocalType.NONE;
		}
	}

	static String serializeLocal(AuthenticationManager.LocalType localReplacement) {
		switch (localReplacement) {
			case NONE:
				return "none";
			case EASY_ACCESS:
				return "easyAccess";
			case BIOMETRICS:
				return "biometrics";
			case LOCKSCREEN:
				return "lockscreen";
			// Only reachable if LocalType has a constant that is not listed above.
			default:
				throw new IllegalStateException(String.format("Unknown local replacement. Replacement: %s", localReplacement.toString()));
		}
	}
}
