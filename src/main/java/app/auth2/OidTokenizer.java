/*
 * Walks a dotted OID from left to right: index marks where the next arc starts, and -1 means the
 * last arc was returned. For "1.2.840", nextToken gives "1", "2", "840", then null.
 */
package app.auth2;

/**
 * Splits a dotted OID string into its arcs.
 */
final class OidTokenizer {
    private final String oid;
    private int index = 0;

    OidTokenizer(String oid) {
        this.oid = oid;
    }

    final boolean hasMoreTokens() {
        return index != -1;
    }

    final String nextToken() {
        if (index == -1) {
            return null;
        }
        int end = oid.indexOf('.', index);
        if (end == -1) {
            String last = oid.substring(index);
            index = -1;
            return last;
        }
        String token = oid.substring(index, end);
        index = end + 1;
        return token;
    }
}
