/*
 * Encrypts and decrypts byte arrays with AES in GCM mode under one fixed key. encrypt lets the
 * Cipher pick the IV and returns it combined with the result through ByteArrays.union. decrypt
 * expects the first 12 bytes to be the IV and the rest to be ciphertext with a 128-bit tag. Each
 * call builds its own Cipher and streams the data through runCipher.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class AesGcmCipher implements Sink {

    private final SecretKey key;

    public AesGcmCipher(SecretKey key) {
        this.key = key;
    }

    @Override
    public final synchronized byte[] encrypt(byte[] serverPublicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is supplied here, so the provider chooses one, and it must be sent along with the
        // output for decrypt to work.
        cipher.init(Cipher.ENCRYPT_MODE, this.key);
        return ByteArrays.union(cipher.getIV(), runCipher(serverPublicKey, cipher));
    }

    @Override
    public final synchronized byte[] decrypt(byte[] encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] ivSlice = ByteArrays.subBytes(encrypted, 0, 12);
        GCMParameterSpec parameterSpec = new GCMParameterSpec(128, ivSlice);
        cipher.init(Cipher.DECRYPT_MODE, this.key, parameterSpec);
        byte[] decryptionData = ByteArrays.subBytesFrom(encrypted, 12);
        return runCipher(decryptionData, cipher);
    }

    private static byte[] runCipher(byte[] data, Cipher cipher) throws IOException {
        InputStream dataStream = new ByteArrayInputStream(data);
        InputStream cipherStream = new CipherInputStream(dataStream, cipher);
        // The result buffer is sized once from getOutputSize for the whole input and returned at
        // that size.
        int outputSize = cipher.getOutputSize(data.length);
        byte[] outputBytes = new byte[outputSize];
        int bytesRead = 0;
        while (true) {
            int read = cipherStream.read(outputBytes, bytesRead, outputBytes.length);
            if (!(read != -1)) break;
            bytesRead += read;
        }
        dataStream.close();
        return outputBytes;
    }
}
