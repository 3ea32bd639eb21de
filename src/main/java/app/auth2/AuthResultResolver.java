package app.auth2;

import app.auth.AuthButton;
import app.auth.AuthRequest;
import app.auth.ErrorCode;

public final class AuthResultResolver implements AuthResolver {

    public AuthResultResolver(StringFilter registerStateResolver) {
        f.b0.d.l.f(registerStateResolver, "registerStateResolver");
        this.registerState = registerStateResolver;
    }

    private final StringFilter registerState;

    @Override
    public final ErrorCode resolve(AuthRequest auth) {
        f.b0.d.l.f(auth, "auth");
        String serviceId = auth.getServiceId();
        f.b0.d.l.b(serviceId, "auth.serviceId");
        if (isUnregistered(serviceId))
            return ErrorCode.SERVICE_UNREGISTERED;
        if (hasNoButton(auth))
            return ErrorCode.AUTH_NO_BUTTON_SELECTED;
        AuthButton authButton = auth.getSelectedButton();
        f.b0.d.l.b(authButton, "auth.selectedButton");
        if (hasNoPin(authButton))
            return ErrorCode.AUTH_NO_PIN_SET;
        return null;
    }

    /**
     * A serviceId that registerState does not accept counts as unregistered.
     */
    private final boolean isUnregistered(String serviceId) {
        return !(registerState.accepts(serviceId));
    }

    private static boolean hasNoButton(AuthRequest authRequest) {
        return !(authRequest.getSelectedButton() != null);
    }

    private static boolean hasNoPin(AuthButton authButton) {
        // A missing key only fails a selected button. An unselected one passes.
        return authButton.isSelected() &&
                authButton.getKey() == null;
    }
}
