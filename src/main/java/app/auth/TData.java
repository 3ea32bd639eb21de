package app.auth;

/**
 * Transaction data the server sent to a service (base64 text).
 */
public class TData {
    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
