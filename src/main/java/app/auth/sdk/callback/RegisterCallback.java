/*
 * Registration outcome callback; it is identical to SignupCallback and adds no members.
 */
package app.auth.sdk.callback;

import app.auth.callback.SignupCallback;

public interface RegisterCallback extends SignupCallback {
}
