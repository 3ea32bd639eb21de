/*
 * Signs payloads as compact ES256 JWS strings using an EC key kept in the Android KeyStore under
 * the alias held by AliasStore. Both signing paths load the certificate of the current alias,
 * build a header with its SHA-256 thumbprint and the claims from PayloadBuilder, serialize the
 * payload, and map JOSE failures to CoreException codes. buildSigningInput signs with the private
 * key directly, while createSignature followed by sign lets the caller initialize a Signature
 * first and pass it back. The alias is shared state that every method reads at call time, so after
 * getPublicKey rotates it, all later calls use the new key.
 */
package com.albedor.tpmw.core.signing;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.util.Base64URL;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the {@link SigningKeyManager} interface based on the Android KeyStore API.
 */
public final class KeyStoreSigner implements SigningKeyManager {

  private final Logger logger = LoggerFactory.getLogger(KeyStoreSigner.class);

  private final KeyConfiguration config;
  private final AliasStore aliasStore;
  private final KeyStoreManager keyStoreWrapper;
  private final PayloadBuilder payloadBuilder;

  KeyStoreSigner(KeyConfiguration config,
                 KeyStoreManager keyStoreWrapper,
                 AliasStore aliasStore,
                 PayloadBuilder payloadBuilder) {
    this.config = config;
    this.keyStoreWrapper = keyStoreWrapper;
    this.aliasStore = aliasStore;
    this.payloadBuilder = payloadBuilder;
  }

  /**
   * Wires in a new KeyStoreManager and an AliasStore keyed by the configured alias key.
   */
  public static SigningKeyManager create(KeyConfiguration config, Context context, PayloadBuilder payloadBuilder) {
    AliasStore aliasStore = AliasStore.create(context, config.getAliasKey());
    return new KeyStoreSigner(config, new KeyStoreManager(), aliasStore, payloadBuilder);
  }

  @Override
  public String buildSigningInput(Header header, SigningParams params) throws CoreException {
    logger.debug("Signing data");

    // The key info is loaded outside the try, so a CoreException from loading it passes through
    // unmapped; only JOSEException is translated.
    CertificateKeyInfo keyInfo = loadKeyInfo();

    try {
      return signWithPrivateKey(header, params, keyInfo);

    } catch (JOSEException e) {

      // The cause decides the error: UserNotAuthenticatedException maps to 101011,
      // KeyPermanentlyInvalidatedException to 101014, and anything else to 101026.
      if (e.getCause() instanceof UserNotAuthenticatedException) {
        throw authRequiredError(e);

      } else if (e.getCause() instanceof KeyPermanentlyInvalidatedException) {
        throw keyInvalidatedError(e);

      } else {
        throw signingError(e);
      }
    }
  }

  @Override
  public boolean isKeyAvailable() {
    try {
      // The key is probed by initializing a Signature. createSignature raises 101004 for a key
      // that needs user authentication, so such a key counts as available, while other
      // CoreExceptions, such as 101022, return false.
      createSignature();
      return true;

    } catch (CoreException e) {
      // Error code 101004 still counts as an available key.
      return e.getError().getCode() == 101004;
    }
  }

  @Override
  public PublicKey getPublicKey() throws CoreException {

    // Clear all key material tied to the previous alias.
    String alias = aliasStore.getAlias();
    // Every call rotates the key, so the old key and anything tied to it are gone. findPublicKey
    // looks the key up without changing it.
    keyStoreWrapper.deleteKey(alias);

    // Generate a new alias, then enroll a new key under the new alias.
    alias = aliasStore.generateAlias();

    logger.debug("Enroll public key with alias: {}", alias);

    keyStoreWrapper.generateKey(config, alias);

    Optional<PublicKey> publicKey = keyStoreWrapper.findPublicKey(alias);

    if (publicKey.isPresent()) {
      return publicKey.get();
    } else {
      // A key that was just generated but cannot be found under the new alias ends in error
      // 101025.
      throw CoreException.forError(CoreErrors.coreError101025())
          .formattedMessage("Unable to get the Public Key for alias: {}.", alias)
          .build();
    }
  }

  @Override
  public void clear() throws CoreException {

    // The alias is read before it is removed, because deleteKey needs it to find the key material.
    String alias = aliasStore.getAlias();

    logger.debug("Removing key with alias: {}", alias);

    keyStoreWrapper.deleteKey(alias);

    aliasStore.removeAlias();
  }

  @Override
  public Signature createSignature() throws CoreException {

    String alias = aliasStore.getAlias();
    try {
      PrivateKey privateKey = keyStoreWrapper.getPrivateKey(alias);

      Signature signature = Signature.getInstance("SHA256withECDSA");
      // A new SecureRandom is passed to initSign for the ECDSA signing randomness.
      signature.initSign(privateKey, new SecureRandom());
      return signature;

    } catch (UserNotAuthenticatedException e) {
      throw CoreException.forError(CoreErrors.coreError101004())
          .formattedMessage("Key with the alias {} requires authentication.", alias)
          .build();

    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      throw cryptoError(e);
    }
  }

  @Override
  public String sign(Signature signature, Header header, SigningParams params) throws CoreException {
    logger.debug("Signing data with given pre-initialized signature object");

    CertificateKeyInfo keyInfo = loadKeyInfo();

    try {
      // The header thumbprint still comes from the current alias's certificate, so the Signature
      // should have been initialized with that alias's key, as createSignature does.
      return signPayload(signature, header, params, keyInfo);

    } catch (JOSEException e) {

      if (e.getCause() instanceof UserNotAuthenticatedException) {
        throw authRequiredError(e);

      } else if (e.getCause() instanceof KeyPermanentlyInvalidatedException) {
        throw keyInvalidatedError(e);

      } else {
        throw signingError(e);
      }
    }
  }

  @Override
  public Optional<PublicKey> findPublicKey() throws CoreException {

    String alias = aliasStore.getAlias();

    logger.debug("Retrieving public key with alias: {}", alias);

    return keyStoreWrapper.findPublicKey(alias);
  }

  private JWSHeader buildHeader(Header header, CertificateKeyInfo keyInfo) {

    // The ES256 header carries the Base64URL thumbprint as x5t#S256 and the builder's claims as
    // custom parameters.
    return new JWSHeader.Builder(JWSAlgorithm.ES256)
        .x509CertSHA256Thumbprint(Base64URL.encode(keyInfo.thumbprint()))
        .customParams(payloadBuilder.buildClaims(header))
        .build();
  }

  private Payload buildPayload(SigningParams signingParams) {

    return new Payload(payloadBuilder.serialize(signingParams));
  }

  private String signWithPrivateKey(Header header, SigningParams signingParams, CertificateKeyInfo keyInfo)
      throws JOSEException, CoreException {

    JWSObject jws = new JWSObject(
        buildHeader(header, keyInfo),
        buildPayload(signingParams)
    );

    // The private key is fetched after the header and payload are built, so failures in building
    // them surface before any KeyStore key access.
    PrivateKey privateKey = keyStoreWrapper.getPrivateKey(aliasStore.getAlias());

    jws.sign(new ECDSASigner(
        privateKey,
        Curve.P_256
    ));

    // The compact form is three Base64URL parts (header, payload, signature) joined by dots.
    return jws.serialize();
  }

  private String signPayload(Signature signature, Header header, SigningParams signingParams, CertificateKeyInfo keyInfo)
      throws JOSEException {

    JWSObject jws = new JWSObject(
        buildHeader(header, keyInfo),
        buildPayload(signingParams)
    );

    // The pre-initialized Signature is handed over together with the P-256 curve, in place of a
    // raw private key.
    jws.sign(new SignatureSigner(signature, Curve.P_256));

    return jws.serialize();
  }

  private CoreException cryptoError(Exception e) {

    return CoreException.forError(CoreErrors.coreError101022())
        .message("Unknown crypto key error.")
        .cause(e)
        .build();
  }

  private CoreException keyInvalidatedError(Exception e) {

    return CoreException.forError(CoreErrors.coreError101014())
        .message("Crypto key is permanently invalidated.")
        .cause(e)
        .build();
  }

  private CoreException authRequiredError(Exception e) {

    return CoreException.forError(CoreErrors.coreError101011())
        .message("Crypto key requires user authentication in order to be used.")
        .cause(e)
        .build();
  }

  private CoreException signingError(Exception e) {
    return CoreException.forError(CoreErrors.coreError101026())
        .message("Failed to perform JWS signing.")
        .cause(e)
        .build();
  }


  /**
   * The certificate is read again on each call, so a key rotated by getPublicKey is picked up
   * right away.
   */
  private CertificateKeyInfo loadKeyInfo() throws CoreException {
    X509Certificate cert = keyStoreWrapper.getCertificate(aliasStore.getAlias());
    return CertificateKeyInfo.fromCertificate(cert);
  }

}
