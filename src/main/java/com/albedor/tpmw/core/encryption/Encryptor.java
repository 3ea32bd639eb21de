/*
 * Declares Encryptor, an empty interface with no methods, which EncryptionModule implements.
 */
package com.albedor.tpmw.core.encryption;

public interface Encryptor {
}
