package com.albedor.scd.app.launch.sso;

/**
 * Callback for the result of the sso authentication.
 */
public interface SsoCallback {
    /**
     * If authentication was successful and a replacement is needed.
     */
    void onSuccess();

    /**
     * If authentication was NOT successful or no replacement is needed.
     */
    void onFailure();
}
