package app.auth2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * A utility class to decrypt payloads using a secret key.
 */
public final class PayloadDecryptor {

	/**
	 * The cipher.
	 */
	private final AesCipher cipher;

	/**
	 * Construct an instance with the supplied cipher engine.
	 *
	 * @param aesCipher a cipher engine to decrypt a payload
	 */
	public PayloadDecryptor(final AesCipher aesCipher) {
		this.cipher = aesCipher;
	}

	/**
	 * Decrypt a payload given a secret key.
	 *
	 * @param secretKey       a secret key to use to decrypt the payload
	 * @param encryptedBytes  the encrypted payload bytes
	 * @return the decrypted payload bytes
	 * @throws ConnectionException     if the payload cannot be decrypted
	 * @throws NoSuchPaddingException   if the padding is not available
	 * @throws InvalidKeyException      if the secret key cannot be used
	 * @throws NoSuchAlgorithmException if the transformation is not available
	 * @throws IllegalBlockSizeException if the input data did not match the block size
	 * @throws BadPaddingException      if decryption failed due to padding errors
	 * @throws ProtocolError   if payload was incorrectly formatted
	 * @throws InvalidParameterSpecException if the algorithm parameters are invalid
	 * @throws InvalidAlgorithmParameterException if the algorithm parameters are invalid
	 */
	public static byte[] decrypt(final SecretKey secretKey, final byte[] encryptedBytes) throws ConnectionException, NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, ProtocolError, InvalidAlgorithmParameterException, InvalidParameterSpecException {
		// The encrypted bytes are wrapped whole in a SealedBlock before decryption, and the third
		// argument is always null here. Formatting and key problems surface as the declared
		// checked exceptions, such as ProtocolError or BadPaddingException, rather than as a null
		// result.
		return AesCipher.decrypt(secretKey, new SealedBlock(encryptedBytes), null);
	}
}
