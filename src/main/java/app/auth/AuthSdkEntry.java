package app.auth;

import android.content.Context;
import app.auth.sdk.listener.NotificationListener;
import app.auth2.ConnectionManager;
import app.auth2.RouterConnector;
import app.auth2.SdkComponents;
import app.auth2.SessionState;

/**
 * Entry point of the auth SDK: its options and the one SDK instance.
 */
public final class AuthSdkEntry {
    private static final Options options = new Options();

    private AuthSdkEntry() {
    }

    /**
     * The SDK's options; set them before getInstance builds the SDK.
     */
    public static Options options() {
        return options;
    }

    /**
     * Builds the SDK on the first call and returns the same SDK after that. The server it
     * connects to is the setting ServerParams reads.
     */
    public static synchronized AuthSdk getInstance(Context context) {
        AuthSdkImpl sdk = AuthSdkImpl.getInstance();
        if (sdk != null) {
            return sdk;
        }
        SessionState listeners = new SessionState();
        ConnectionManager manager = SdkComponents.createConnectionManager(context, listeners, options.logging.enabled);
        return new AuthSdkImpl(manager, new RouterConnector(manager.context, manager), listeners,
                SdkComponents.createPushHandler(manager), SdkComponents.createPushConfigStore(manager));
    }

    /**
     * Sets the listener that shows the notifications the server sends.
     */
    public static void setNotificationListener(NotificationListener listener) {
        options.notificationListener = listener;
    }

    public static final class Options {
        final Logging logging = new Logging();
        NotificationListener notificationListener;

        /**
         * The logging options.
         */
        public Logging logging() {
            return logging;
        }
    }

    public static final class Logging {
        boolean enabled;

        /**
         * Turns the SDK's log lines on or off.
         */
        public Logging setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
