package app.auth2;

interface CertificateChecker {
    /**
     * Whether the pinned-certificate hash the server sent matches the stored one.
     */
    boolean isHashValid(RecordStoreConfigSource hash);
}
