package app.auth2;

/**
 * <p>
 * Used to decode URL and filename friendly Base64 data. Uses the '-' and the '_' characters rather
 * than the '+' and the '/' characters used in standard Base64 encoding.
 */
public final class UrlSafeBase64Codec extends Base64Codec {
    public UrlSafeBase64Codec() {
        byte[] table = this.encodingTable;
        // Overwrites the last two entries of the inherited encoding table.
        table[table.length - 2] = '-';
        table[table.length - 1] = '_';
        this.padding = '.';
        // Rebuilt after the changes so decoding matches the altered alphabet.
        initDecodingTable();
    }
}
