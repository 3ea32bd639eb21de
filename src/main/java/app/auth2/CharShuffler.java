package app.auth2;

public final class CharShuffler {
   // Chars whose bit in the mask is set fill the first four slots; the rest follow from index 4.
   public static char[] permute(long mask, char[] chars) {
      int length = chars.length;
      char[] result = new char[length];
      int tail = 4;
      int head = 0;

      for(int i = 0; i < chars.length; ++i) {
         // Once tail reaches the end, the remaining chars go to the head regardless of the mask.
         // For example, with 4 chars and mask 0 they fill slots 0 to 3 in order.
         if((mask >>> i & 1L) == 1L && head < 4 || tail >= length) {
            result[head] = chars[i];
            ++head;
         } else {
            result[tail] = chars[i];
            ++tail;
         }
      }

      return result;
   }
}
