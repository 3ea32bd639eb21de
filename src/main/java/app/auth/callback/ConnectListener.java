/*
 * Listener passed to AuthSdk.registerListener; it adds nothing to ConnectionCallback.
 */
package app.auth.callback;

public interface ConnectListener extends ConnectionCallback {
}
