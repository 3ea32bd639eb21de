/*
 * Memberless type that OfflinePinMultiListener.dispatch receives along with a DispatchCallback.
 */
package app.auth;

public interface AppProperties {
}
