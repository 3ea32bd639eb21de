/*
 * Carries one forward-sync step as three protobuf fields: the item type number, the stage and the
 * stage's encoded payload. The builder sets the first two on its instance, parsing fills all
 * three, and getSerializedSize and writeTo skip any field left at zero or empty, so both must use
 * the same tests. dynamicMethod answers the message runtime's requests for instances, builders,
 * merging and parsing.
 */
package app.auth2;

import java.io.IOException;

/**
 * A forward-sync message: the item type it is about (field 1), the sync stage (field 2) and the
 * encoded message of that stage (field 3). Zero values and an empty message are never written.
 */
public final class ForwardSyncMessage extends GeneratedMessage<ForwardSyncMessage, ForwardSyncMessage.Builder> {
    private static final ForwardSyncMessage DEFAULT_INSTANCE;
    private static final MessageParser<ForwardSyncMessage> PARSER;

    /**
     * The number of the SyncItemType; unknown numbers are kept as they came.
     */
    int modelValue;
    /**
     * Holds the SyncState ordinal, not a separate wire number; setStatus and getStatus both use
     * ordinals.
     */
    private int statusValue;
    private ByteString protoMessage = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE = new ForwardSyncMessage();
        DEFAULT_INSTANCE.makeImmutable();
        PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
    }

    private ForwardSyncMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ForwardSyncMessage parseFrom(byte[] data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ForwardSyncMessage parseFrom(ByteString data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The item type; null for a number this version does not know.
     */
    public final SyncItemType getItemType() {
        return SyncItemType.forNumber(modelValue);
    }

    /**
     * The sync stage; null for a number this version does not know.
     */
    public final SyncState getStatus() {
        // Example: statusValue 1 gives states[1]; a negative number or one at or above the count
        // gives null.
        SyncState[] states = SyncState.values();
        return statusValue >= 0 && statusValue < states.length ? states[statusValue] : null;
    }

    public final ByteString getProtoMessage() {
        return protoMessage;
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ForwardSyncMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setActionType(SyncItemType type) {
            // Called before each write to the builder's instance.
            ensureMutable();
            // Stores the type's number, while setStatus stores an ordinal, so the two fields use
            // different numberings.
            instance.modelValue = type.getNumber();
            return this;
        }

        public final Builder setStatus(SyncState status) {
            ensureMutable();
            instance.statusValue = status.ordinal();
            return this;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; after that the cached size is returned.
        if (size != -1) {
            return size;
        }
        size = 0;
        // Zero and empty values are left out, so a message with nothing set encodes to zero bytes.
        if (modelValue != 0) {
            size += CodedOutput.computeInt32Size(1, modelValue);
        }
        if (statusValue != 0) {
            size += CodedOutput.computeInt32Size(2, statusValue);
        }
        if (!protoMessage.isEmpty()) {
            size += CodedOutput.computeBytesSize(3, protoMessage);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (modelValue != 0) {
            output.writeInt32(1, modelValue);
        }
        if (statusValue != 0) {
            output.writeInt32(2, statusValue);
        }
        if (!protoMessage.isEmpty()) {
            output.writeBytes(3, protoMessage);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ForwardSyncMessage();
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
                ForwardSyncMessage other = (ForwardSyncMessage) arg1;
                // Presence is passed as "nonzero" or "non-empty", and the long result is cast back
                // to int.
                modelValue = (int) visitor.visitLong(modelValue != 0, modelValue, other.modelValue != 0, other.modelValue);
                statusValue = (int) visitor.visitLong(statusValue != 0, statusValue, other.statusValue != 0, other.statusValue);
                protoMessage = visitor.visitByteString(!protoMessage.isEmpty(), protoMessage, !other.protoMessage.isEmpty(), other.protoMessage);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                try {
                    while (true) {
                        // Tags combine the field number and wire type: 8 is field 1 varint, 16 is
                        // field 2 varint, and 26 is field 3 length-delimited; 0 ends the input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 8) {
                            // The raw number is kept, so an unknown item type survives parsing and
                            // getItemType returns null for it.
                            modelValue = input.readEnum();
                        } else if (tag == 16) {
                            statusValue = input.readEnum();
                        } else if (tag == 26) {
                            protoMessage = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    throw mergeFailure(e, this);
                }
                // Any IOException is converted by mergeFailure for this message.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
