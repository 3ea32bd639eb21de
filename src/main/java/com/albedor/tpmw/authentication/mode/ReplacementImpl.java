/*
 * Immutable pair of a local and a remote replacement type, plus its builder. Both setters reject
 * null right away, and build() throws if either value was never set.
 */
package com.albedor.tpmw.authentication.mode;

import java.util.Objects;

/**
 * Immutable implementation of {@link AuthenticationManager.Replacement}
 *
 * @see AuthenticationManager.Replacement
 */
@SuppressWarnings("all")
final class ReplacementImpl extends AuthenticationManager.Replacement {

	private final AuthenticationManager.LocalType local;

	private final AuthenticationManager.RemoteType remote;

	@Override
	public AuthenticationManager.LocalType getLocalType() {
		return local;
	}

	@Override
	public AuthenticationManager.RemoteType getRemoteType() {
		return remote;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Compares through the getters, so any Replacement implementation with equal local and
		// remote types is equal. Both fields are non-null after build().
		if (o instanceof AuthenticationManager.Replacement) {
			AuthenticationManager.Replacement that = (AuthenticationManager.Replacement) o;
			return this.local.equals(that.getLocalType())
					&& this.remote.equals(that.getRemoteType());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Same scheme as the other value classes: multiply by 1000003, then XOR each enum's hash,
		// with int overflow wrapping silently.
		int h = 1;
		h *= 1000003;
		h ^= this.local.hashCode();
		h *= 1000003;
		h ^= this.remote.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "Replacement{"
				+ "local=" + local + ", "
				+ "remote=" + remote
				+ "}";
	}

	private ReplacementImpl(
			AuthenticationManager.LocalType local,
			AuthenticationManager.RemoteType remote) {
		this.local = local;
		this.remote = remote;
	}

	static final class Builder extends AuthenticationManager.Replacement.ReplacementBuilder {
		private AuthenticationManager.LocalType local;

		private AuthenticationManager.RemoteType remote;

		@Override
		public AuthenticationManager.Replacement build() {
			// If neither setter was called, the message reads "Missing required properties: local
			// remote".
			String missing = "";
			if (local == null) {
				missing += " local";
			}
			if (remote == null) {
				missing += " remote";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new ReplacementImpl(
					local,
					remote);
		}

		@Override
		public AuthenticationManager.Replacement.ReplacementBuilder setLocalType(AuthenticationManager.LocalType local) {
			Objects.requireNonNull(local, "Null local");
			this.local = local;
			return this;
		}

		@Override
		public AuthenticationManager.Replacement.ReplacementBuilder setRemoteType(AuthenticationManager.RemoteType remote) {
			Objects.requireNonNull(remote, "Null remote");
			this.remote = remote;
			return this;
		}
	}
}
