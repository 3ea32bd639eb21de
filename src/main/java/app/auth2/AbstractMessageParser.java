/*
 * Parses a record from a ByteString and refuses one whose required fields are missing. parseFrom
 * calls the private parsePartial, which reads through a CodedInput using the stream-level
 * parsePartial overload and then checks that no end-group tag was left over. Either failure throws
 * a ProtocolException whose cause field carries the partly parsed record.
 */
package app.auth2;

public abstract class AbstractMessageParser<MessageType extends EncodableRecord> implements MessageParser {
    private static final ExtensionRegistry defaultRegistry = ExtensionRegistry.getInstance();

    @Override
    public final Object parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws ProtocolException {
        MessageType messagetype = parsePartial(byteString, extensionRegistry);
        // A null result is passed through as it is; only a non-null record that reports itself
        // uninitialized is rejected.
        if (messagetype == null || messagetype.isInitialized()) {
            return messagetype;
        }
        Throwable failure;
        if (messagetype instanceof ExtendableRecord) {
            failure = new MissingFieldsException();
        } else {
            failure = new MissingFieldsException();
        }
        ProtocolException exception = new ProtocolException(failure.getMessage());
        exception.cause = messagetype;
        throw exception;
    }

    private MessageType parsePartial(ByteString data, ExtensionRegistry extensionRegistry) throws ProtocolException {
        try {
            CodedInput codedInput = data.newCodedInput();
            EncodableRecord result = (EncodableRecord) parsePartial(codedInput, extensionRegistry);
            try {
                // A nonzero last tag means parsing stopped on an end-group tag that the record did
                // not expect, so the data is malformed even though parsing returned.
                if (codedInput.lastTag != 0) {
                    throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
                }
                return (MessageType) result;
            } catch (ProtocolException e) {
                // The partial result is attached so that callers can still inspect what was read
                // before the failure.
                e.cause = result;
                throw e;
            }
        } catch (ProtocolException e2) {
            throw e2;
        }
    }
}
