/*
 * Produces one-time codes from an HMAC-SHA1 over a counter with dynamic truncation. generateOtp
 * checks its inputs and may replace the key with one AES block encrypted under a secondary secret.
 * generateCode computes and truncates the HMAC, and generateOtp returns the counter plus one
 * together with the code cut to the requested length.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class OathCalculator {
  private static String generateCode(byte[] key, byte[] movingFactor, int codeBase) {
    Hmac hmac = new Hmac(new Sha1Digest());
    ByteBlob params = new ByteBlob(key);
    hmac.digest.reset();
    byte[] local_key = params.getData();
    // Keys longer than one digest block are hashed first and the hash is zero-padded to the block
    // length; shorter keys are copied and zero-padded.
    if (local_key.length > hmac.blockLength) {
      hmac.digest.write(local_key, 0, local_key.length);
      hmac.digest.read(hmac.inputPad);
      for (int i = hmac.digestSize; i < hmac.inputPad.length; i++) {
        hmac.inputPad[i] = 0x0;
      }
    } else {
      System.arraycopy(local_key, 0, hmac.inputPad, 0, local_key.length);
      for (int i = local_key.length; i < hmac.inputPad.length; i++) {
        hmac.inputPad[i] = 0x0;
      }
    }
    hmac.outputPad = new byte[hmac.inputPad.length];
    System.arraycopy(hmac.inputPad, 0, hmac.outputPad, 0, hmac.inputPad.length);
    for (int i = 0; i < hmac.inputPad.length; i++) {
      hmac.inputPad[i] ^= 0x36;
    }
    for (int i = 0; i < hmac.outputPad.length; i++) {
      hmac.outputPad[i] ^= 0x5c;
    }
    hmac.digest.write(hmac.inputPad, 0, hmac.inputPad.length);
    hmac.digest.write(movingFactor, 0, movingFactor.length);
    byte[] out = new byte[20];
    byte[] res = new byte[hmac.digestSize];
    hmac.digest.read(res);
    hmac.digest.write(hmac.outputPad, 0, hmac.outputPad.length);
    hmac.digest.write(res, 0, hmac.digestSize);
    hmac.digest.read(out);
    hmac.digest.reset();
    hmac.digest.write(hmac.inputPad, 0, hmac.inputPad.length);
    // Dynamic truncation of the 20-byte result
    int lastByte = out[out.length - 1];
    // The low 4 bits of the last byte pick an offset from 0 to 15, and the 4 bytes from there, top
    // bit cleared, form a non-negative int; offset 15 reads bytes 15 to 18.
    int offset = lastByte & 0x0F;
    lastByte = (int) ((out[offset + 0] & 0x7F) << 24);
    lastByte |= (int)((out[offset + 1] & 0xFF) << 16);
    lastByte |= (int)((out[offset + 2] & 0xFF) << 8);
    lastByte |= (int) (out[offset + 3] & 0xFF);

    String formattedTempPassword = null;
    if (codeBase == 10) {
      // The modulus is 10^8, so base 10 keeps the last 8 decimal digits; e.g. 1234567890 gives
      // 34567890.
      long value = 1;
      for (int i = 0; i < 8; ++i) {
        value *= 10;
      }
      int modulo = (int)(lastByte % value);

      formattedTempPassword = modulo + "";
    } else if (codeBase == 16) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      try {
        dos.writeInt(lastByte);
        dos.flush();
        formattedTempPassword = HexUtils.toHex(bos.toByteArray());
        dos.close();
      } catch (Exception exception) {
      }
    } else {
      throw new IllegalArgumentException("Invalid base, expected either 10 or 16");
    }
    // Left-pads with zeros to 8 characters; e.g. decimal 4567 becomes 00004567.
    while (formattedTempPassword.length() < 8) {
      formattedTempPassword = "0" + formattedTempPassword;
    }
    return formattedTempPassword;
  }

  public static Object[] generateOtp(byte[] movingFactor, byte[] oathKey, String secondarySecret,
                                     byte lengthToMatch, int codeBase) throws Exception {
    // Rejects an empty counter or key, and a length outside 1..8, because substring later takes
    // that many characters from the padded code.
    if (movingFactor.length == 0) {
      throw new Exception("Moving factor not initialized.");
    } else if (oathKey.length == 0) {
      throw new Exception("Oath key not initialized.");
    } else if (lengthToMatch <= 0 || lengthToMatch > 8) {
      throw new Exception("Length to match is out-of-bounds, lengthToMatch=" + lengthToMatch +
              " should be between 1 and 8");
    }
    byte[] rv;
    byte[] tmp = new byte[movingFactor.length];
    // The counter is copied so the caller's array stays unchanged; the copy is what gets
    // incremented and returned.
    System.arraycopy(movingFactor, 0, tmp, 0, movingFactor.length);
    if (secondarySecret != null) {
      byte[] key = HexUtils.stringToBytes(secondarySecret);
      // Encrypt the first block of the OATH key with the secondary secret as a 32-byte key
      byte[] aesKey = new byte[32];
      // The secret's bytes fill the 32-byte AES key from the start, zero-padded; a secret longer
      // than 32 bytes throws in arraycopy.
      System.arraycopy(key, 0, aesKey, 0, key.length);
      BlockCipher cipher = new AesEngine();
      cipher.init(true, new ByteBlob(aesKey));

      // Only the first 16 key bytes are encrypted, zero-padded if the key is shorter, giving a
      // 16-byte HMAC key.
      byte[] input = new byte[16];
      System.arraycopy(oathKey, 0, input, 0, Math.min(oathKey.length, 16));
      rv = new byte[16];
      cipher.processBlock(input, 0, rv, 0);
    } else {
      rv = oathKey;
    }
    String res = generateCode(rv, tmp, codeBase);
    // Increments the counter as a big-endian number with carry; e.g. {0x00,0xFF} becomes
    // {0x01,0x00}, and all 0xFF wraps to all zeros.
    for (int i = tmp.length - 1; i >= 0; i--) {
      if (++tmp[i] != 0) {
        break;
      }
    }
    String formattedString = res.substring(0, lengthToMatch);

    Object[] result = new Object[2];
    result[0] = tmp;
    result[1] = formattedString;
    return result;
  }
}
