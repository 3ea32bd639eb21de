/*
 * Holds one synced call to action and converts it to and from the protobuf wire format by hand.
 * parseFrom hands the bytes to the shared parsing code along with the frozen default instance, and
 * that code calls dynamicMethod with MERGE_FROM_STREAM to fill a new instance field by field.
 * getSerializedSize and writeTo walk the same six fields in the same order and skip the same
 * default values, so they must be changed together.
 */
package app.auth2;

import java.io.IOException;
import java.util.List;

/**
 * A call to action as synced: its type (field 1), title (2), text (3), parameters (4, repeated),
 * expiry time in milliseconds (5) and the data of its type (6; for AUTH the encoded auth id).
 * Default values are never written.
 */
public final class ProtoCallToAction extends GeneratedMessage<ProtoCallToAction, ProtoCallToAction.Builder> {
    private static final ProtoCallToAction DEFAULT_INSTANCE;
    private static final MessageParser<ProtoCallToAction> PARSER;
    private int typeValue;
    private String title = "";
    private String text = "";
    /**
     * Starts as the shared empty list, which refuses additions, so the parse loop passes it
     * through modifiable before each add.
     */
    private ListenerRegistry.ProtoList<NameValueProto> nameValues = ProtoArrayList.emptyList();
    private long expiryTimestamp;
    private ByteString data = ByteString.EMPTY;

    public enum Type implements ListenerRegistry.Value {
        CALL_TO_ACTION(0),
        AUTH(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * Linear search over the two constants; any other number, such as 2, gives null rather
         * than an exception, and getType passes that null on.
         */
        static Type forNumber(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoCallToAction();
        DEFAULT_INSTANCE.makeImmutable();
        PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
    }

    private ProtoCallToAction() {
    }

    public static ProtoCallToAction parseFrom(ByteString data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The type; null for a number this version does not know.
     */
    public final Type getType() {
        return Type.forNumber(typeValue);
    }

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final List<NameValueProto> getNameValuesList() {
        return nameValues;
    }

    public final long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public final ByteString getData() {
        return data;
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ProtoCallToAction, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final int getSerializedSize() {
        // A memoizedSize of -1 marks the size as not yet computed; any other value is returned as
        // it is, without walking the fields.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (typeValue != 0) {
            size += CodedOutput.computeInt32Size(1, typeValue);
        }
        if (!title.isEmpty()) {
            size += CodedOutput.computeStringSize(2, title);
        }
        if (!text.isEmpty()) {
            size += CodedOutput.computeStringSize(3, text);
        }
        // Each element counts as a length-delimited field 4 of its own, so an empty list adds
        // nothing.
        for (NameValueProto nameValue : nameValues) {
            size += CodedOutput.computeMessageSize(4, nameValue);
        }
        if (expiryTimestamp != 0L) {
            size += CodedOutput.computeInt64Size(5, expiryTimestamp);
        }
        if (!data.isEmpty()) {
            size += CodedOutput.computeBytesSize(6, data);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // A field is written only when it differs from its default (0, empty string or empty
        // bytes), matching the checks in getSerializedSize so the byte count agrees with what is
        // written.
        if (typeValue != 0) {
            output.writeInt32(1, typeValue);
        }
        if (!title.isEmpty()) {
            output.writeString(2, title);
        }
        if (!text.isEmpty()) {
            output.writeString(3, text);
        }
        for (NameValueProto nameValue : nameValues) {
            output.writeMessage(4, nameValue);
        }
        if (expiryTimestamp != 0L) {
            output.writeInt64(5, expiryTimestamp);
        }
        if (!data.isEmpty()) {
            output.writeBytes(6, data);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoCallToAction();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                nameValues.makeImmutable();
                return null;
            case BUILD_MESSAGE_INFO:
                return null;
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                ProtoCallToAction other = (ProtoCallToAction) arg1;
                // The visitor merges each field, given whether this message and the other hold a
                // non-default value; the type number goes through visitLong and is narrowed back
                // to int.
                typeValue = (int) visitor.visitLong(typeValue != 0, typeValue, other.typeValue != 0, other.typeValue);
                title = visitor.visitString(!title.isEmpty(), title, !other.title.isEmpty(), other.title);
                text = visitor.visitString(!text.isEmpty(), text, !other.text.isEmpty(), other.text);
                nameValues = visitor.visitList(nameValues, other.nameValues);
                expiryTimestamp = visitor.visitLong(expiryTimestamp != 0L, expiryTimestamp, other.expiryTimestamp != 0L, other.expiryTimestamp);
                data = visitor.visitByteString(!data.isEmpty(), data, !other.data.isEmpty(), other.data);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                try {
                    while (true) {
                        // A tag packs the field number and wire type as number times 8 plus type:
                        // 8 is field 1 as a varint, 18 is field 2 length-delimited (2*8+2), and so
                        // on up to 50 for field 6. A tag of 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 8) {
                            typeValue = input.readEnum();
                        } else if (tag == 18) {
                            title = input.readString();
                        } else if (tag == 26) {
                            text = input.readString();
                        } else if (tag == 34) {
                            // Each occurrence of tag 34 appends one element, so the repeated field
                            // arrives as one tag per element.
                            nameValues = modifiable(nameValues);
                            nameValues.add(input.readMessage(NameValueProto.parser(), registry));
                        } else if (tag == 40) {
                            expiryTimestamp = input.readInt64();
                        } else if (tag == 50) {
                            data = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // An IOException from the input is rethrown as whatever mergeFailure builds
                    // from it and this message.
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
