/*
 * Holds a certificate's raw bytes and writes them as a two-byte length prefix followed by the
 * bytes, while reading them back through ByteReader2.readFully. A record counts as enabled only
 * when it holds at least one byte. Equality compares the byte contents, and hashCode is computed
 * from the same bytes, so two equal records always hash alike.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CertificateRecord extends AbstractEnabledCheck {
    protected byte[] certificate = new byte[0];

    @Override
    public void write(final DataOutputStream output) throws IOException {
        byte[] vbytes = this.certificate;
        output.writeShort(vbytes.length);
        output.write(vbytes);
    }

    @Override
    public void read(DataInputStream input) throws IOException {
        this.certificate = ByteReader2.readFully(input);
    }

    @Override
    public boolean isEnabled() {
        byte[] a = this.certificate;
        // The null check covers a record built through the one-argument constructor with null.
        return a != null && a.length > 0;
    }

    public final byte[] getCertificate() {
        return this.certificate;
    }

    public CertificateRecord() {

    }

    public CertificateRecord(byte[] certificate) {
        // The array is stored without copying, so later changes to the caller's array show through
        // this record.
        this.certificate = certificate;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a CertificateRecord.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CertificateRecord other = (CertificateRecord) obj;
        if (!ByteArrays.arrayEquals(this.certificate, other.certificate)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        byte[] a = this.certificate;
        int hash = 0;
        for (int i = 0; i < a.length; i++) {
            // Bytes are sign-extended before shifting: for bytes {1, 2} this gives 1<<0 + 2<<1 =
            // 5, so hashCode returns 586, and an empty array returns 581.
            hash += (int) a[i] << (i % 4);
        }
        return 581 + hash;
    }

    @Override
    public String toString() {
        // The bytes are shown in hex so the certificate's contents can be read in logs.
        return "KeyDERX509Certificate{"
                + "certificate=" + HexUtils.toHex(this.certificate)
                + '}';
    }
}
