package app.auth2;

final class CertificateAdapter implements Listener<SyncStatus> {
}
