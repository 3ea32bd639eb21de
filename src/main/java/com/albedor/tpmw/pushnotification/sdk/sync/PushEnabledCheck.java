package com.albedor.tpmw.pushnotification.sdk.sync;

/**
 * Checks whether a feature is enabled.
 */
public interface PushEnabledCheck {

    /**
     * @return true when feature is enabled
     */
    boolean isEnabled();
}
