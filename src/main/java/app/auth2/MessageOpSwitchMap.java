/*
 * Maps each GeneratedMessage.MethodToImplement constant's ordinal to a fixed case number from 1 to
 * 8, which SettingsMessage.dynamicMethod switches on. Each assignment sits in its own try block. A
 * constant absent at run time therefore leaves its slot at 0, which lands in the default branch of
 * that switch.
 */
package app.auth2;

/**
 * Switch map over the ordinals of GeneratedMessage.MethodToImplement.
 */
final class MessageOpSwitchMap
{
    /**
     * Indexed by ordinal; any slot that is never assigned stays 0.
     */
    static final int[] methodOpMap;

    private static int seed, cursor = 1;

    static
    {
        methodOpMap = new int[GeneratedMessage.MethodToImplement.values().length];

        // constants missing at runtime are skipped
        try
        {
            // Case 1 makes dynamicMethod create a new empty message.
            methodOpMap[GeneratedMessage.MethodToImplement.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            methodOpMap[GeneratedMessage.MethodToImplement.IS_INITIALIZED.ordinal()] = 2;

            int k = (seed + 109);

            cursor = (k % 128);
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            methodOpMap[GeneratedMessage.MethodToImplement.MAKE_IMMUTABLE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            // Case 4 makes dynamicMethod return a new Builder.
            methodOpMap[GeneratedMessage.MethodToImplement.NEW_BUILDER.ordinal()] = 4;

            int k = (cursor + 17);

            seed = (k % 128);
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            methodOpMap[GeneratedMessage.MethodToImplement.VISIT.ordinal()] = 5;

            int k = (seed + 79);

            cursor = (k % 128);
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            // Case 6 selects the loop that reads tagged fields from a CodedInput.
            methodOpMap[GeneratedMessage.MethodToImplement.MERGE_FROM_STREAM.ordinal()] = 6;

            int k = (seed + 31);

            cursor = (k % 128);
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            methodOpMap[GeneratedMessage.MethodToImplement.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            // Case 8 selects lazy creation of the shared parser.
            methodOpMap[GeneratedMessage.MethodToImplement.GET_PARSER.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
