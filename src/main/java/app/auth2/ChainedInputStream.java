/*
 * Joins the streams handed out by an Asn1Source into one InputStream. The first read pulls the
 * first StreamSource. Each time the current stream reaches end of data, the next source is opened,
 * until next() returns null.
 */
package app.auth2;

import java.io.IOException;
import java.io.InputStream;

// Reads the streams handed out by the source one after another as a single stream.
final class ChainedInputStream extends InputStream {

    private final Asn1Source s;
    private InputStream si;
    /**
     * Set false once the first source is opened. With si null after that, it marks the chain as
     * finished, so later reads return -1 without calling next() again.
     */
    private boolean first = true;

    ChainedInputStream(Asn1Source s) {
        this.s = s;
    }

    @Override
    public final int read() throws IOException {
        if (si == null) {
            if (!first) return -1;
            StreamSource ss = s.next();
            if (ss == null) return -1;
            first = false;
            si = ss.openStream();
        }
        int b;
        // Loops so that an empty stream is skipped and reading goes on in the next one.
        while ((b = si.read()) < 0) {
            StreamSource ss = s.next();
            if (ss == null) {
                si = null;
                return -1;
            }
            si = ss.openStream();
        }
        return b;
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        if (si == null) {
            if (!first) return -1;
            StreamSource ss = s.next();
            if (ss == null) return -1;
            first = false;
            si = ss.openStream();
        }
        int total = 0;
        int r;
        while (true) {
            // Fills buf across stream boundaries. A len of 0 returns 0 at once, because total
            // already equals len after the first zero-length read.
            while ((r = si.read(buf, off + total, len - total)) >= 0) {
                total += r;
                if (total == len) return total;
            }
            StreamSource ss = s.next();
            if (ss == null) {
                si = null;
                // Bytes read before the chain ended are still returned; -1 comes back only when
                // none were read.
                return total > 0 ? total : -1;
            }
            si = ss.openStream();
        }
    }
}
