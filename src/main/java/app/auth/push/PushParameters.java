package app.auth.push;

import java.util.Map;

/**
 * The data of a received push message.
 */
public class PushParameters {
    private final Map<String, String> data;

    public PushParameters(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
