/*
 * Receives the transaction data (TData) that arrived for a service.
 */
package app.auth.sdk.callback;

import app.auth.Service;
import app.auth.TData;

public interface DataCallback {
    void onData(Service service, TData tData);
}
