package app.auth2;

/**
 * The answer to an auth request, as AuthHandler builds it and AuthAnswerBuilder writes it.
 */
public final class AuthRequest2 {
    /**
     * "auth_id".
     */
    public String authId;
    /**
     * 0: the answer carries the request's content.
     */
    public int kind;
    /**
     * The label of the selected button ("subject_reply").
     */
    public String subjectReply;
    /**
     * The labels of the request's text boxes, in their order ("text_fields").
     */
    public String[] textFields;
    /**
     * The PIN entered with the selected button, encrypted for the server.
     */
    public byte[] pin;
    /**
     * The common name of the certificate that signs the answer (the JWT's "kid").
     */
    public String kid;
    public SigningKey signingKey;
    /**
     * The request's JWT data ({"jwt_header": {...}, "data": ...}) the answer signs again.
     */
    public String jwtData;
    public FingerprintInfo fingerprint;
    public ExtraInfo appMultifactor;
    public PinInfo pinInfo;

    /**
     * The biometric confirmation of the answer.
     */
    public static final class FingerprintInfo {
        public SigningKey signingKey;
        public boolean cancelled;
        public String classifier;
        public boolean popupSuppressed;
        public boolean flag;
        public String value;
        public String name;
        public String description;
    }

    /**
     * The app PIN given with the answer.
     */
    public static final class PinInfo {
        public String encryptedAppPin;
        public boolean cancelled;
        public boolean popupSuppressed;
    }

    /**
     * The app multifactor answer: its response and result.
     */
    public static final class ExtraInfo {
        public String key;
        public String value;
        public String response;
        public String result;
    }
}
