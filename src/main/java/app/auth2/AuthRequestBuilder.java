/*
 * Builds a StructuredName one entry at a time. Each addParam call converts its values through the
 * schema, pairs them with their identifiers, and appends them as one NameEntry. build then copies
 * the entries into an array in the order they were added.
 */
package app.auth2;

import java.util.Vector;

public final class AuthRequestBuilder {
   public NameSchema schema;
   public Vector elements = new Vector<>();

   public AuthRequestBuilder(NameSchema schema) {
      this.schema = schema;
   }

   /**
    * identifiers and values are paired by index and must be the same length; any mismatch throws
    * ArrayIndexOutOfBoundsException. The method returns this so calls can be chained.
    */
   public final AuthRequestBuilder addParam(ObjectIdentifier[] identifiers, String[] values) {
      int count = values.length;
      Asn1Source2[] converted = new Asn1Source2[count];

      for (int index = 0; index != count; index++) {
         converted[index] = this.schema.toValue(identifiers[index], values[index]);
      }

      PairSequence[] pairs = new PairSequence[identifiers.length];

      for (int index = 0; index != identifiers.length; index++) {
         pairs[index] = new PairSequence(identifiers[index], converted[index]);
      }

      this.elements.addElement(new NameEntry(pairs));
      return this;
   }

   public final StructuredName build() {
      int size = this.elements.size();
      NameEntry[] entries = new NameEntry[size];

      for (int index = 0; index != size; index++) {
         entries[index] = (NameEntry) this.elements.elementAt(index);
      }

      return new StructuredName(this.schema, entries);
   }
}
