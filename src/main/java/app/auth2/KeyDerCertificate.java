/*
 * Certificate record that also carries a key entry, which is serialized after the certificate
 * bytes through the KeySerializers registry. The record counts as enabled only when both the
 * record and its key are enabled. Equality and hashing cover the certificate bytes and the key.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Pairs certificate bytes with a key entry. The key defaults to a new KeyParams.
 */
public class KeyDerCertificate extends CertificateRecord {
   protected AbstractEnabledCheck key = new KeyParams();

   public KeyDerCertificate() {
   }

   @Override
   public final void write(DataOutputStream stream) throws IOException {
      super.write(stream);
      KeySerializers.registry.writeExternalizable(stream, this.key);
   }

   @Override
   public final void read(DataInputStream stream) throws IOException {
      // Reads in the same order that write uses: superclass fields first, then the key.
      super.read(stream);
      this.key = (AbstractEnabledCheck)KeySerializers.registry.readExternalizable(stream);
   }

   @Override
   public final boolean isEnabled() {
      return super.isEnabled() && this.key.isEnabled();
   }

   public final AbstractEnabledCheck getKey() {
      return this.key;
   }

   @Override
   public boolean equals(Object o) {
      if(o == null) {
         return false;
      }

      Class otherClass = o.getClass();
      // Requires an exact class match, so an instance of a subclass never equals a
      // KeyDerCertificate.
      if(KeyDerCertificate.class != otherClass) {
         return false;
      }

      KeyDerCertificate other = (KeyDerCertificate)o;
      if(!ByteArrays.arrayEquals(this.certificate, other.certificate)) {
         return false;
      }

      AbstractEnabledCheck key = this.key;
      AbstractEnabledCheck otherKey = other.key;
      return key == otherKey || key != null && key.equals(otherKey);
   }

   @Override
   public int hashCode() {
      byte[] certificate = this.certificate;
      int sum = 0;

      // Each byte, sign included, is shifted left by its index modulo 4. For bytes {1, 1} the sum
      // is 1 + 2 = 3, and the result is (213 + 3) * 71 plus the key hash. The certificate must be
      // non-null.
      for(int index = 0; index < certificate.length; ++index) {
         sum += certificate[index] << index % 4;
      }

      AbstractEnabledCheck key = this.key;
      return (213 + sum) * 71 + (key != null ? key.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "KeyDERX509CertificateWithPrivateKey{certificate=" + HexUtils.toHex(this.certificate) + ", privateKey=" + this.key + '}';
   }

   /**
    * The key may be null here; equals and hashCode tolerate that, but isEnabled needs a non-null
    * key.
    */
   public KeyDerCertificate(byte[] certificate, AbstractEnabledCheck key) {
      super(certificate);
      this.key = key;
   }
}
