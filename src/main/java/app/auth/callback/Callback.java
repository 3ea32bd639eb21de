/*
 * Memberless callback type given to AppMultifactorListener.dispatch alongside the Identity.
 */
package app.auth.callback;

public interface Callback {
}
