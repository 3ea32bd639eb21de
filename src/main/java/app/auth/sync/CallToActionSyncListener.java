/*
 * The same listener as app.auth.listener.CallToActionSyncListener, placed under the sync package.
 */
package app.auth.sync;

public interface CallToActionSyncListener extends app.auth.listener.CallToActionSyncListener {
}
