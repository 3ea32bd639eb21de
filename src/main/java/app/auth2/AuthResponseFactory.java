/*
 * Turns an auth settings message and a chosen button into a ServiceConfig by putting the message
 * and the button's label into a fresh builder. Both arguments are null-checked first, so a null
 * fails before anything is built.
 */
package app.auth2;

import app.auth.AuthButton;

/** Builds an offline service config from an auth proto and the selected button. */
public final class AuthResponseFactory implements ServiceConfigFactory {

    @Override
    public final ServiceConfig create(SettingsMessage authProto, AuthButton selectedButton) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authProto, "authProto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedButton, "selectedButton");
        GeneratedMessage message = ServiceConfig.newBuilder().setAuthProto(authProto)
                .setSelectedButton(selectedButton.getLabel()).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "OfflineAuthProtos.Offlin\u2026\n                .build()");
        ServiceConfig config = (ServiceConfig) message;
        return config;
    }
}
