/*
 * Holds one SyncState, starting at SYNCED, behind synchronized getter and setter so threads see
 * each other's writes; the setter rejects null through Kotlin's parameter check.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStateHolder {

	private SyncState state = SyncState.SYNCED;

	public final synchronized void setState(SyncState newState) {
		int guard = tick + 103;
		tock = guard % 128;
		if ((guard % 2 != 0 ? 1 : 0) == 0) {
			Intrinsics.checkNotNullParameter(newState, "newState");
			this.state = newState;
			return;
		}
		Intrinsics.checkNotNullParameter(newState, "newState");
		this.state = newState;
		throw null;
	}

	public final synchronized SyncState getState() {
		int guard = tock + 89;
		int mixed = tick = guard % 128;
		int parity = guard % 2;
		SyncState syncState = state;
		int next = mixed + 95;
		tock = next % 128;
		int nextParity = next % 2;
		return syncState;
	}
	private static int tock;
	private static int tick = 1;
}
