package com.albedor.tpmw.core.encryption;

import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps streams with encrypting streams.
 */
public interface StreamCipher extends Clearable {

    /**
     * Wrap output stream so that everything which the returned stream outputs is encrypted to the given original one.
     *
     * @param original The stream to which to output content encrypted.
     * @return A stream whose output content is encrypted to the original stream.
     */
    OutputStream wrapOutput(OutputStream original) throws CoreException;

    /**
     * Wrap input stream so that everything which can be read from the returned one is decrypted from the original one.
     *
     * @param original The stream from which to read content to be decrypted.
     * @return A stream whose output content is taken from the decrypted original stream.
     */
    InputStream wrapInput(InputStream original) throws CoreException;

    /**
     * Returns a new byte array with the unencrypted content of the input.
     *
     * @param bytes The contents to be decrypted.
     * @return The unencrypted stream of bytes.
     */
    byte[] decryptBytes(byte[] bytes) throws CoreException;

    /**
     * Returns a new byte array with the encrypted content of the input.
     *
     * @param bytes The contents to be encrypted.
     * @return The encrypted stream of bytes.
     */
    byte[] encryptBytes(byte[] bytes) throws CoreException;
}
