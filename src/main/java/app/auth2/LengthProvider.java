/*
 * Single-method interface for anything that reports an int length.
 */
package app.auth2;

public interface LengthProvider {
   int getLength();
}
