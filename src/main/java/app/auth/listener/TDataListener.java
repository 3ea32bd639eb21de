/*
 * Transaction-data listener added through AuthSdk; it adds nothing to DataCallback.
 */
package app.auth.listener;

import app.auth.sdk.callback.DataCallback;

public interface TDataListener extends DataCallback {
}
