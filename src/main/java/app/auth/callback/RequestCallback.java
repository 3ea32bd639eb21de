/*
 * Memberless callback that RequestListener.onRequest receives alongside each Request.
 */
package app.auth.callback;

public interface RequestCallback {
}
