/*
 * Splits a string into trimmed tokens at a separator, which is a comma unless one is given. Double
 * quotes and backslash escapes protect separators inside a token. Each nextToken call resumes one
 * character after the point where the previous call stopped.
 */
package app.auth2;

final class QuotedTokenizer {
   private StringBuffer buffer = new StringBuffer();
   private String source;
   private int position;
   private char separator;

   public QuotedTokenizer(String source) {
      this(source, ',');
   }

   public QuotedTokenizer(String source, char separator) {
      this.source = source;
      // Starting at -1 makes the first token begin at index 0.
      this.position = -1;
      this.separator = separator;
   }

   public final String nextToken() {
      if(this.position == this.source.length()) {
         return null;
      }

      int index = this.position + 1;
      this.buffer.setLength(0);
      boolean escaped = false;
      boolean quoted = false;

      for(; index != this.source.length(); ++index) {
         char current = this.source.charAt(index);
         // An unescaped quote only toggles quoting and is dropped, while a quote after a backslash
         // is kept.
         if(current == '"') {
            if(!escaped) {
               quoted = !quoted;
            } else {
               this.buffer.append(current);
            }
         } else {
            if(!escaped && !quoted) {
               // Outside quotes, a lone backslash is dropped and escapes the next character.
               if(current == '\\') {
                  escaped = true;
                  continue;
               }

               if(current != this.separator) {
                  this.buffer.append(current);
                  continue;
               }

               break;
            }

            // Keep '#' after '=' and '+' escaped inside escaped or quoted text.
            if(current == '#' && this.buffer.length() > 0 && this.buffer.charAt(this.buffer.length() - 1) == '=' || current == '+' && this.separator != '+') {
               this.buffer.append('\\');
            }

            this.buffer.append(current);
         }

         escaped = false;
      }

      // For "a,", the first call stops at the comma (index 1) and returns "a". The second call
      // starts at index 2, which equals the length, so it returns "" and hasMoreTokens becomes
      // false.
      this.position = index;
      return this.buffer.toString().trim();
   }

   public final boolean hasMoreTokens() {
      return this.position != this.source.length();
   }
}
