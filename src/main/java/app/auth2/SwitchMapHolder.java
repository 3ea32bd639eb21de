/*
 * Maps each SyncItemType ordinal to a switch case number: CALL_TO_ACTION to 1, USER_NOTIFICATION
 * to 2, and any other constant to the array default of 0.
 */
package app.auth2;

public final class SwitchMapHolder {
    private static int seedCounter;
    public static final int[] syncItemTypeMap;
    private static int indexCounter = 1;

    static {
        syncItemTypeMap = new int[SyncItemType.values().length];
        syncItemTypeMap[SyncItemType.CALL_TO_ACTION.ordinal()] = 1;
        syncItemTypeMap[SyncItemType.USER_NOTIFICATION.ordinal()] = 2;
        int i = seedCounter + 117;
        indexCounter = i % 128;
        int i1 = i % 2;
    }
}
