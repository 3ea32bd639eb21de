package app.auth2;

/**
 * Writes one field of a message's text form: the indent, the field name and the value.
 */
final class FieldWriter {
    private FieldWriter() {
    }

    static void append(StringBuilder sb, int indent, String name, Object value) {
        sb.append('\n');
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append(name);
        if (value instanceof String) {
            sb.append(": \"").append(value).append('"');
        } else if (value instanceof ByteString) {
            sb.append(": \"").append(((ByteString) value).toStringUtf8()).append('"');
        } else {
            sb.append(": ").append(value);
        }
    }
}
