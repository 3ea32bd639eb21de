package com.albedor.tpmw.authentication.mode;

/**
 * The current authentication mode. {@link #DEFAULT} means no usable replacement is stored.
 */
public enum AuthMode {
    /** No usable replacement */
    DEFAULT,
    /** Local replacement using easy access */
    LOCAL_EASY_ACCESS,
    /** Local replacement using biometrics */
    LOCAL_BIOMETRICS,
    /** Local replacement using lock screen */
    LOCAL_LOCKSCREEN,
    /** Remote replacement using biometrics */
    REMOTE_BIOMETRICS,
    /** Remote replacement using lock screen */
    REMOTE_LOCKSCREEN
}
