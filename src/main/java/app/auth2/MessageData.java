/*
 * Holds a single bytes field, payload, in a protobuf-lite style message with an immutable default
 * instance and a builder. The builder writes into its own mutable instance. The base class calls
 * dynamicMethod to create instances, merge, parse from a CodedInput and obtain the parser.
 * getSerializedSize and writeTo emit field 1 only when the payload is non-empty.
 */
package app.auth2;

import java.io.IOException;

public final class MessageData extends
        GeneratedMessage<
                MessageData, MessageData.Builder> implements ConfigProvider{

    private MessageData() {
        // Starts from the shared empty ByteString, which the emptiness checks and the reference
        // comparisons in VISIT rely on.
        payload_ = ByteString.EMPTY;
    }

    private ByteString payload_;

    public static MessageData.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private static final MessageData DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MessageData();
        // The default instance is made immutable.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends
            GeneratedMessage.MessageBuilder<
                    MessageData, MessageData.Builder> implements ConfigProvider{
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Sets the payload field (field number 1).
         */
        public Builder setPayload(ByteString value) {
            // A null payload throws NullPointerException. Passing ByteString.EMPTY clears the
            // field, since an empty payload is never written.
            ensureMutable();
            if (value == null) {
                throw new NullPointerException();
            }
            ((MessageData) instance).payload_ = value;
            return this;
        }
    }

    @Override
    public Object dynamicMethod(
            MethodToImplement method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessageData();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new MessageData.Builder();
            }
            case VISIT: {
                // Merges other into this. visitBytes receives each side's value together with
                // whether it differs from the empty default, so an unset payload in other can be
                // told apart from a set one.
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                MessageData other = (MessageData) arg1;
                payload_ = visitor.visitBytes(payload_ != ByteString.EMPTY, payload_,
                        other.payload_ != ByteString.EMPTY, other.payload_);
                GeneratedMessage.FieldInfo mergingVisitor = GeneratedMessage.FieldInfo.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Reads until tag 0 marks the end of input or until skipField reports it
                        // cannot skip. Tag 10 is field 1 with wire type 2 (1 << 3 | 2), so it is
                        // read as the payload bytes. A repeated field 1 overwrites the earlier
                        // value, and other tags are skipped.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Field 1, length-delimited
                            if (tag == 10) {
                                payload_ = input.readBytes();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (ProtocolException e) {
                        // Both failure kinds surface as a ProtocolException that carries this
                        // partly merged message. It is wrapped in an unchecked exception because
                        // dynamicMethod declares none.
                        e.cause = this;
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        ProtocolException wrapped = new ProtocolException(e.getMessage());
                        wrapped.cause = this;
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            // Falls out of the switch to the shared return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                // Double-checked locking on the class. PARSER is volatile, so a thread that sees
                // it non-null also sees it fully built.
                if (PARSER == null) {
                    synchronized (MessageData.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessage.DefaultInstanceHolder<
                                    MessageData>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser<MessageData> PARSER;

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size is not yet computed; once computed, it is cached
        // there.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!payload_.isEmpty()) {
            size += CodedOutput.computeBytesSize(1, payload_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutput output)
            throws IOException {
        if (!payload_.isEmpty()) {
            output.writeBytes(1, payload_);
        }
    }
}
