/*
 * Describes a serializable message that reports its encoded size, writes itself to a coded output,
 * and supplies a parser and a builder; the builder merges other instances and builds a new one.
 */
package app.auth2;

import java.io.IOException;

public interface EncodableRecord extends ConfigProvider {
   int getSerializedSize();

   MessageParser<? extends EncodableRecord> getParser();

   EncodableRecord.Builder newBuilderForType();

   void writeTo(CodedOutput output) throws IOException;

   public interface Builder extends ConfigProvider, Cloneable {
      Builder mergeFrom(EncodableRecord other);

      EncodableRecord build();
   }
}
