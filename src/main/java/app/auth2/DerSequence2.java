/*
 * Encodes an ordered collection of ASN.1 elements as a definite-length DER SEQUENCE. Both
 * encodedLength and encode rely on computeLength, which sums the elements' encoded lengths once
 * and caches the total. The cache is never reset, so the length reflects the elements present at
 * the first call.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

public final class DerSequence2 extends AbstractSequence {
   /**
    * -1 marks the length as not yet computed, since any real sum is zero or more.
    */
   private int cachedLength = -1;

   public DerSequence2() {
   }

   public DerSequence2(Asn1Encodables elements) {
      super(elements);
   }

   private int computeLength() throws IOException {
      if(this.cachedLength < 0) {
         int length = 0;

         for(Enumeration objects = this.getObjects(); objects.hasMoreElements(); length += ((Asn1Source2)objects.nextElement()).toAsn1Object().self2().encodedLength()) {
            ;
         }

         this.cachedLength = length;
      }

      return this.cachedLength;
   }

   @Override
   final int encodedLength() throws IOException {
      int length = this.computeLength();
      // The total is one tag byte, plus the bytes of the length field, plus the content; for
      // example, 10 content bytes give 1 + StreamSizes.byteLength(10) + 10.
      return StreamSizes.byteLength(length) + 1 + length;
   }

   @Override
   final void encode(Asn1OutputStream out) throws IOException {
      Asn1OutputStream nested = out.nestedStream();
      int length = this.computeLength();
      // Tag 48 (0x30) is the constructed SEQUENCE tag; the header goes to out and the elements
      // follow through the nested stream.
      out.writeTag(48);
      out.writeLength(length);

      for(Enumeration objects = this.getObjects(); objects.hasMoreElements(); nested.writeObject((Asn1Source2)objects.nextElement())) {
         ;
      }

   }
}
