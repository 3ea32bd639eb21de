/*
 * Maps the ordinals of SyncState.SYNC_WAITING, STATE_CHECK_RESPONSE and SYNC_RESPONSE to case
 * numbers 1, 2 and 3 for switch statements; every other SyncState ordinal maps to 0.
 */
package app.auth2;

/**
 * Switch map over the ordinals of SyncState.
 */
public final class SyncStateSwitchMap
{
	static private int baseIndex;

	public static final int[] syncStateMap;

	static private int lastIndex;


	static
	{
		lastIndex = 1;

		// Sized from values() so that every SyncState ordinal is a valid index.
		syncStateMap = new int[SyncState.values().length];
		syncStateMap[SyncState.SYNC_WAITING.ordinal()] = 1;
		syncStateMap[SyncState.STATE_CHECK_RESPONSE.ordinal()] = 2;
		syncStateMap[SyncState.SYNC_RESPONSE.ordinal()] = 3;

		int i = (baseIndex + 109);

		lastIndex = (i % 128);

		if ((i % 2) == 0)
			throw null;
	}
}
