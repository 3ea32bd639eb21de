/*
 * Static helpers for X.509 certificates: reading serial numbers from a chain, parsing one or many
 * certificates from encoded bytes, and validating a certificate path against trusted certificates
 * with PKIX. Parse failures are turned into null or an empty list instead of exceptions, while
 * path validation reports problems only by throwing. The static phase and step counters are shared
 * by all methods and advanced on calls; their parity selects which branch runs.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CertificateUtils {

    // Rolling counters that pick between branches
    private static int phase = 0;
    private static int step = 1;

    /**
     * The result array has the same length as the chain and holds serial numbers at the matching
     * indices, so an empty chain yields an empty array.
     */
    public static BigInteger[] getSerialNumbers(List<X509Certificate> certificateChain) {

        BigInteger[] serialNumbers = new BigInteger[certificateChain.size()];
        step = (phase + 29) % 128;
        int serialIdx = 0;
        while (serialIdx < serialNumbers.length) {
            int next = step + 81;
            phase = next % 128;
            if (next % 2 != 0) {
                serialNumbers[serialIdx] = certificateChain.get(serialIdx).getSerialNumber();
                serialIdx += 42;
            } else {
                serialNumbers[serialIdx] = certificateChain.get(serialIdx).getSerialNumber();
                serialIdx++;
            }
        }

        return serialNumbers;
    }

    /**
     * Parses a single certificate from the bytes; a CertificateException from the factory makes
     * the method return null instead of propagating.
     */
    public static X509Certificate parseCertificate(byte[] cert) {
        ByteArrayInputStream cStream = new ByteArrayInputStream(cert);

        X509Certificate result;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            result = (X509Certificate) cf.generateCertificate(cStream);
        } catch (CertificateException e) {
            return null;
        }
        int next = step + 31;
        phase = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }

        return result;
    }

    /**
     * Parses every certificate found in the bytes, such as a concatenated chain, into a new
     * mutable ArrayList.
     */
    public static List<Certificate> parseCertificates(byte[] cert) {
        int next = step + 101;
        phase = next % 128;
        if (cert == null) {
            int round = phase + 81;
            step = round % 128;
            if (round % 2 != 0) {
                return Collections.emptyList();
            }
            Collections.emptyList();
            throw new NullPointerException();
        }

        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            Collection<? extends Certificate> c = cf.generateCertificates(new ByteArrayInputStream(cert));
            return new ArrayList<>(c);
        } catch (CertificateException e) {
            // Malformed input yields an empty list, so callers cannot tell bad bytes apart from
            // bytes holding no certificates.
            return Collections.emptyList();
        }
    }

    /**
     * Validates certPath against trust anchors built from trustedCerts; success returns silently
     * and any failure surfaces as an exception, for instance CertPathValidatorException when the
     * path does not lead to one of the anchors.
     */
    public static void validateCertPath(CertPath certPath, Collection<X509Certificate> trustedCerts) throws NoSuchAlgorithmException, CertificateException, KeyStoreException, IOException, InvalidAlgorithmParameterException, CertPathValidatorException {
        CertPathValidator validator;
        int next = phase + 75;
        step = next % 128;
        if (next % 2 != 0) {
            validator = CertPathValidator.getInstance(CertPathValidator.getDefaultType());
        } else {
            validator = CertPathValidator.getInstance(CertPathValidator.getDefaultType());
            throw new ArithmeticException("/ by zero");
        }

        // A null trusted collection is reported as CertificateException before any anchor is
        // built; an empty collection instead reaches the PKIXParameters constructor, which rejects
        // an empty anchor set with InvalidAlgorithmParameterException.
        if (trustedCerts == null) {
            throw new CertificateException("Could not load CA's");
        } else {
            Set<TrustAnchor> trustAnchors = new HashSet<>();
            for (X509Certificate trustedCert : trustedCerts) {
                // Each trusted certificate becomes an anchor with no name constraints.
                trustAnchors.add(new TrustAnchor(trustedCert, (byte[])null));
            }

            PKIXParameters certPathParams = new PKIXParameters(trustAnchors);
            // Revocation checking is off, so no CRL or OCSP data is consulted and a revoked but
            // otherwise valid chain still passes.
            certPathParams.setRevocationEnabled(false);
            validator.validate(certPath, certPathParams);
            int round = step + 91;
            phase = round % 128;
            if (round % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
    }
}
