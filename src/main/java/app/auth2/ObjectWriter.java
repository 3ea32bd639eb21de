/*
 * Writes values, brackets them into arrays, and flushes pending output.
 */
package app.auth2;

import java.io.IOException;

public interface ObjectWriter {
  void write(Object value) throws IOException;

  void flush();

  void startArray() throws IOException;

  void endArray() throws IOException;
}
