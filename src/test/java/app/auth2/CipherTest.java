/*
 * Compares the package's SHA digests, AES-GCM session sealing, AES-CBC transform and RSA signer
 * with the JDK's results for the same key and input. The sealed form is a 12-byte nonce followed
 * by bytes identical to the JDK's GCM output. The same CipherFactory.create call gives the GCM
 * bytes for a 12-byte nonce and the CBC bytes for a 16-byte IV.
 */
package app.auth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The package's own digests and ciphers against the JDK's result for the same key and input.
 */
public class CipherTest {
    /**
     * 32 bytes: the whole array is the GCM key, and cbcTransformMatchesTheJdk splits it into a
     * 16-byte key and a 16-byte IV.
     */
    private static final byte[] KEY = HexUtils.fromHex("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f");
    /**
     * 68 bytes: longer than one 64-byte SHA-1 block and not a multiple of the 16-byte AES block,
     * so CBC padding is exercised.
     */
    private static final byte[] INPUT = "The quick brown fox jumps over the lazy dog, twice over the lazy dog".getBytes();

    @Test
    public void digestsMatchTheJdk() throws Exception {
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(INPUT), digest(new Sha1Digest(), INPUT));
        assertArrayEquals(MessageDigest.getInstance("SHA-512").digest(INPUT), digest(new Sha512Digest(), INPUT));
        // 200 zero bytes fill three 64-byte SHA-1 blocks and leave 8 bytes in a partial fourth.
        byte[] block = new byte[200];
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(block), digest(new Sha1Digest(), block));
    }

    @Test
    public void gcmSealMatchesTheJdkAndATamperedTagIsRefused() throws Exception {
        SessionCipher session = new SessionCipher(KEY);
        byte[] sealed = session.seal(INPUT);
        // The first 12 sealed bytes are the nonce; passing it to the JDK makes the JDK produce the
        // same ciphertext and tag.
        byte[] nonce = ByteArrays.subBytes(sealed, 0, 12);
        Cipher jdk = Cipher.getInstance("AES/GCM/NoPadding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, nonce));
        byte[] jdkSealed = jdk.doFinal(INPUT);
        assertArrayEquals(jdkSealed, ByteArrays.subBytesFrom(sealed, 12));
        assertArrayEquals(jdkSealed, CipherFactory.create(1, CipherMode.ENCRYPT, new ByteBlob(KEY), nonce).process(INPUT, INPUT.length));
        assertArrayEquals(INPUT, session.open(sealed));

        // Flips one bit of the last byte, which lies in the tag, so open must throw ProtocolError.
        sealed[sealed.length - 1] ^= 0x01;
        try {
            session.open(sealed);
            fail("tampered GCM tag accepted");
        } catch (ProtocolError expected) {
        }
    }

    @Test
    public void cbcTransformMatchesTheJdk() throws Exception {
        byte[] key = ByteArrays.subBytes(KEY, 0, 16);
        byte[] iv = ByteArrays.subBytesFrom(KEY, 16);
        Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // true encrypts and false decrypts; the result must match PKCS5-padded AES-CBC, here 80
        // bytes for the 68-byte input.
        byte[] encrypted = CipherUtils.transform(true, key, iv, INPUT);
        assertArrayEquals(jdk.doFinal(INPUT), encrypted);
        assertArrayEquals(encrypted, CipherFactory.create(1, CipherMode.ENCRYPT, new ByteBlob(key), iv).process(INPUT, INPUT.length));
        assertArrayEquals(INPUT, CipherUtils.transform(false, key, iv, encrypted));
    }

    @Test
    public void rsaSignatureIsAcceptedByTheJdk() throws Exception {
        // The first member carries the public key; its modulus and generator fields serve as the
        // RSA modulus and public exponent for the JDK key below.
        ParamPair keyPair = RandomUtil.generateKeyPair(1024);
        BigIntParams publicKey = (BigIntParams) keyPair.first;
        DigestWrapper signer = new DigestWrapper(new SecureRandomSource());
        signer.init(true, keyPair.second);
        signer.update(INPUT, INPUT.length);
        byte[] signature = signer.sign();

        PublicKey jdkKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(publicKey.modulus, publicKey.generator));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(jdkKey);
        verifier.update(INPUT);
        // The JDK verifies as SHA256withRSA, so the signer must produce a signature of that
        // scheme.
        assertTrue(verifier.verify(signature));

        DigestWrapper check = new DigestWrapper(new SecureRandomSource());
        check.init(false, publicKey);
        check.update(INPUT, INPUT.length);
        assertTrue(check.verify(signature));
        signature[0] ^= 0x01;
        // The same input is fed again, so only the flipped signature byte differs from the check
        // that passed.
        check.update(INPUT, INPUT.length);
        assertTrue(!check.verify(signature));
    }

    private static byte[] digest(ByteStream digest, byte[] input) {
        digest.write(input, 0, input.length);
        // Once the input is written, available equals the digest length: 20 bytes for SHA-1 and 64
        // for SHA-512, matching the JDK arrays.
        byte[] out = new byte[digest.available()];
        digest.read(out);
        return out;
    }
}
