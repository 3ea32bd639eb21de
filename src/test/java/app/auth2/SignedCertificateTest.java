/*
 * Builds one self-signed RSA certificate for the whole class with the DER helpers at the bottom,
 * each of which writes a single element through DerOutputStream into a fresh buffer. The JDK must
 * parse and verify that certificate, and SignedCertificate must read the same fields and signature
 * result from it. A flipped signature bit, cut-off bytes, an overlong length and an unterminated
 * object identifier must be refused or marked invalid. ASN.1 objects must re-encode byte for byte,
 * and PkcsSigner's request must carry a signature the JDK verifies.
 */
package app.auth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A self-signed certificate written with DerOutputStream and signed by the JDK: the JDK must
 * accept the encoding, and SignedCertificate must read it back and check its signature.
 */
public class SignedCertificateTest {
    /**
     * Made once in makeCertificate and shared by every test, so a test that changes bytes works on
     * a copy.
     */
    private static KeyPair keyPair;
    private static byte[] certificate;

    @BeforeClass
    public static void makeCertificate() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();

        // The same algorithm element goes inside tbs and after it, because X.509 requires the two
        // to match.
        byte[] algorithm = sequence(oid("1.2.840.113549.1.1.11"), nullValue());
        byte[] name = sequence(set(sequence(oid("2.5.4.3"), tagged(0x13, "Test Root".getBytes("US-ASCII")))));
        byte[] validity = sequence(tagged(0x17, "200101000000Z".getBytes("US-ASCII")), tagged(0x17, "491231235959Z".getBytes("US-ASCII")));
        byte[] basicConstraints = sequence(oid("2.5.29.19"), tagged(0x01, new byte[]{(byte) 0xff}), octets(sequence(tagged(0x01, new byte[]{(byte) 0xff}))));
        byte[] keyUsage = sequence(oid("2.5.29.15"), octets(tagged(0x03, new byte[]{0x01, 0x06})));
        // The explicit [0] tag holds 2, which X.509 reads as version 3, as asserted below. The
        // name serves as both issuer and subject, and the key's own getEncoded supplies the
        // subject public key info.
        byte[] tbs = sequence(
                tagged(0xa0, integer(BigInteger.valueOf(2))),
                integer(BigInteger.valueOf(4242)),
                algorithm,
                name,
                validity,
                name,
                keyPair.getPublic().getEncoded(),
                tagged(0xa3, sequence(basicConstraints, keyUsage)));
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(tbs);
        // The signature covers exactly the tbs bytes and is the last element, so the final bytes
        // of certificate belong to it.
        certificate = sequence(tbs, algorithm, bitString(signer.sign()));
    }

    @Test
    public void derRoundTripOfAJdkCheckedCertificate() throws Exception {
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate));
        // verify throws if the signature does not match, so getting past it shows the JDK accepts
        // the handwritten encoding.
        jdk.verify(keyPair.getPublic());

        SignedCertificate read = new SignedCertificate(new ByteArrayInputStream(certificate), true);
        assertTrue(read.signatureValid);
        assertTrue(read.signatureChecked);
        assertEquals("Test Root", read.commonName);
        assertEquals(BigInteger.valueOf(4242), read.serialNumber);
        assertEquals(3, read.tbsCertificate.version);
        assertEquals(jdk.getNotAfter(), read.tbsCertificate.notAfter);
        assertEquals(((RSAPublicKey) keyPair.getPublic()).getModulus(), read.publicKey.modulus);
        assertEquals(jdk.getSerialNumber(), read.serialNumber);
    }

    @Test
    public void alteredSignatureIsNotValid() throws Exception {
        byte[] altered = certificate.clone();
        // Index length-5 falls inside the signature bits at the end, so flipping its low bit
        // leaves the structure readable but the signature wrong.
        altered[altered.length - 5] ^= 0x01;
        SignedCertificate read;
        // Refusing the altered bytes outright also passes; a certificate that is read must report
        // its signature as not valid.
        try {
            read = new SignedCertificate(new ByteArrayInputStream(altered), false);
        } catch (Exception refused) {
            return;
        }
        assertFalse(read.signatureValid);
    }

    @Test
    public void truncatedOrOverlongDerIsRefused() {
        // Ten bytes short, the outer sequence declares more content than the stream holds.
        byte[] truncated = new byte[certificate.length - 10];
        System.arraycopy(certificate, 0, truncated, 0, truncated.length);
        // fail throws an AssertionError, which catch Exception lets through; any other exception
        // must be an IOException.
        try {
            new SignedCertificate(new ByteArrayInputStream(truncated));
            fail("truncated certificate accepted");
        } catch (Exception expected) {
            assertTrue(expected instanceof IOException);
        }
        try {
            // 0x85 after the sequence tag announces five length octets, which must be refused.
            new Asn1StreamParser(new ByteArrayInputStream(new byte[]{0x30, (byte) 0x85, 1, 0, 0, 0, 0})).readObject(true);
            fail("five length octets accepted");
        } catch (IOException expected) {
        }
        try {
            // The last content byte has its high bit set, so the base-128 subidentifier never ends
            // within the two declared bytes.
            Asn1Object.parseFrom(new byte[]{0x06, 0x02, 0x2a, (byte) 0x86});
            fail("unterminated object identifier accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void asn1ObjectsRoundTripThroughTheirDerEncoding() throws Exception {
        Asn1Encodables members = new Asn1Encodables();
        members.add(new ObjectIdentifier("1.2.840.113549.1.1.11"));
        // -129 in two's complement is the two bytes 0xff 0x7f, which must encode the same as
        // writeInteger(-129).
        members.add(new ByteArrayBase(BigInteger.valueOf(-129).toByteArray()));
        members.add(new StringValue2("Test Root"));
        // Expected below as tag 0xa3, a constructed context tag 3 wrapping the whole octet string
        // encoding.
        members.add(new SecretDataEncoder(true, 3, new OctetStringPrimitive(new byte[]{1, 2})));
        members.add(Asn1Null.INSTANCE);
        DerSequence2 sequence = new DerSequence2(members);
        byte[] der = sequence.getEncoded("DER");

        assertArrayEquals(sequence(oid("1.2.840.113549.1.1.11"), integer(BigInteger.valueOf(-129)),
                tagged(0x13, "Test Root".getBytes("US-ASCII")), tagged(0xa3, octets(new byte[]{1, 2})), nullValue()), der);
        // Parsing the output must give an object equal to the sequence, and encoding that object
        // again must give the same bytes.
        Asn1Object read = Asn1Object.parseFrom(der);
        assertEquals(sequence, read);
        assertArrayEquals(der, read.getEncoded("DER"));

        StructuredName name = new AuthRequestBuilder((identifier, value) -> new StringValue2(value))
                .addParam(new ObjectIdentifier[]{new ObjectIdentifier("2.5.4.3")}, new String[]{"Test Root"})
                .build();
        assertEquals("CN=Test Root", new javax.security.auth.x500.X500Principal(name.getEncoded("DER")).getName());
    }

    @Test
    public void certificateRequestCarriesAJdkVerifiableSignature() throws Exception {
        ParamPair keyPair = RandomUtil.generateKeyPair(1024);
        byte[] subject = sequence(set(sequence(oid("2.5.4.3"), tagged(0x13, "Device".getBytes("US-ASCII")))));
        byte[] request = PkcsSigner.createRequest(subject, keyPair, new BigInteger[]{BigInteger.valueOf(4242)});

        // Read this way, the request yields three parts as raw bytes: the signed info first and
        // the signature third.
        Vector parts = (Vector) new Asn1StreamParser(new ByteArrayInputStream(request)).readObject(false);
        assertEquals(3, parts.size());
        byte[] info = (byte[]) parts.elementAt(0);
        Vector fields = (Vector) new Asn1StreamParser(new ByteArrayInputStream(info)).readObject(true);
        assertEquals(BigInteger.ZERO, fields.elementAt(0));
        // publicKeyInfo turns the pair's first element into bytes that X509EncodedKeySpec accepts,
        // so the JDK can check the signature with that key.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(PkcsSigner.publicKeyInfo((BigIntParams) keyPair.first)));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey);
        verifier.update(info);
        // The signature must verify over exactly the info bytes taken from the request.
        assertTrue(verifier.verify((byte[]) new Asn1StreamParser(new ByteArrayInputStream((byte[]) parts.elementAt(2))).readObject(true)));
    }

    static byte[] tagged(int tag, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeTagged(tag, content);
        return bytes.toByteArray();
    }

    /**
     * Members are joined first so that the single length written covers all of them.
     */
    static byte[] sequence(byte[]... members) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] member : members) {
            content.write(member);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeSequence(content.toByteArray());
        return bytes.toByteArray();
    }

    static byte[] set(byte[] member) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeSet(member);
        return bytes.toByteArray();
    }

    static byte[] oid(String oid) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeObjectIdentifier(oid);
        return bytes.toByteArray();
    }

    static byte[] integer(BigInteger value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeInteger(value);
        return bytes.toByteArray();
    }

    static byte[] octets(byte[] value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeOctetString(value);
        return bytes.toByteArray();
    }

    static byte[] bitString(byte[] value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeBitString(value);
        return bytes.toByteArray();
    }

    static byte[] nullValue() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeNull();
        return bytes.toByteArray();
    }
}
