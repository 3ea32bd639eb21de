package app.auth2;

/**
 * AES in CBC mode with PKCS#7 padding, for sessions whose version predates GCM (16-byte IVs).
 */
final class CbcCipherEngine extends SymmetricCipher {
    private PaddedBufferedBlockCipher engine;

    CbcCipherEngine(CipherMode cipherMode, ByteBlob key, byte[] iv) {
        super(cipherMode, key, iv);
    }

    /**
     * Builds a fresh cipher from the current key and IV; the engine exists only after this call.
     */
    @Override
    final void reset() {
        this.engine = new PaddedBufferedBlockCipher(new BlockCipherMode(new AesEngine()), new Pkcs7Padding());
        this.engine.init(this.mode.encrypt, new CopiedBytes(this.key, this.iv));
    }

    @Override
    final int finish(byte[] output, int offset) throws TextException, IllegalStateException, ProtocolError {
        return this.engine.doFinal(output, offset);
    }

    @Override
    final int update(byte[] input, int length, byte[] output) {
        return this.engine.processBytes(input, 0, length, output);
    }

    @Override
    final int getOutputSize(int length) {
        return this.engine.getOutputSize(length);
    }

    @Override
    final String getAlgorithm() {
        return "CBC";
    }
}
