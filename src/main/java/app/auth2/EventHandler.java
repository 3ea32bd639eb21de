/*
 * Package-private callback that receives one AuthButton at a time for handling.
 */
package app.auth2;

import app.auth.AuthButton;

interface EventHandler {
    void handle(AuthButton button);
}
