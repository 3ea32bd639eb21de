/*
 * A class with no members, typed as a SyncStatus listener of ListenerRegistry.
 */
package app.auth2;

final class CertificateAdapter implements ListenerRegistry.Listener<SyncStatus> {
}
