/*
 * Builds, once at class load, a table from each GeneratedMessage.MethodToImplement ordinal to a
 * fixed number from 1 to 8. The numbers do not depend on the order in which the constants are
 * declared. Each entry is set in its own try, so a constant missing at run time leaves only its
 * own slot at 0.
 */
package app.auth2;

/* Switch case numbers for the GeneratedMessage.MethodToImplement constants. */
final class OperationSwitchMap {
    static final int[] $SwitchMap$app$auth2$ProtoMessage$Operation;
    private static int autoDepth;
    private static int autoCount;

    static {
        autoDepth = 1;
        // The array gets one slot per constant present at run time. Any constant not mapped below
        // keeps the default 0.
        $SwitchMap$app$auth2$ProtoMessage$Operation = new int[GeneratedMessage.MethodToImplement.values().length];
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The labeled block skips the counter update when VISIT is missing. When VISIT is present,
        // autoDepth becomes (autoCount + 9) mod 128.
        visitCase: {
            try {
                $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.VISIT.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break visitCase;
            }
            int next = autoCount + 9;
            autoDepth = next % 128;
            int parity = next % 2;
        }
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        defaultInstanceCase: {
            try {
                $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.GET_DEFAULT_INSTANCE.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break defaultInstanceCase;
            }
            int next = autoDepth + 123;
            autoCount = next % 128;
            int parity = next % 2;
        }
        try {
            $SwitchMap$app$auth2$ProtoMessage$Operation[GeneratedMessage.MethodToImplement.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
