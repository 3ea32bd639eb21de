package com.albedor.stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stands in for Android's "AndroidKeyStore" security provider, which the Robolectric host lacks. Key pairs (EC,
 * RSA) and secret keys (AES) generated with a {@link KeyGenParameterSpec} are kept in memory under the spec's alias,
 * each key pair with a self-signed certificate; user authentication and key purposes are not enforced. A test calls
 * {@link #install()} before the app makes its keys; each call starts with an empty store.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static AndroidKeyStoreStandIn installed;

    private final KeyStore store;

    private AndroidKeyStoreStandIn() throws GeneralSecurityException {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in");
        try {
            store = KeyStore.getInstance("PKCS12");
            store.load(null, PASSWORD);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyPairGenerator", "EC", EcPairs.class.getName(), null, null));
        putService(new Service(this, "KeyPairGenerator", "RSA", RsaPairs.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", AesKeys.class.getName(), null, null));
    }

    /** Replaces any earlier "AndroidKeyStore" provider by one with an empty store. */
    public static synchronized void install() {
        try {
            Security.removeProvider("AndroidKeyStore");
            installed = new AndroidKeyStoreStandIn();
            Security.addProvider(installed);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore store() {
        return installed.store;
    }

    /** The store: every entry of the in-memory PKCS12 store, keys read without a password as on Android. */
    public static final class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                return store().getKey(alias, PASSWORD);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> store().getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> store().getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> store().getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException {
            store().setKeyEntry(alias, key, PASSWORD, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
            store().setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
            store().deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(() -> store().aliases());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> store().containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(() -> store().size());
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> store().isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> store().isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> store().getCertificateAlias(cert));
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The store stays in memory.");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Always loaded.
        }

        private interface StoreCall<T> {
            T call() throws java.security.KeyStoreException;
        }

        private static <T> T call(StoreCall<T> call) {
            try {
                return call.call();
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private abstract static class Pairs extends KeyPairGeneratorSpi {
        private final String algorithm;
        private KeyGenParameterSpec spec;

        Pairs(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec names the alias.");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                boolean ec = algorithm.equals("EC");
                if (spec.getAlgorithmParameterSpec() != null) {
                    generator.initialize(spec.getAlgorithmParameterSpec());
                } else if (ec) {
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                } else {
                    generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                }
                KeyPair pair = generator.generateKeyPair();
                store().setKeyEntry(spec.getKeystoreAlias(), pair.getPrivate(), PASSWORD,
                        new Certificate[] {selfSigned(pair, ec, spec.getKeystoreAlias())});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("Cannot make the key pair " + spec.getKeystoreAlias(), e);
            }
        }
    }

    public static final class EcPairs extends Pairs {
        public EcPairs() {
            super("EC");
        }
    }

    public static final class RsaPairs extends Pairs {
        public RsaPairs() {
            super("RSA");
        }
    }

    public static final class AesKeys extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec names the alias.");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec names the alias.");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = generator.generateKey();
                store().setEntry(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(PASSWORD));
                return key;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Cannot make the key " + spec.getKeystoreAlias(), e);
            }
        }
    }

    /** A self-signed X.509 certificate for the key pair, as AndroidKeyStore makes one for each generated pair. */
    private static Certificate selfSigned(KeyPair pair, boolean ec, String alias) throws Exception {
        AlgorithmIdentifier algorithm = ec ? new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
                : new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
        generator.setSerialNumber(new ASN1Integer(BigInteger.valueOf(now)));
        generator.setIssuer(new X500Name("CN=" + alias));
        generator.setSubject(new X500Name("CN=" + alias));
        generator.setStartDate(new Time(new Date(now - 60_000)));
        generator.setEndDate(new Time(new Date(now + 3650L * 24 * 3600 * 1000)));
        generator.setSignature(algorithm);
        generator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        TBSCertificate tbs = generator.generateTBSCertificate();
        Signature signature = Signature.getInstance(ec ? "SHA256withECDSA" : "SHA256withRSA");
        signature.initSign(pair.getPrivate());
        signature.update(tbs.getEncoded(ASN1Encoding.DER));
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(tbs);
        certificate.add(algorithm);
        certificate.add(new DERBitString(signature.sign()));
        return CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(new DERSequence(certificate).getEncoded(ASN1Encoding.DER)));
    }
}
