package app.auth2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM with a 128-bit tag over sealed blocks (IV, ciphertext, tag), and the random source of
 * the session's AES keys.
 */
public final class AesCipher {
    final SecureRandom random;

    public AesCipher(SecureRandom random) {
        this.random = random;
    }

    /**
     * A wrong key or an altered block fails the tag check with a BadPaddingException.
     */
    public static byte[] decrypt(SecretKey key, SealedBlock block, byte[] associatedData) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, block.iv));
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        byte[] head = cipher.update(block.ciphertext);
        byte[] tail = cipher.doFinal(block.tag);
        return head == null ? tail : ByteArrayUtils.concat(head, tail);
    }
}
