package app.auth2;

/**
 * A stored record of the message store: its name, content, extras, metadata and flags.
 */
public final class TypeVisitor {
    /**
     * The name the record is stored under.
     */
    public String key;
    public byte[] data;
    public byte[] extras;
    public byte[] metadata;
    public int flags;
    /**
     * The layout of data; records written before the layout had a number have 263.
     */
    public int format;
}
