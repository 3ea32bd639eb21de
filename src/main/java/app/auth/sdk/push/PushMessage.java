/*
 * PushParameters under the sdk package name; handlePushMessage passes it to dispatch.
 */
package app.auth.sdk.push;

import app.auth.push.PushParameters;
import java.util.Map;

public class PushMessage extends PushParameters {
    public PushMessage(Map<String, String> data) {
        super(data);
    }
}
