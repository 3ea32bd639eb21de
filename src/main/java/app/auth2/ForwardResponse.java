package app.auth2;

import java.io.IOException;

/**
 * The items of one forward-sync answer (field 1, repeated): the items to add or the items to
 * remove, by the stage of the ForwardSyncMessage that carries it.
 */
public final class ForwardResponse extends GeneratedMessage<ForwardResponse, ForwardResponse.Builder> {
    private static final ForwardResponse DEFAULT_INSTANCE;
    private static volatile MessageParser<ForwardResponse> parser;
    private ListenerRegistry.ProtoList<SyncPayload> items = ProtoArrayList.emptyList();

    static {
        DEFAULT_INSTANCE = new ForwardResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ForwardResponse() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ForwardResponse parseFrom(ByteString data) throws ProtocolException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final java.util.List<SyncPayload> getItemsList() {
        return items;
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ForwardResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder addItems(SyncPayload item) {
            ensureMutable();
            if (item == null) {
                throw new NullPointerException();
            }
            instance.ensureItemsModifiable();
            instance.items.add(item);
            return this;
        }
    }

    private void ensureItemsModifiable() {
        if (!items.isModifiable()) {
            int size = items.size();
            items = items.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
        }
    }

    @Override
    public final int getSerializedSize() {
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
                items.makeImmutable();
                return null;
            case BUILD_MESSAGE_INFO:
                return null;
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                items = visitor.visitList(items, ((ForwardResponse) arg1).items);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                try {
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 10) {
                            ensureItemsModifiable();
                            items.add(input.readMessage(SyncPayload.parser(), registry));
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (ProtocolException e) {
                    e.cause = this;
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    ProtocolException wrapped = new ProtocolException(e.getMessage());
                    wrapped.cause = this;
                    throw new RuntimeException(wrapped);
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ForwardResponse.class) {
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
