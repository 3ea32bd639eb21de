/*
 * Static helpers: a one-shot sign and verify pair over a Signer, plus the block-cipher transform
 * that BlockCipherWrapper uses in both directions.
 */
package app.auth2;

public class CipherUtils {

    /**
     * Initialises the signer for verification, feeds all of data in one update, and returns
     * whether signature matches.
     */
    public static boolean decryptWithCipher(Signer cipher, byte[] data, byte[] signature, ResultMarker params) throws Exception {
        cipher.init(false, params);
        cipher.update(data, data.length);
        return cipher.verify(signature);
    }

    // Runs the input through a padded CBC block cipher set up with the given key and IV.
    public static byte[] transform(boolean forEncryption, byte[] key, byte[] iv, byte[] input) throws TextException, IllegalStateException, ProtocolError {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new BlockCipherMode(new AesEngine()), new Pkcs7Padding());
        cipher.init(forEncryption, new CopiedBytes(new ByteBlob(key), iv));
        // getOutputSize is only an upper bound, so the real length is the processBytes count plus
        // whatever doFinal adds, and the copy trims the unused tail, for example when decryption
        // drops padding.
        byte[] buffer = new byte[cipher.getOutputSize(input.length)];
        int processed = cipher.processBytes(input, 0, input.length, buffer);
        int length = processed + cipher.doFinal(buffer, processed);
        byte[] output = new byte[length];
        System.arraycopy(buffer, 0, output, 0, length);
        return output;
    }

    /**
     * Initialises the signer for signing, feeds all of data in one update, and returns the
     * signature it produces.
     */
    public static byte[] encryptWithCipher(Signer cipher, byte[] data, ResultMarker params) throws Exception {
        cipher.init(true, params);
        cipher.update(data, data.length);
        return cipher.sign();
    }
}
