package com.albedor.tpmw.core.encryption;

import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Encrypts and decrypts string values.
 */
public interface StringEncryptor extends Clearable {

    /**
     * Encrypts a String value.
     *
     * @param value the string value to be encrypted.
     * @return the encrypted string value.
     * @throws CoreException in case the value cannot be encrypted.
     */
    String encrypt(String value) throws CoreException;

    /**
     * Decrypts an encrypted String value.
     *
     * @param encryptedValue the encrypted string value.
     * @return the decrypted string value.
     * @throws CoreException in case the value cannot be decrypted.
     */
    String decrypt(String encryptedValue) throws CoreException;
}
