/*
 * Encrypts and decrypts byte arrays under one fixed key through CipherUtils.transform, and decrypt
 * reads back the layout that encrypt writes.
 */
package app.auth2;

public final class BlockCipherWrapper implements Sink {
    protected byte[] key;

    public BlockCipherWrapper(byte[] key) {
        this.key = key;
    }

    // Output is a random IV followed by the ciphertext.
    @Override
    public final byte[] encrypt(byte[] data) throws TextException, IllegalStateException, ProtocolError {
        // Each call draws a fresh IV of the same length as the key.
        byte[] randomBytes = RandomUtil.randomBytes(this.key.length);
        return ByteArrays.union(randomBytes, CipherUtils.transform(true, this.key, randomBytes, data));
    }

    @Override
    public final byte[] decrypt(byte[] data) throws TextException, IllegalStateException, ProtocolError {
        byte[] key = this.key;
        // With a 16-byte key, a 48-byte input splits into a 16-byte IV and 32 bytes of ciphertext.
        return CipherUtils.transform(false, key, ByteArrays.subBytes(data, 0, key.length), ByteArrays.subBytesFrom(data, this.key.length));
    }
}
