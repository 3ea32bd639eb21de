/*
 * A growable queue between a producer calling append and a reader calling read, with every method
 * synchronized on the stream. append wakes readers with notifyAll; read waits while the queue is
 * empty, and close makes empty reads return -1.
 */
package app.auth2;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input of a logical connection of the secure socket: the bytes its frames bring are appended
 * and read in order; a read waits until bytes come or the stream is closed.
 */
final class ByteQueueStream extends InputStream {
    private byte[] buffer = new byte[256];
    private int start;
    private int end;
    private boolean closed;

    synchronized void append(byte[] bytes, int length) {
        // On overflow the unread bytes move to the front of a larger array: with 256 bytes, start
        // 200, end 250 and 100 more, the new array has max(512, 150) = 512 bytes, the 50 unread
        // ones go first and end becomes 150.
        if (end + length > buffer.length) {
            byte[] grown = new byte[Math.max(buffer.length * 2, end - start + length)];
            System.arraycopy(buffer, start, grown, 0, end - start);
            end -= start;
            start = 0;
            buffer = grown;
        }
        System.arraycopy(bytes, 0, buffer, end, length);
        end += length;
        notifyAll();
    }

    @Override
    public synchronized int read() throws IOException {
        while (start == end) {
            // close is looked at only when the queue is empty, so bytes appended before close are
            // still read.
            if (closed) {
                return -1;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IOException("Interrupted");
            }
        }
        return buffer[start++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        // Only the first byte waits; the rest takes whatever is queued, so fewer than len bytes
        // may come back.
        int first = read();
        if (first == -1) {
            return -1;
        }
        b[off] = (byte) first;
        int n = Math.min(len - 1, end - start);
        System.arraycopy(buffer, start, b, off + 1, n);
        start += n;
        return n + 1;
    }

    @Override
    public synchronized int available() {
        return end - start;
    }

    @Override
    public synchronized void close() {
        closed = true;
        notifyAll();
    }
}
