/*
 * Holds a push packet and its wire form. A builder fills type, service id and context on a copy of
 * the frozen default instance, while parseFrom and dynamicMethod's MERGE_FROM_STREAM read all four
 * fields from bytes. getSerializedSize and writeTo skip fields at their default, so an empty
 * packet encodes to zero bytes.
 */
package app.auth2;

import java.io.IOException;

/**
 * A push message of the SDK: its type (field 1), the id of the service it is for (2, a UUID's
 * bytes), a context request for CONTEXT pushes (3) and a forward-sync message for FORWARD_SYNC
 * pushes (4). Default values are never written.
 */
public final class Packet extends GeneratedMessage<Packet, Packet.Builder> {
    private static final Packet DEFAULT_INSTANCE;
    private static final MessageParser<Packet> PARSER;
    /**
     * Kept as the raw number rather than the enum, so a value this version lacks still survives a
     * parse and re-encode.
     */
    private int typeValue;
    private ByteString serviceId = ByteString.EMPTY;
    private ByteString context = ByteString.EMPTY;
    private ByteString payload = ByteString.EMPTY;

    public enum PacketType implements ListenerRegistry.Value {
        UNKNOWN(0),
        CONTEXT(1),
        FORWARD_SYNC(2);

        private final int value;

        PacketType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * A linear search over the three constants; any other number gives null, which getType
         * maps to UNKNOWN.
         */
        static PacketType forNumber(int value) {
            for (PacketType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    static {
        // PARSER is created after DEFAULT_INSTANCE is built and frozen, because it is constructed
        // around that instance.
        DEFAULT_INSTANCE = new Packet();
        DEFAULT_INSTANCE.makeImmutable();
        PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
    }

    private Packet() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Packet parseFrom(byte[] data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The type; UNKNOWN for a number this version does not know.
     */
    public final PacketType getType() {
        PacketType type = PacketType.forNumber(typeValue);
        return type == null ? PacketType.UNKNOWN : type;
    }

    public final ByteString getServiceIdBytes() {
        return serviceId;
    }

    public final ByteString getContextBytes() {
        return context;
    }

    public final ByteString getPayload() {
        return payload;
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<Packet, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setType(PacketType type) {
            ensureMutable();
            // Stores the enum's number; UNKNOWN stores 0, which writeTo then leaves out like an
            // unset type.
            instance.typeValue = type.getNumber();
            return this;
        }

        public final Builder setServiceId(ByteString serviceId) {
            ensureMutable();
            instance.serviceId = serviceId;
            return this;
        }

        public final Builder setContext(ByteString context) {
            ensureMutable();
            instance.context = context;
            return this;
        }
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size is not cached yet; later calls return the stored total.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (typeValue != 0) {
            size += CodedOutput.computeInt32Size(1, typeValue);
        }
        if (!serviceId.isEmpty()) {
            size += CodedOutput.computeBytesSize(2, serviceId);
        }
        if (!context.isEmpty()) {
            size += CodedOutput.computeBytesSize(3, context);
        }
        if (!payload.isEmpty()) {
            size += CodedOutput.computeBytesSize(4, payload);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // The checks match getSerializedSize field for field, so the bytes written equal the size
        // reported.
        if (typeValue != 0) {
            output.writeInt32(1, typeValue);
        }
        if (!serviceId.isEmpty()) {
            output.writeBytes(2, serviceId);
        }
        if (!context.isEmpty()) {
            output.writeBytes(3, context);
        }
        if (!payload.isEmpty()) {
            output.writeBytes(4, payload);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Packet();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            case BUILD_MESSAGE_INFO:
                return null;
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                Packet other = (Packet) arg1;
                // A field counts as present when it is a nonzero number or a non-empty byte
                // string; the visitor's long answer is cast back to the int type field.
                typeValue = (int) visitor.visitLong(typeValue != 0, typeValue, other.typeValue != 0, other.typeValue);
                serviceId = visitor.visitByteString(!serviceId.isEmpty(), serviceId, !other.serviceId.isEmpty(), other.serviceId);
                context = visitor.visitByteString(!context.isEmpty(), context, !other.context.isEmpty(), other.context);
                payload = visitor.visitByteString(!payload.isEmpty(), payload, !other.payload.isEmpty(), other.payload);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                try {
                    while (true) {
                        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a
                        // varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited
                        // bytes. Tag 0 means the input ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 8) {
                            // readEnum keeps the raw number, so a type of 5 is stored as 5 and
                            // reported by getType as UNKNOWN.
                            typeValue = input.readEnum();
                        } else if (tag == 18) {
                            serviceId = input.readBytes();
                        } else if (tag == 26) {
                            context = input.readBytes();
                        } else if (tag == 34) {
                            payload = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // An I/O failure is rethrown through mergeFailure together with this partly
                    // filled packet.
                    throw mergeFailure(e, this);
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
