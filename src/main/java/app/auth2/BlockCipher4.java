/*
 * Declares four cipher-style operations: init with a direction flag and ResultMarker parameters,
 * processing one block, finishing into an output buffer, and reporting an output size.
 */
package app.auth2;

public abstract interface BlockCipher4 {
   void init(boolean forEncryption, ResultMarker params) throws IllegalArgumentException;

   int processBlock(byte[] input, int offset, byte[] output) throws TextException;

   int doFinal(byte[] output, int offset) throws IllegalStateException, ProtocolError;

   int getOutputSize(int length);
}
