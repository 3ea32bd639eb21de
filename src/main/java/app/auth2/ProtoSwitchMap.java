/*
 * Builds a lookup table from each GeneratedMessage.MethodToImplement constant to a case number
 * from 1 to 8, indexed by the constant's ordinal, so a switch over those methods can branch on
 * fixed numbers. Slots for any constant not listed here stay 0.
 */
package app.auth2;

final class ProtoSwitchMap {
    /**
     * Sized to the enum's constant count at load time, so every ordinal is a valid index.
     */
    static final int[] $SwitchMap$app$auth2$GeneratedMessage$MethodToImplement =
            new int[GeneratedMessage.MethodToImplement.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at runtime
        // raises NoSuchFieldError and leaves only its slot at 0 while the other slots still load.
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.IS_INITIALIZED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.MAKE_IMMUTABLE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.NEW_BUILDER.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.VISIT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.MERGE_FROM_STREAM.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[GeneratedMessage.MethodToImplement.GET_PARSER.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
    }
}
