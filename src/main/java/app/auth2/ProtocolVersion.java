package app.auth2;

/**
 * The protocol version a message carries ("protocol_version"), e.g. "1.6".
 */
public final class ProtocolVersion {
    private final int[] parts;
    private final String text;

    /**
     * Reads a dotted version such as "1.6"; a part that is not a number counts as 0.
     */
    public ProtocolVersion(String text) {
        this.text = text;
        String[] pieces = text.split("\\.");
        this.parts = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            try {
                this.parts[i] = Integer.parseInt(pieces[i].trim());
            } catch (NumberFormatException e) {
                this.parts[i] = 0;
            }
        }
    }

    /**
     * Compares part by part; a missing part counts as 0, so "1" equals "1.0".
     */
    public boolean isAtLeast(ProtocolVersion other) {
        return compareTo(other) >= 0;
    }

    private int compareTo(ProtocolVersion other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtocolVersion && compareTo((ProtocolVersion) o) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int last = parts.length;
        while (last > 0 && parts[last - 1] == 0) {
            last--;
        }
        for (int i = 0; i < last; i++) {
            hash = hash * 31 + parts[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return text;
    }
}
