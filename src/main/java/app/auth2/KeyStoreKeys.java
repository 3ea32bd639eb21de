/*
 * Manages one cached symmetric key held in a platform KeyStore under a fixed alias. getKey loads
 * it on first use: it takes the stored entry when hasKey finds one, and otherwise generates a new
 * 256-bit key through KeyGenerator with an encrypt/decrypt KeyGenParameterSpec. The result stays
 * in a static field for later calls. isHardwareBacked inspects that same key through a
 * SecretKeyFactory's KeyInfo. Store type, provider, alias, algorithm and cipher settings all come
 * from decodeString.
 */
package app.auth2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public final class KeyStoreKeys {

	/**
	 * Set by the first getKey call and returned afterwards without touching the KeyStore again.
	 */
	private static SecretKey key;

	private static KeyStore loadKeyStore() {
		try {
			KeyStore ks = KeyStore.getInstance(decodeString(7, false, "", 133, 15).intern());
			// load(null) initializes a keystore that needs no input stream or password; a KeyStore
			// must be loaded before any lookup.
			ks.load(null);
			return ks;
		} catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static boolean hasKey() {
		try {
			KeyStore ks = loadKeyStore();
			// Both an existing alias and a non-null secret-key entry are required; any lookup
			// exception counts as no key.
			if (!ks.containsAlias(decodeString(9, true, "", 136, 18).intern())) return false;
			var entry = (KeyStore.SecretKeyEntry) ks.getEntry(decodeString(9, true, "", 136, 18).intern(), null);
			if (entry == null) return false;
			return true;
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
			return false;
		}
	}
	
	public static boolean isHardwareBacked() {
		try {
			// Goes through getKey, so calling this may generate the key as a side effect.
			SecretKeyFactory f = SecretKeyFactory.getInstance(getKey().getAlgorithm(), decodeString(7, false, "", 133, 15).intern());
			KeyInfo keyInfo = (KeyInfo) f.getKeySpec(getKey(), KeyInfo.class);
			return keyInfo.isInsideSecureHardware();
		} catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchProviderException e) {
			throw new RuntimeException(e);
		}
	}

	private static SecretKey getOrCreateKey() {
		try {
			KeyStore ks = loadKeyStore();
			SecretKey key;
			// hasKey loads its own KeyStore instance; this one is used only for the entry read.
			if (hasKey()) {
				var entry = (KeyStore.SecretKeyEntry) ks.getEntry(decodeString(9, true, "", 136, 18).intern(), null);
				key = entry.getSecretKey();
			} else {
				// Null tells getKey to generate a fresh key.
				key = null;
			}
			return key;
		} catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static SecretKey getKey() {
		if (key == null) {
			SecretKey k = getOrCreateKey();
			if (k == null) k = generateKey();
			key = k;
		}
		return key;
	}
	
	/**
	 * Subtracted from every char in decodeString; the key generator does not use it and sets 256
	 * bits itself.
	 */
	private static int keySize = 32;

	// Shifts every char by seed2 - keySize, rotates the result left by shift and optionally reverses it.
	private static String decodeString(int shift, boolean reverse, String str, int seed2, int length) {
	    char[] c = str == null ? null : str.toCharArray();
	    char[] out = new char[length];
	    var i = 0;
	    while (i < length) {
	        out[i] = (char) (c[i] + seed2);
	        out[i] -= keySize;
	        i++;
	    }
	    // Left rotation: for length 5 and shift 2, split is 3, so ABCDE becomes CDEAB, with the
	    // first shift chars moved to the tail. Needs shift no greater than length.
	    if (shift > 0) {
	        char[] temp = new char[length];
	        System.arraycopy(out, 0, temp, 0, length);
	        int split = length - shift;
	        System.arraycopy(temp, 0, out, split, shift);
	        System.arraycopy(temp, shift, out, 0, split);
	    }
	    // Reversal runs after the rotation, so CDEAB would become BAEDC.
	    if (reverse) {
	        char[] reversed = new char[length];
	        i = 0;
	        while (i < length) {
	            reversed[i] = out[length - i - 1];
	            i++;
	        }
	        out = reversed;
	    }
		return new String(out);
	}

		private static SecretKey generateKey() {
		SecretKey key;
		try {
			// The provider name is the same decoded value that loadKeyStore passes as the store
			// type.
			KeyGenerator keyGen = KeyGenerator.getInstance(decodeString(2, false, "", 104, 3).intern(), decodeString(7, false, "", 133, 15).intern());
		    keyGen.init(
		        new KeyGenParameterSpec
		            .Builder(decodeString(9, true, "", 136, 18).intern(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
		            .setKeySize(256)
		            .setBlockModes(decodeString(1, true, "", 103, 3).intern())
		            .setEncryptionPaddings(decodeString(2, true, "", 130, 9).intern())
		            .build()
		    );
		    key = keyGen.generateKey();
		} catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
			throw new RuntimeException(e);
		}
		return key;
	}

}
