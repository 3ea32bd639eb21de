/*
 * Mutable holder of message header fields with public access and no behaviour; every field starts
 * at its Java default.
 */
package app.auth2;

public final class MessageHeader {
    public boolean compressed;
    public byte[] signature;
    public byte flags;
    public long expiry;
    public String label;
    public byte[] payload;
    public long deadline;
    public int maxRetries;
    public int retryCount;
    public int sequence;
    public long timestamp;
}
