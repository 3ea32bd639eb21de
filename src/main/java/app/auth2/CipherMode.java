/*
 * Two cipher directions, each carrying whether it encrypts.
 */
package app.auth2;

public enum CipherMode {
	ENCRYPT(true),
	DECRYPT(false);

	protected final boolean encrypt;

	private CipherMode(boolean encrypt) {
		this.encrypt = encrypt;
	}
}
