/*
 * Creates the shared encryption objects once from the reset manager, an asset source and a payload
 * builder. These are a stream cipher, a string encryptor layered on that cipher, an asset-based
 * encryption module, and a JWE encryptor over the payload builder. The cipher and string encryptor
 * are registered as Clearables with the reset manager, so a reset reaches them. The many getters
 * are aliases, each returning one of three stored instances.
 */
package com.albedor.tpmw.core.component;

import com.albedor.tpmw.core.encryption.EncryptionModule;
import com.albedor.tpmw.core.encryption.Encryptor;
import com.albedor.tpmw.core.encryption.StreamCipher;
import com.albedor.tpmw.core.encryption.StreamCipherImpl;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.encryption.StringEncryptorImpl;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.albedor.tpmw.core.signing.JweEncryptorImpl;
import com.albedor.tpmw.core.signing.PayloadBuilder;
import com.albedor.tpmw.core.device.AssetSource;
import com.albedor.tpmw.core.reset.AppResetManager;

public class CoreComponentHolder {

  private final StreamCipher hostComponent;
  private final StringEncryptor loggingComponent;
  private final Encryptor networkComponent;
  private final JweEncryptor joseFormat;

  CoreComponentHolder(
      AppResetManager appResetManager,
      AssetSource assetSource,
      PayloadBuilder payloadBuilder) {
    hostComponent = StreamCipherImpl.create();
    appResetManager.addClearable(hostComponent);
    // getHostComponent() returns the field assigned just above, so the cipher must be created
    // first. The string encryptor built here is the one ApplicationComponent uses to encrypt the
    // device-name repository.
    loggingComponent = StringEncryptorImpl.create(getHostComponent());
    appResetManager.addClearable(loggingComponent);
    // Built from the asset source passed in by ApplicationComponent, an AssetLoader over the
    // application.
    networkComponent = new EncryptionModule(assetSource);
    joseFormat = JweEncryptorImpl.of(payloadBuilder);
  }

  public StreamCipher getHostComponent() {
    return hostComponent;
  }

  /**
   * Same as {@link #getHostComponent()}.
   */
  public StreamCipher get() {
    return hostComponent;
  }

  /**
   * Same as {@link #getHostComponent()}.
   */
  public StreamCipher getKeyProvider() {
    return hostComponent;
  }

  public JweEncryptor getJoseFormat() {
    return joseFormat;
  }

  /**
   * Same as {@link #getJoseFormat()}.
   */
  public JweEncryptor getPlatformStore() {
    return joseFormat;
  }

  public StringEncryptor getLoggingComponent() {
    return loggingComponent;
  }

  /**
   * Same as {@link #getLoggingComponent()}.
   */
  public StringEncryptor getStringEncryptor() {
    return loggingComponent;
  }

  /**
   * Same as {@link #getLoggingComponent()}.
   */
  public StringEncryptor stringCryptoService() {
    return loggingComponent;
  }

  /**
   * Same as {@link #getLoggingComponent()}.
   */
  public StringEncryptor getPlatform() {
    return loggingComponent;
  }

  /**
   * Same as {@link #getLoggingComponent()}.
   */
  public StringEncryptor getPlatformConfig() {
    return loggingComponent;
  }

  /**
   * Same as {@link #getLoggingComponent()}.
   */
  public StringEncryptor getResponseMapper() {
    return loggingComponent;
  }
}
