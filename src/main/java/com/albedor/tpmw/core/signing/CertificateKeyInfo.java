/*
 * Computes a SHA-256 thumbprint over a certificate's DER encoding and pairs it with the
 * certificate's public key in an X509DetailsValue. The thumbprint is calculated once, when the
 * object is created.
 */
package com.albedor.tpmw.core.signing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small value object with information extracted from an X.509 certificate.
 */
abstract class CertificateKeyInfo {

  private static final Logger logger = LoggerFactory.getLogger(CertificateKeyInfo.class);

  static CertificateKeyInfo fromCertificate(X509Certificate certificate) {
    return new X509DetailsValue(computeThumbprint(certificate), certificate.getPublicKey());
  }

  /**
   * A digest or encoding failure is logged and rethrown as an unchecked IllegalStateException, so
   * fromCertificate declares no checked exceptions.
   */
  private static byte[] computeThumbprint(Certificate certificate) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(certificate.getEncoded());
      return md.digest();

    } catch (NoSuchAlgorithmException | CertificateEncodingException ex) {
      logger.error("Failed to calculate the certificate thumbprint.", ex);
      throw new IllegalStateException("Failed to calculate the certificate thumbprint.", ex);
    }
  }

  /**
   * SHA-256 certificate thumbprint.
   */
  abstract byte[] thumbprint();

  /**
   * Subject Public Key.
   */
  abstract PublicKey publicKey();
}
