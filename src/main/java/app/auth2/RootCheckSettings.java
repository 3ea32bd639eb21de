/*
 * Holds one process-wide root-check flag that starts disabled, with the single instance created on
 * the first getInstance call. setPresent refuses any change while the ConnectionManager reports
 * that it should reconnect.
 */
package app.auth2;

import app.auth.AttestationState;

public final class RootCheckSettings implements AttestationState {
    private static RootCheckSettings instance;
    private String token;
    private boolean rootCheckEnabled;

    private RootCheckSettings() {
        this.rootCheckEnabled = false;
    }

    public static RootCheckSettings getInstance() {
        if (instance == null) {
            instance = new RootCheckSettings();
        }
        return instance;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean isPresent() {
        return this.rootCheckEnabled;
    }

    @Override
    public final void setPresent(boolean enabled) {
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // With no ConnectionManager instance the change is allowed.
        if (connectionManager != null && connectionManager.shouldReconnect()) {
            throw new IllegalStateException(SdkLog.joinMessages("Legacy root check settings should not be set while OrbisKit is connected"));
        }
        this.rootCheckEnabled = enabled;
    }
}
