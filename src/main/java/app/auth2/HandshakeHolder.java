/*
 * Holds one AuthParams value in memory. Each set replaces the earlier value, and hasHandshake
 * reports whether any value has been set yet.
 */
package app.auth2;

public final class HandshakeHolder implements HandshakeStore {
	private AuthParams handshake;

	@Override
	public final void setHandshake(final AuthParams handshake) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handshake, "handshakeRsDto");
		this.handshake = handshake;
	}

	@Override
	public final AuthParams getHandshake() {
		return handshake;
	}

	@Override
	public final boolean hasHandshake() {
		return handshake != null;
	}
}
