package app.auth2;

/**
 * Which sessions of the secure socket encrypt their frames with AES-GCM (12-byte IVs): the server
 * numbers the sessions of current protocol versions from 1 up; 0 and below are sessions of older
 * versions, whose frames use AES-CBC (16-byte IVs).
 */
final class VersionUtils {
    private VersionUtils() {
    }

    static boolean isSupportedVersion(int sessionId) {
        return sessionId > 0;
    }
}
