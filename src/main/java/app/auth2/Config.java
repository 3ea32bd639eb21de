package app.auth2;

/**
 * The multifactor settings of an auth request ("multifactor").
 */
public final class Config {
    public Flag flag;
    public Label label;
    public Options2 options;

    /**
     * "android_fingerprint".
     */
    public static final class Flag {
        /**
         * Whether the SDK may answer through the biometric prompt without its own dialog.
         */
        public boolean value;
    }

    /**
     * "app_multifactor".
     */
    public static final class Label {
        /**
         * The challenge the app answers.
         */
        public String text;
    }

    /**
     * "app_pin".
     */
    public static final class Options2 {
        public boolean enabled;
        public boolean visible;
        public boolean cached;
        public int maxCount;
        public int timeoutMs;
    }
}
