/*
 * Receives a service Request together with the RequestCallback used to answer it.
 */
package app.auth.listener;

import app.auth.Request;
import app.auth.callback.RequestCallback;

public interface RequestListener {
    void onRequest(Request request, RequestCallback callback);
}
