/*
 * An IOException that carries a numeric code; toString renders the class name, a colon and the
 * code, then "; " and the message when one is present.
 */
package app.auth2;

import java.io.IOException;

public final class EncodingException extends IOException {
   protected final int code;

   public EncodingException(int code, String message) {
      super(message);
      this.code = code;
   }

   @Override
   public final String toString() {
      // For example, code 7 with the message "bad" gives "app.auth2.EncodingException: 7; bad",
      // and a null message gives only the prefix.
      String prefix = (new StringBuilder()).append(EncodingException.class.getName()).append(": ").append(this.code).toString();
      String message = this.getMessage();
      String result = prefix;
      if(message != null) {
         result = (new StringBuilder()).append(prefix).append("; ").append(message).toString();
      }

      return result;
   }
}
