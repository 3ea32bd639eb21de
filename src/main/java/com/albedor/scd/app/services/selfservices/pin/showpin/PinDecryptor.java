/*
 * Turns an RSA-encrypted PIN into text using the private key from PinKeyManager. decrypt creates
 * an RSA-OAEP cipher, has initCipher put it in decrypt mode with explicit OAEP parameters, runs it
 * over the whole input and reads the result as UTF-8. throwDecryptError turns each checked crypto
 * failure caught in decrypt into a CoreException that carries a crypto-key error and the original
 * cause. sneakyThrow lets exceptions leave methods that do not declare them.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Decrypts the PIN that was received with the transaction data.
 */
public final class PinDecryptor {

  /**
   * Decrypts the given PIN bytes using the private PIN key.
   */
  public static final String decrypt(byte[] encryptedPin) throws CoreException {
    Intrinsics.checkNotNullParameter(encryptedPin, "base64EncodedPin");
    try {
      Cipher decryptCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
      Intrinsics.checkNotNullExpressionValue(decryptCipher, "");
      initCipher(
          decryptCipher, PinKeyManager.INSTANCE.getPrivateKey()
      );
      // The whole array is treated as one RSA block, so input longer than the key allows is
      // rejected with IllegalBlockSizeException.
      byte[] result = decryptCipher.doFinal(encryptedPin, 0, encryptedPin.length);
      return new String(
          result, Charsets.UTF_8
      );
    } catch (NoSuchAlgorithmException e) {
      throwDecryptError(e);
      // Never reached, because throwDecryptError always throws. This throw only lets the catch
      // block end without a return value.
      throw new KotlinNothingValueException();
    } catch (NoSuchPaddingException e) {
      throwDecryptError(e);
      throw new KotlinNothingValueException();
    } catch (InvalidKeyException e) {
      throwDecryptError(e);
      throw new KotlinNothingValueException();
    } catch (IllegalBlockSizeException e) {
      throwDecryptError(e);
      throw new KotlinNothingValueException();
    } catch (BadPaddingException e) {
      throwDecryptError(e);
      throw new KotlinNothingValueException();
    }
  }

  private static final void initCipher(Cipher $receiver, PrivateKey key) throws InvalidKeyException {
    try {
      // The OAEP digest is SHA-256 but MGF1 uses SHA-1, with the default empty label. The sender
      // must encrypt with exactly this pairing; otherwise doFinal fails with BadPaddingException,
      // which decrypt maps to a CoreException.
      OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
      // Mode 2 is Cipher.DECRYPT_MODE. Any Throwable from init is rethrown unchanged through
      // sneakyThrow.
      $receiver.init(2, key, oaepParameterSpec, new SecureRandom());
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static final Void throwDecryptError(Exception ex) {
    try {
      CoreException exception = CoreException.builder(CoreError.cryptoKeyError()).setMessage("Could not decrypt PIN.").setCause(ex).build();
      Intrinsics.checkNotNullExpressionValue(exception, "builder(CoreError.cryptoKeyError())\n    .setMessage(\"Could not decrypt PIN.\")\n    .setCause(cause)\n    .build()");
      // The catch below catches this exception and rethrows it as it is, so callers get this
      // CoreException unchanged.
      throw exception;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows the given throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable leaves unwrapped and
    // unchecked. The RuntimeException return type is never produced; it only lets callers write
    // "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
