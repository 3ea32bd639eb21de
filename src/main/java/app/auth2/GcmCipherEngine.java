/*
 * Adapts AES in GCM mode to the SymmetricCipher contract, taking the direction, key and IV from
 * fields set by the superclass. No associated data is supplied to the AEAD parameters.
 */
package app.auth2;

final class GcmCipherEngine extends SymmetricCipher{
    private BlockCipher4 engine;
    
    public GcmCipherEngine(final CipherMode cipherMode, final ByteBlob byteBlob, final byte[] array) {
        super(cipherMode, byteBlob, array);
    }
    
    @Override
    final void reset() {
        (this.engine = new GcmBlockCipher(new AesEngine())).init(this.mode.encrypt, new AeadParameters(this.key, this.iv, null));
    }
    
    @Override
    final int finish(final byte[] array, final int n) throws TextException, IllegalStateException, ProtocolError {
        return this.engine.doFinal(array, n);
    }
    
    @Override
    final int update(final byte[] array, final int n, final byte[] array2) {
        return this.engine.processBlock(array, n, array2);
    }
    
    @Override
    final int getOutputSize(final int n) {
        return this.engine.getOutputSize(n);
    }
    
    @Override
    final String getAlgorithm() {
        return "GCM";
    }
}
