/*
 * Wraps an Android SharedPreferences file so that each value is kept as an encrypted string, while
 * keys stay as given. Every typed getter reads through readDecrypted, falls back to the caller's
 * default when the key is missing, and parses the decrypted text. Every typed put in the inner
 * EncryptedEditor turns the value into text and encrypts it with the same cipher that the outer
 * object holds. Writes reach the file only after apply or commit is called on the editor.
 */
package com.albedor.tpmw.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.errors.StorageError;

import java.util.Set;
import java.util.UUID;

@SuppressWarnings("unused")
public class EncryptedPreferences {

	private StringEncryptor cipher;
	private SharedPreferences prefs;

	EncryptedPreferences(SharedPreferences prefs, StringEncryptor cipher) {
		this.prefs = prefs;
		this.cipher = cipher;
	}

	/**
	 * The file is opened in MODE_PRIVATE, so only this app can read it.
	 */
	public static EncryptedPreferences open(Context context, String filename, StringEncryptor cipher) {
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return new EncryptedPreferences(prefs, cipher);
	}

	public static EncryptedPreferences openByUuid(Context context, UUID uuid, StringEncryptor cipher) {
		SharedPreferences prefs = context.getSharedPreferences(uuid.toString(), Context.MODE_PRIVATE);
		return new EncryptedPreferences(prefs, cipher);
	}

	private String readDecrypted(String key) throws CoreException {
		// A null default lets an absent key be told apart from a stored value; only stored strings
		// are decrypted.
		String encryptedValue = prefs.getString(key, null);
		if (encryptedValue != null) {
			return cipher.decrypt(encryptedValue);
		} else {
			return null;
		}
	}

	public EncryptedEditor edit() {
		return new EncryptedEditor(prefs.edit());
	}

	public Set<String> keys() {
		// Keys come straight from the file and are not encrypted, unlike the values.
		return prefs.getAll().keySet();
	}

	public boolean getBoolean(String key, boolean defValue) throws CoreException {
		String value = readDecrypted(key);
		if (value == null) {
			return defValue;
		}
		// Boolean.parseBoolean gives false for any text other than "true" in any letter case, so a
		// corrupt value reads as false rather than failing.
		return Boolean.parseBoolean(value);
	}

	public int getInt(String key, int defValue) throws CoreException {
		String value = readDecrypted(key);
		if (value == null) {
			return defValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw CoreException
					.forError(StorageError.defaultError())
					.withMessage(String.format("Cannot convert string '%s' to integer.", value))
					.build();
		}
	}

	public long getLong(String key, long defValue) throws CoreException {
		String value = readDecrypted(key);
		if (value == null) {
			return defValue;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw CoreException
					.forError(StorageError.defaultError())
					.withMessage(String.format("Cannot convert string '%s' to long.", value))
					.build();
		}
	}

	public String getString(String key, String defValue) throws CoreException {
		String value = readDecrypted(key);
		if (value == null) {
			return defValue;
		}
		return value;
	}

	/**
	 * The class is inner, not static, so that putString can use the outer object's cipher.
	 */
	@SuppressWarnings("WeakerAccess")
	public class EncryptedEditor {

		private SharedPreferences.Editor editor;

		EncryptedEditor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public void apply() {
			editor.apply();
		}

		public EncryptedEditor clear() {
			editor.clear();
			return this;
		}

		public boolean commit() {
			// Unlike apply, commit writes synchronously and reports whether the write succeeded.
			return editor.commit();
		}

		public EncryptedEditor putBoolean(String key, boolean value) throws CoreException {
			return putString(key, Boolean.toString(value));
		}

		public EncryptedEditor putInt(String key, int value) throws CoreException {
			return putString(key, Integer.toString(value));
		}

		public EncryptedEditor putLong(String key, long value) throws CoreException {
			return putString(key, Long.toString(value));
		}

		public EncryptedEditor putString(String key, String value) throws CoreException {
			String encryptedValue = cipher.encrypt(value);
			editor.putString(key, encryptedValue);
			return this;
		}

		public EncryptedEditor remove(String key) {
			editor.remove(key);
			return this;
		}
	}
}
