/*
 * Stands in, on this host, for the device's "AndroidKeyStore" (the Android keystore service and its
 * JCA provider), which Robolectric does not provide. Registered for the tests and the start command
 * through src/test/resources/host-security.properties (surefire's argLine). Keys live in this JVM's
 * memory: AES secret keys from KeyGenerator, EC and RSA key pairs from KeyPairGenerator, each pair
 * with a self-signed certificate. The alias and the algorithm parameters are read from the
 * KeyGenParameterSpec the app passes; user authentication is not enforced on this host.
 */
package com.albedor.tpmw.core.encryption.keystore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state lives in the static ENTRIES map, so every Store instance and every generator in the
 * JVM see the same entries, and those entries outlive a single test.
 */
public final class HostAndroidKeyStoreProvider extends Provider {

    /** The entries of this host's keystore: a key and, for key pairs, the certificate chain. */
    static final Map<String, Object[]> ENTRIES = new ConcurrentHashMap<>();

    public HostAndroidKeyStoreProvider() {
        // The provider name matches the Android one, so a lookup such as
        // KeyStore.getInstance("AndroidKeyStore") resolves here once this provider is installed.
        super("AndroidKeyStore", "1.0", "Host stand-in for the Android keystore");
        // Each service is registered by class name, and the JCA creates it through a public
        // no-argument constructor; for that reason the registered classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Reads a getter of the app's KeyGenParameterSpec (a class of the Android host's loader). */
    private static Object specValue(AlgorithmParameterSpec spec, String getter) {
        try {
            // The getter is looked up on the spec's runtime class, so any object with a public
            // no-argument method of that name will do; a missing method, or one that throws,
            // becomes an IllegalArgumentException.
            return spec.getClass().getMethod(getter).invoke(spec);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + spec, e);
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // Each entry is {key, chain}: the key slot is null for certificate entries, and the
            // chain slot is null for AES keys. The password is ignored.
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Key) entry[0];
        }
        /** Like the device's keystore, key entries are read without a password. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Object[] entry = ENTRIES.get(alias);
            if (entry == null) {
                return null;
            }
            // The entry type follows slot 0: a private key gives a PrivateKeyEntry with its stored
            // chain, a null key gives a TrustedCertificateEntry of the single stored certificate,
            // and any other key is cast to a SecretKey.
            if (entry[0] instanceof PrivateKey) {
                return new KeyStore.PrivateKeyEntry((PrivateKey) entry[0], (Certificate[]) entry[1]);
            }
            return entry[0] == null ? new KeyStore.TrustedCertificateEntry(((Certificate[]) entry[1])[0])
                    : new KeyStore.SecretKeyEntry((SecretKey) entry[0]);
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Object[] entry = ENTRIES.get(alias);
            // An AES entry yields null here, the same as an unknown alias.
            return entry == null ? null : (Certificate[]) entry[1];
        }
        @Override public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            // For pairs generated here, chain[0] is the self-signed certificate that holds the
            // pair's public key.
            return chain == null ? null : chain[0];
        }
        @Override public Date engineGetCreationDate(String alias) {
            // No creation time is stored, so a known alias reports the time of the call.
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Replaces any entry under the alias and keeps the key and chain as passed; the
            // password is not used.
            ENTRIES.put(alias, new Object[] {key, chain});
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            // Key entries are accepted only as Key objects; encoded key bytes are refused with a
            // KeyStoreException.
            throw new KeyStoreException("Encoded keys are not imported");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            // A certificate entry is stored with a null key slot, which engineIsCertificateEntry
            // and engineGetEntry rely on.
            ENTRIES.put(alias, new Object[] {null, new Certificate[] {cert}});
        }
        @Override public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }
        @Override public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the concurrent map, whose iteration order is not
            // defined.
            return Collections.enumeration(ENTRIES.keySet());
        }
        @Override public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }
        @Override public int engineSize() {
            return ENTRIES.size();
        }
        @Override public boolean engineIsKeyEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            // Key entries and certificate entries are told apart only by whether slot 0 is null;
            // an unknown alias counts as neither.
            return entry != null && entry[0] != null;
        }
        @Override public boolean engineIsCertificateEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry != null && entry[0] == null;
        }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            // A linear scan returns the first alias whose chain starts with an equal certificate,
            // and AES entries fail the null-chain check. If two aliases match, the one returned
            // depends on the map's unspecified order.
            for (Map.Entry<String, Object[]> entry : ENTRIES.entrySet()) {
                Certificate[] chain = (Certificate[]) entry.getValue()[1];
                if (chain != null && chain[0].equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }
        /**
         * Entries exist only in ENTRIES: store writes nothing, and load, even with a null stream,
         * keeps the current entries.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {
        }
        @Override public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * Produces raw random AES keys and files each one, under the alias from the spec, as a secret
     * key entry.
     */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * engineInit replaces this with the spec's size; 256 is also used when the spec gives zero
         * or a negative size.
         */
        private int keySize = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) {
            // Initialization without a spec is refused, because without one there is no alias to
            // store the key under.
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec that lacks getKeystoreAlias or getKeySize fails inside specValue with an
            // IllegalArgumentException.
            alias = (String) specValue(params, "getKeystoreAlias");
            int size = (Integer) specValue(params, "getKeySize");
            // Example: a size of 128 gives a 16-byte key in engineGenerateKey, while a size of -1
            // falls back to 256 and gives a 32-byte key.
            keySize = size > 0 ? size : 256;
            // A null random keeps the SecureRandom created along with the generator.
            if (random != null) {
                this.random = random;
            }
        }
        @Override protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }
        @Override protected SecretKey engineGenerateKey() {
            // The bit size is divided by 8 with integer division, so any bits beyond a multiple of
            // 8 are dropped.
            byte[] bytes = new byte[keySize / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The null chain makes this a secret key entry. generateKey must follow a spec init,
            // since ConcurrentHashMap rejects the null alias with a NullPointerException.
            ENTRIES.put(alias, new Object[] {key, null});
            return key;
        }
    }

    /**
     * Shared by the EC and RSA generators. A subclass fixes the key algorithm, the JCA signature
     * algorithm with its encoded identifier, and the default parameters. initialize takes the
     * alias and parameters from the spec, and generateKeyPair creates the pair, certifies it and
     * stores it.
     */
    abstract static class PairGenerator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private final String signatureAlgorithm;
        private final byte[] signatureAlgorithmId;
        private String alias;
        private AlgorithmParameterSpec keySpec;

        PairGenerator(String algorithm, String signatureAlgorithm, byte[] signatureAlgorithmId) {
            this.algorithm = algorithm;
            this.signatureAlgorithm = signatureAlgorithm;
            this.signatureAlgorithmId = signatureAlgorithmId;
        }

        /**
         * These parameters apply when the spec brings no algorithm parameter spec of its own.
         */
        abstract AlgorithmParameterSpec defaultSpec();

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            alias = (String) specValue(params, "getKeystoreAlias");
            AlgorithmParameterSpec given = (AlgorithmParameterSpec) specValue(params, "getAlgorithmParameterSpec");
            // Parameters in the spec win; for example, an EC spec without them gets secp256r1 from
            // EcGenerator.
            keySpec = given != null ? given : defaultSpec();
        }
        @Override public KeyPair generateKeyPair() {
            try {
                // Key creation goes to a generator of the same algorithm found through the
                // installed providers, initialized with keySpec.
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                generator.initialize(keySpec);
                KeyPair pair = generator.generateKeyPair();
                Certificate certificate = selfSigned(pair);
                // The private key is stored with a one-certificate chain, so engineGetEntry
                // returns a PrivateKeyEntry for this alias.
                ENTRIES.put(alias, new Object[] {pair.getPrivate(), new Certificate[] {certificate}});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("Key pair generation failed", e);
            }
        }

        /** A self-signed X.509 v1 certificate "CN=" + alias for the pair, valid for ten years. */
        private Certificate selfSigned(KeyPair pair) throws Exception {
            // The name holds the UTF-8 text "CN=" + alias and is used as both issuer and subject,
            // which makes the certificate self-signed.
            byte[] name = seq(set(seq(der(0x06, new byte[] {0x55, 0x04, 0x03}), der(0x0c, ("CN=" + alias).getBytes("UTF-8")))));
            long now = System.currentTimeMillis();
            // Validity runs from one day (86,400,000 ms) before now to 3,650 days after now, and
            // time() writes each end.
            byte[] validity = seq(der(0x18, time(now - 86_400_000L)), der(0x18, time(now + 3_650L * 86_400_000L)));
            byte[] algorithmId = seq(der(0x06, signatureAlgorithmId));
            // With no version field, the signed part reads as version 1. The serial is the current
            // time in milliseconds as a big-endian integer, and the public key goes in as its
            // standard encoded form.
            byte[] tbs = seq(der(0x02, BigInteger.valueOf(now).toByteArray()), algorithmId, name, validity, name,
                pair.getPublic().getEncoded());
            // The signed part is signed with the pair's own private key; the matching algorithm
            // identifier sits inside tbs and is repeated after it.
            Signature signer = Signature.getInstance(signatureAlgorithm);
            signer.initSign((PrivateKey) pair.getPrivate());
            signer.update(tbs);
            byte[] signature = signer.sign();
            // A bit string's first content byte counts its unused bits; that byte stays zero here
            // because the signature is whole bytes.
            byte[] bitString = new byte[signature.length + 1];
            System.arraycopy(signature, 0, bitString, 1, signature.length);
            byte[] encoded = seq(tbs, algorithmId, der(0x03, bitString));
            // Parsing the assembled bytes checks the encoding and yields a Certificate; a
            // malformed structure throws here, and generateKeyPair wraps the exception.
            return CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(encoded));
        }

        private static byte[] time(long millis) throws Exception {
            // Formats in UTC as fourteen digits followed by Z; for example, millis 0 gives
            // "19700101000000Z".
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmmss'Z'");
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return format.format(new Date(millis)).getBytes("US-ASCII");
        }

        private static byte[] seq(byte[]... parts) {
            return der(0x30, concat(parts));
        }

        private static byte[] set(byte[]... parts) {
            return der(0x31, concat(parts));
        }

        private static byte[] concat(byte[]... parts) {
            // Joins the parts byte for byte in order, so seq and set wrap already encoded elements
            // without encoding them again.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                out.write(part, 0, part.length);
            }
            return out.toByteArray();
        }

        private static byte[] der(int tag, byte[] content) {
            // Writes one element as its tag, then its length, then its content.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            int length = content.length;
            // Lengths below 128 take a single byte; for example, 5 content bytes give the tag,
            // then 0x05, then the content.
            if (length < 0x80) {
                out.write(length);
            } else {
                // Longer lengths use the long form: 0x80 plus the count of length bytes, followed
                // by the big-endian length. toByteArray may add a leading zero sign byte, which
                // offset skips. For example, 200 yields {0x00, 0xC8} and is written 0x81 0xC8; 300
                // yields {0x01, 0x2C} and is written 0x82 0x01 0x2C.
                byte[] lengthBytes = BigInteger.valueOf(length).toByteArray();
                int offset = lengthBytes[0] == 0 ? 1 : 0;
                out.write(0x80 | (lengthBytes.length - offset));
                out.write(lengthBytes, offset, lengthBytes.length - offset);
            }
            out.write(content, 0, content.length);
            return out.toByteArray();
        }
    }

    public static final class EcGenerator extends PairGenerator {
        public EcGenerator() {
            // ecdsa-with-SHA256 (1.2.840.10045.4.3.2)
            super("EC", "SHA256withECDSA", new byte[] {0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02});
        }
        @Override AlgorithmParameterSpec defaultSpec() {
            // Used when the spec gives no parameters: the named curve secp256r1.
            return new ECGenParameterSpec("secp256r1");
        }
    }

    public static final class RsaGenerator extends PairGenerator {
        public RsaGenerator() {
            // sha256WithRSAEncryption (1.2.840.113549.1.1.11)
            super("RSA", "SHA256withRSA", new byte[] {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b});
        }
        @Override AlgorithmParameterSpec defaultSpec() {
            // Used when the spec gives no parameters: 2048-bit keys with public exponent F4
            // (65537).
            return new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);
        }
    }
}
