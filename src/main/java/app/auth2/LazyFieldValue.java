/*
 * Holds a message value that may stay as raw bytes until first requested. getValue2 parses those
 * bytes on first use with the default instance's parser and keeps the result. replaceValue sets a
 * value directly and drops any pending bytes.
 */
package app.auth2;

public class LazyFieldValue {
    private static final ExtensionRegistry defaultRegistry = ExtensionRegistry.getInstance();
    private ByteString delayedBytes;
    private ExtensionRegistry registry;
    protected volatile EncodableRecord value;
    private volatile ByteString valueBytes;

    private void ensureValue(EncodableRecord defaultInstance) {
        // The value field is volatile, so this unlocked read sees a fully set value. The second
        // check inside the lock stops two threads from both parsing.
        if (this.value != null) {
            return;
        }
        synchronized (this) {
            if (this.value != null) {
                return;
            }
            try {
                if (this.delayedBytes != null) {
                    this.value = (EncodableRecord) defaultInstance.getParser().parseFrom(this.delayedBytes, this.registry);
                    this.valueBytes = this.delayedBytes;
                } else {
                    this.value = defaultInstance;
                    this.valueBytes = ByteString.EMPTY;
                }
            } catch (ProtocolException e) {
                this.value = defaultInstance;
                this.valueBytes = ByteString.EMPTY;
            }
        }
    }

    /**
     * Returns the earlier value, which is null if none was resolved yet. After replaceValue(null),
     * the next getValue2 finds no bytes and returns the default instance.
     */
    public final EncodableRecord replaceValue(EncodableRecord newValue) {
        EncodableRecord previous = this.value;
        this.delayedBytes = null;
        this.valueBytes = null;
        this.value = newValue;
        return previous;
    }

    public final EncodableRecord getValue2(EncodableRecord defaultInstance) {
        ensureValue(defaultInstance);
        return this.value;
    }
}
