/*
 * Formats and normalizes parts of X.500 distinguished names. appendRdn writes one attribute as
 * "type=value", taking the short type name from a symbol table when one is present. escapeValue
 * renders labeled string values with backslash escaping and renders other values as "#" plus the
 * hex of their DER encoding. canonicalize trims and lower-cases a value, decodes a "#"-hex value
 * to its label, and collapses repeated spaces. The two array helpers copy Vector contents into
 * typed arrays.
 */
package app.auth2;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class X500NameFormatter {
   public static void appendRdn(StringBuffer buffer, PairSequence pair, Hashtable symbols) {
      // Falls back to the raw identifier when symbols has no entry for this type.
      String symbol = (String)symbols.get(pair.first);
      if(symbol != null) {
         buffer.append(symbol);
      } else {
         buffer.append(pair.first.identifier);
      }

      buffer.append('=');
      buffer.append(escapeValue(pair.second));
   }

   private static Asn1Object decodeName(String text) {
      try {
         // Drops the leading '#' and decodes the rest as hex into DER bytes to parse; a decoding
         // failure becomes IllegalStateException.
         return Asn1Object.parseFrom(HexEncoder.decode(text.substring(1)));
      } catch (IOException e) {
         StringBuilder message = new StringBuilder("unknown encoding in name: ");
         message.append(e);
         throw new IllegalStateException(message.toString());
      }
   }

   /**
    * Copies in order, and an element that is not an ObjectIdentifier throws ClassCastException.
    */
   static ObjectIdentifier[] toRdnArray(Vector vector) {
      int size = vector.size();
      ObjectIdentifier[] result = new ObjectIdentifier[size];

      for(int index = 0; index != size; ++index) {
         result[index] = (ObjectIdentifier)vector.elementAt(index);
      }

      return result;
   }

   /**
    * Keeps the first character and drops any space that directly follows another space; for
    * example, "a   b" becomes "a b". Only the space character (32) counts, so tabs are kept, and a
    * single leading or trailing space survives.
    */
   private static String collapseSpaces(String text) {
      StringBuffer buffer = new StringBuffer();
      if(text.length() != 0) {
         char previous = text.charAt(0);
         buffer.append(previous);

         for(int index = 1; index < text.length(); ++index) {
            char current = text.charAt(index);
            if(previous != 32 || current != 32) {
               buffer.append(current);
            }

            previous = current;
         }
      }

      return buffer.toString();
   }

   /**
    * Maps each byte to the char with the same unsigned value, for example 0xFF to U+00FF; here it
    * is applied to hex output, which is plain ASCII.
    */
   private static String bytesToString(byte[] bytes) {
      int length = bytes.length;
      char[] chars = new char[length];

      for(int index = 0; index != length; ++index) {
         chars[index] = (char)(bytes[index] & 255);
      }

      return new String(chars);
   }

   public static String escapeValue(Asn1Source2 value) {
      StringBuffer buffer = new StringBuffer();
      // BitString is excluded even when it is labeled, so it always takes the "#" hex form.
      if(value instanceof Labeled && !(value instanceof BitString)) {
         String label = ((Labeled)value).getLabel();
         // A label that starts with '#' (35) gets a leading backslash, so it is not read back as
         // hex-encoded; an empty label is appended as is.
         if(label.length() <= 0 || label.charAt(0) != 35) {
            buffer.append(label);
         } else {
            buffer.append("\\".concat(label));
         }
      } else {
         try {
            buffer.append((new StringBuilder("#")).append(bytesToString(HexEncoder.encode(value.toAsn1Object().getEncoded("DER")))).toString());
         } catch (IOException e) {
            // Raised when the value cannot produce a DER encoding.
            throw new IllegalArgumentException("Other value has no encoded form");
         }
      }

      int length = buffer.length();
      int index = 0;
      // Skips a leading "\#" added above, so that its backslash is not escaped a second time.
      if(buffer.length() >= 2 && buffer.charAt(0) == 92 && buffer.charAt(1) == 35) {
         index = 2;
      }

      for(; index != length; ++index) {
         // The escaped characters are , " \ + = < > and ;, so for example "a,b" becomes "a\,b";
         // '#' and hex digits are never escaped here.
         if(buffer.charAt(index) == 44 || buffer.charAt(index) == 34 || buffer.charAt(index) == 92 || buffer.charAt(index) == 43 || buffer.charAt(index) == 61 || buffer.charAt(index) == 60 || buffer.charAt(index) == 62 || buffer.charAt(index) == 59) {
            // step past the inserted backslash to the escaped character
            buffer.insert(index, "\\");
            ++index;
            // length grows by one to match the longer buffer, so the loop still reaches the real
            // end.
            ++length;
         }
      }

      return buffer.toString();
   }

   public static String canonicalize(String text) {
      text = StringUtil.toLowerAscii(text.trim());
      // A value starting with '#' is treated as hex DER. If it decodes to a labeled value, the
      // trimmed and lower-cased label replaces the text; otherwise the hex text itself is kept.
      if(text.length() > 0 && text.charAt(0) == 35) {
         Asn1Object decoded = decodeName(text);
         if(decoded instanceof Labeled) {
            text = StringUtil.toLowerAscii(((Labeled)decoded).getLabel().trim());
         }
      }

      return collapseSpaces(text);
   }

   /**
    * Copies in order, and an element that is not a String throws ClassCastException.
    */
   static String[] toStringArray(Vector vector) {
      int size = vector.size();
      String[] result = new String[size];

      for(int index = 0; index != size; ++index) {
         result[index] = (String)vector.elementAt(index);
      }

      return result;
   }
}
