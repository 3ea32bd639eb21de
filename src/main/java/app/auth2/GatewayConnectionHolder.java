/*
 * Holds a SessionController given at construction. The Kotlin null check throws before the field
 * is set.
 */
package app.auth2;

public final class GatewayConnectionHolder implements ConnectionHolder {
    private final SessionController gateway;

    public GatewayConnectionHolder(SessionController sessionController) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionController, "gatewayConnection");
        this.gateway = sessionController;
    }
}
