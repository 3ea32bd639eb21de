package app.auth;

/**
 * Whether a biometric prompt may fall back to the device credential.
 */
public interface FingerprintSettings {
    FingerprintPolicy DEFAULT_POLICY = FingerprintPolicy.ALLOW_FALLBACK;

    enum FingerprintPolicy {
        ALLOW_FALLBACK(0),
        FINGERPRINT_ONLY(1);

        private final int code;

        FingerprintPolicy(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * An unknown code gives DEFAULT_POLICY.
         */
        public static FingerprintPolicy fromCode(int code) {
            for (FingerprintPolicy policy : values()) {
                if (policy.code == code) {
                    return policy;
                }
            }
            return DEFAULT_POLICY;
        }
    }

    FingerprintPolicy getPolicy();
}
