package app.auth2;

import app.auth.sdk.push.config.PushConfigType;

/**
 * The push service an older version of the SDK stored.
 */
public interface LegacyConfigTypeSource {
    PushConfigType getConfigType();
}
