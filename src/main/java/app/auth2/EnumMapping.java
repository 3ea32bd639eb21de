/*
 * At class load, fills a table that maps each MethodToImplement ordinal to a switch number from 1
 * to 8. A constant that is missing at runtime raises NoSuchFieldError, is skipped and leaves its
 * slot at 0. The two labelled blocks leave early on that error, and in that case they skip their
 * counter update.
 */
package app.auth2;

/**
 * Switch indexes for the GeneratedMessage.MethodToImplement values.
 */
final class EnumMapping {
    static final int[] OPERATION_INDEX;
    private static int seed;
    private static int state;

    static {
        state = 1;
        // The table is sized to the enum's constant count, so every ordinal has a slot and
        // unassigned slots stay 0.
        OPERATION_INDEX = new int[GeneratedMessage.MethodToImplement.values().length];
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_INDEX[GeneratedMessage.MethodToImplement.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        defaultInstance: {
            try {
                OPERATION_INDEX[GeneratedMessage.MethodToImplement.GET_DEFAULT_INSTANCE.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break defaultInstance;
            }
            // From the initial state 1, seed becomes (1+101) mod 128 = 102.
            int next = state + 101;
            seed = next % 128;
            int parity = next % 2;
        }
        parser: {
            try {
                OPERATION_INDEX[GeneratedMessage.MethodToImplement.GET_PARSER.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break parser;
            }
            // With seed 102, state becomes (102+117) mod 128 = 91.
            int next = seed + 117;
            state = next % 128;
            int parity = next % 2;
        }
    }
}
