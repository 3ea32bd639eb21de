/*
 * Seals and opens byte arrays with AES in GCM mode under one fixed key. Sealing draws a fresh
 * random 12-byte nonce and prepends it to the ciphertext and tag, and opening splits that nonce
 * off before decrypting. Both public methods are synchronized because they share one engine that
 * transform re-initialises on each call.
 */
package app.auth2;

public final class SessionCipher implements Cipher2 {

    private final GcmBlockCipher engine = new GcmBlockCipher(new AesEngine());

    private final ByteBlob key;

    public SessionCipher(byte[] key) {
        this.key = new ByteBlob(key);
    }

    private byte[] transform(final boolean forEncryption, byte[] iv, byte[] input) throws Exception {
        final AeadParameters parameters = new AeadParameters(key, iv, null);
        engine.init(forEncryption, parameters);
        // encryption appends the tag, decryption strips it
        int outputSize;
        if (engine.forEncryption) {
            // For example, with nothing buffered and a 16-byte tag, a 20-byte plaintext needs a
            // 36-byte output, and decrypting those 36 bytes yields 20.
            outputSize = input.length + engine.bufferOffset + engine.macSize;
        } else {
            outputSize = input.length + engine.bufferOffset - engine.macSize;
        }
        byte[] output = new byte[outputSize];
        int length = engine.processBytes(input, input.length, output);
        engine.doFinal(output, length);
        return output;
    }

    @Override
    public final synchronized byte[] seal(byte[] bytes) throws Exception {
        byte[] nonce = RandomUtil.randomBytes(12);
        byte[] sealed = transform(true, nonce, bytes);
        return ByteArrays.union(nonce, sealed);
    }

    @Override
    public final synchronized byte[] open(byte[] bytes) throws Exception {
        // the first 12 bytes are the nonce
        return transform(false, ByteArrays.subBytes(bytes, 0, 12), ByteArrays.subBytesFrom(bytes, 12));
    }

}
