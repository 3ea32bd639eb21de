package app.auth2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A connection that can also open a raw output stream, or one wrapped for writing Java primitive
 * data.
 */
public interface DataStreamOpener extends ConfigurableConnection {
   DataOutputStream openDataOutput() throws IOException;

   OutputStream openOutput() throws IOException;
}
