/*
 * Decrypts an offline-auth settings payload. The payload bytes are split into blocks by
 * ByteArrayUtils.splitBlocks, each block goes through the given Decryptor in turn, and the
 * decrypted pieces are joined into one array. Any of the listed JCA exceptions becomes an
 * AuthException saying that the payload is corrupt.
 */
package app.auth2;

import app.auth.AuthException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class OfflineAuthCrypto {
    private static int counter;
    private static int seed = 1;

    /**
     * A null settingsMessage or payload throws NullPointerException, which the catch clause below
     * does not cover.
     */
    public static byte[] decryptChunks(Decryptor decryptor, SettingsMessage settingsMessage) throws AuthException {
        byte[] result;
        byte[][] chunks;
        int length;
        int index;

        try {
            counter = (seed + 9) % 128;

            if ((seed + 9) % 2 != 0) {
                chunks = ByteArrayUtils.splitBlocks(settingsMessage.payload.toByteArray());
                result = new byte[1];
                length = chunks.length;
                index = 1;
            } else {
                chunks = ByteArrayUtils.splitBlocks(settingsMessage.payload.toByteArray());
                result = new byte[0];
                length = chunks.length;
                index = 0;
            }

            while (index < length) {
                int i = counter + 41;
                seed = i % 128;

                if (i % 2 != 0) {
                    // Appending to result keeps the decrypted blocks in input order.
                    result = ByteArrayUtils.concat(result, decryptor.decrypt(chunks[index]));
                    index++;
                } else {
                    byte[] decrypt = decryptor.decrypt(chunks[index]);
                    byte[][] pair = new byte[2][];

                    pair[1] = result;

                    pair[0] = decrypt;
                    result = ByteArrayUtils.concat(pair);
                    index += 115;
                }
            }
        } catch (NoSuchPaddingException | InvalidKeyException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidParameterSpecException | IllegalBlockSizeException | BadPaddingException e) {
            // The caught exception is dropped, so only this fixed message reaches the caller.
            throw new AuthException("Offline auth encrypted payload corrupt");
        }

        return result;
    }
}
