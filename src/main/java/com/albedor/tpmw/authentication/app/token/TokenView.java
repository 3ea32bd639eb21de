package com.albedor.tpmw.authentication.app.token;

/**
 * View to show an app specific token.
 */
public interface TokenView {

    /**
     * Shows given token value on the screen.
     * @param tokenValue token value that shall be shown.
     */
    void showToken(String tokenValue);
}
