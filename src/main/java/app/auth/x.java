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
public final class x {
    private static final Options options = new Options();

    private x() {
    }

    /**
     * The SDK's options; set them before m builds the SDK.
     */
    public static Options l() {
        return options;
    }

    /**
     * Builds the SDK on the first call and returns the same SDK after that. The server it
     * connects to is the setting ServerParams reads.
     */
    public static synchronized AuthSdk m(Context context) {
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
    public static void o(NotificationListener listener) {
        options.notificationListener = listener;
    }

    public static final class Options {
        final Logging logging = new Logging();
        NotificationListener notificationListener;

        /**
         * The logging options.
         */
        public Logging a() {
            return logging;
        }
    }

    public static final class Logging {
        boolean enabled;

        /**
         * Turns the SDK's log lines on or off.
         */
        public Logging c(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
