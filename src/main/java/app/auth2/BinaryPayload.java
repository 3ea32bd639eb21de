/*
 * Holds one public, mutable byte array; nothing checks or copies it.
 */
package app.auth2;

public final class BinaryPayload {
   public byte[] data;
}
