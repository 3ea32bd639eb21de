/*
 * A message with a single bytes field, number 1, held in payload; an unset payload is
 * ByteString.EMPTY. A shared default instance is built and frozen in the static block, and it
 * seeds builders, parseFrom and the parser returned for GET_PARSER. dynamicMethod answers the base
 * class's requests by kind: new instances, the default, builders, field visiting and stream
 * merging. getSerializedSize and writeTo treat an empty payload as absent, so such a message
 * serializes to zero bytes. Most calls also update the shared tickA and tickB statics.
 */
package app.auth2;

import java.io.IOException;

public final class BytesMessage extends GeneratedMessage<BytesMessage, BytesMessage.Builder> implements ConfigProvider {
    /**
     * An empty payload counts as not set, so getSerializedSize returns 0 and writeTo writes
     * nothing.
     */
    private ByteString payload = ByteString.EMPTY;
    private static final BytesMessage defaultInstance;
    /**
     * GET_PARSER creates this lazily under double-checked locking. It is volatile so that other
     * threads see a fully built holder.
     */
    private static volatile MessageParser<BytesMessage> parser;
    // Counters perturbed on every call; only their parity is ever tested.
    private static int tickA;
    private static int tickB;

    public static final class Builder extends GeneratedMessage.MessageBuilder<BytesMessage, BytesMessage.Builder> implements ConfigProvider {
        /**
         * The byte argument is ignored. It only gives a second signature that delegates to the
         * private constructor, which is based on the default instance.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(defaultInstance);
        }
    }

    private BytesMessage() {
    }

    static {
        tickA = 0;
        tickB = 1;
        BytesMessage instance = new BytesMessage();
        defaultInstance = instance;
        instance.makeImmutable();
        tickB = (tickA + 125) % 128;
        int parity = tickB % 2;
    }

    public static BytesMessage parseFrom(ByteString data) throws ProtocolException {
        int i = (tickB + 115) % 128;
        tickA = i;
        int i2 = i % 2;
        // Parsing starts from the shared default instance. A ProtocolException it raises reaches
        // the caller unchanged.
        BytesMessage message = GeneratedMessage.parseFromInternal(defaultInstance, data);
        tickB = (tickA + 71) % 128;
        if ((tickB % 2 == 0 ? 15 : 99) == 99) {
            return message;
        }
        throw null;
    }

    public final ByteString getPayload() {
        tickB = (tickA + 47) % 128;
        int i = tickB % 2;
        ByteString current = this.payload;
        tickA = (tickB + 73) % 128;
        int i2 = tickA % 2;
        return current;
    }

    @Override
    public final int getSerializedSize() {
        tickB = (tickA + 87) % 128;
        int parity = tickB % 2;
        // A memoizedSize of -1 means the size has not been computed yet. The result is cached in
        // that field, so later calls return it directly.
        int i = this.memoizedSize;
        if (i == -1) {
            i = 0;
            if (!this.payload.isEmpty()) {
                tickB = (tickA + 117) % 128;
                int i2 = tickB % 2;
                // Covers the tag, the length prefix and the payload bytes of field 1, as computed
                // by CodedOutput.
                i = CodedOutput.computeBytesSize(1, this.payload);
            }
            this.memoizedSize = i;
            tickB = (tickA + 19) % 128;
            if ((tickB % 2 == 0 ? '\'' : 'N') == 'N') {
                return i;
            }
            int trap = 93 / 0;
            return i;
        }
        return i;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Returns early for an empty payload, which matches the zero size reported by
        // getSerializedSize.
        if (this.payload.isEmpty()) {
            return;
        }
        tickA = (tickB + 57) % 128;
        int i = tickA % 2;
        output.writeBytes(1, this.payload);
        tickA = (tickB + 89) % 128;
        int i2 = tickA % 2;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BytesMessage();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case BUILD_MESSAGE_INFO:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                BytesMessage other = (BytesMessage) arg1;
                ByteString current = this.payload;
                ByteString empty = ByteString.EMPTY;
                // Presence is judged by reference against ByteString.EMPTY rather than by isEmpty.
                // A different zero-length ByteString instance therefore counts as present.
                boolean hasCurrent = current != empty;
                ByteString otherPayload = other.payload;
                this.payload = visitor.visitByteString(hasCurrent, current, otherPayload != empty, otherPayload);
                GeneratedMessage.FieldInfo fieldInfo = GeneratedMessage.FieldInfo.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInput input = (CodedInput) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated field 1
                            // overwrites payload, so the last one wins. Tag 0, or skipField
                            // returning false for an unknown tag, ends the loop.
                            if (readTag == 10) {
                                this.payload = input.readBytes();
                                continue;
                            }
                            if (input.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (ProtocolException e) {
                        // The partly filled message is attached as the cause. The exception is
                        // then wrapped unchecked because dynamicMethod declares no checked
                        // exceptions.
                        e.cause = this;
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures are converted into a ProtocolException with the same
                        // message, so callers handle a single error type.
                        ProtocolException wrapped = new ProtocolException(e.getMessage());
                        wrapped.cause = this;
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            case MAKE_IMMUTABLE:
                break;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (BytesMessage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceHolder<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and MAKE_IMMUTABLE reach this line, so they return the default
        // instance rather than this.
        return defaultInstance;
    }
}
