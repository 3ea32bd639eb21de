package app.auth2;

/**
 * The symmetric cipher of a session frame: AES-GCM for the 12-byte IVs of current session
 * versions, AES-CBC for the 16-byte IVs of older ones. The cipher is ready to process.
 */
final class CipherFactory {
    private static final int GCM_IV_LENGTH = 12;

    private CipherFactory() {
    }

    static Processor create(int sessionId, CipherMode mode, ByteBlob key, byte[] iv) {
        SymmetricCipher cipher = iv.length == GCM_IV_LENGTH
                ? new GcmCipherEngine(mode, key, iv)
                : new CbcCipherEngine(mode, key, iv);
        cipher.reset();
        return cipher;
    }
}
