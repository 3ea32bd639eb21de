/*
 * Checks an auth request in a fixed order and returns the first matching error code, or null when
 * the request passes. The order is: service registered, button selected, and then PIN present on
 * that button.
 */
package app.auth2;

import app.auth.AuthButton;
import app.auth.AuthRequest;
import app.auth.ErrorCode;

public final class AuthResultResolver implements AuthResolver {

    public AuthResultResolver(StringFilter registerStateResolver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registerStateResolver, "registerStateResolver");
        this.registerState = registerStateResolver;
    }

    private final StringFilter registerState;

    @Override
    public final ErrorCode resolve(AuthRequest auth) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(auth, "auth");
        String serviceId = auth.getServiceId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "auth.serviceId");
        // Registration is checked first, so an unregistered service reports that error even if no
        // button was chosen.
        if (isUnregistered(serviceId))
            return ErrorCode.SERVICE_UNREGISTERED;
        if (hasNoButton(auth))
            return ErrorCode.AUTH_NO_BUTTON_SELECTED;
        AuthButton authButton = auth.getSelectedButton();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(authButton, "auth.selectedButton");
        if (hasNoPin(authButton))
            return ErrorCode.AUTH_NO_PIN_SET;
        // Null means no error was found.
        return null;
    }

    private final boolean isUnregistered(String serviceId) {
        return !(registerState.accepts(serviceId));
    }

    private static boolean hasNoButton(AuthRequest authRequest) {
        return !(authRequest.getSelectedButton() != null);
    }

    /**
     * A button that is not selected never counts as missing a PIN, even when its key is null.
     */
    private static boolean hasNoPin(AuthButton authButton) {
        return authButton.isSelected() &&
                authButton.getKey() == null;
    }
}
