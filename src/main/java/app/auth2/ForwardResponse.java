/*
 * Holds a repeated list of SyncPayload items as field 1 and moves it to and from the protobuf wire
 * format. getSerializedSize and writeTo walk the same list with the same field number, so the
 * counted size matches the bytes written. dynamicMethod answers the generic message runtime: new
 * instances and builders, freezing, merging with another message, parsing a stream and the parser.
 */
package app.auth2;

import java.io.IOException;

/**
 * The items of one forward-sync answer (field 1, repeated): the items to add or the items to
 * remove, by the stage of the ForwardSyncMessage that carries it.
 */
public final class ForwardResponse extends GeneratedMessage<ForwardResponse, ForwardResponse.Builder> {
    private static final ForwardResponse DEFAULT_INSTANCE;
    private static final MessageParser<ForwardResponse> PARSER;
    /**
     * Starts as the shared empty list and is replaced through modifiable before the first add.
     */
    private ListenerRegistry.ProtoList<SyncPayload> items = ProtoArrayList.emptyList();

    static {
        // The default instance is frozen before the parser is built on it and is shared by all
        // callers.
        DEFAULT_INSTANCE = new ForwardResponse();
        DEFAULT_INSTANCE.makeImmutable();
        PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
    }

    private ForwardResponse() {
    }

    public static ForwardResponse parseFrom(ByteString data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ForwardResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size is not yet computed; after the first call the cached value is
        // returned.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (SyncPayload item : items) {
            size += CodedOutput.computeMessageSize(1, item);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        for (SyncPayload item : items) {
            output.writeMessage(1, item);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ForwardResponse();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the item list.
                items.makeImmutable();
                return null;
            case BUILD_MESSAGE_INFO:
                return null;
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                // The visitor combines this message's list with the other message's list.
                items = visitor.visitList(items, ((ForwardResponse) arg1).items);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                try {
                    while (true) {
                        // Tag 0 ends the input. Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                        // length-delimited SyncPayload.
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 10) {
                            items = modifiable(items);
                            items.add(input.readMessage(SyncPayload.parser(), registry));
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // An IOException while reading becomes the failure that mergeFailure builds
                    // for this message.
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
