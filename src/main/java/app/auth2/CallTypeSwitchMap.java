package app.auth2;

public final class CallTypeSwitchMap {
    private static int counterA = 1;
    /**
     * Maps each CallToActionKind ordinal to a dense case number: CALL_TO_ACTION gives 1 and
     * USER_NOTIFICATION gives 2. Any other constant stays 0. The array is sized from values(), so
     * it covers every constant.
     */
    public static final int[] $SwitchMap$app$auth2$CallType = new int[CallToActionKind.values().length];
    private static int counterB;

    static {
        $SwitchMap$app$auth2$CallType[CallToActionKind.CALL_TO_ACTION.ordinal()] = 1;
        $SwitchMap$app$auth2$CallType[CallToActionKind.USER_NOTIFICATION.ordinal()] = 2;
        int i = counterA + 111;
        counterB = i % 128;
        // Opaque condition; the division by zero throws on purpose.
        if (i % 2 != 0) {
            int zero = 49 / 0;
        }
    }
}
