/*
 * Gives generated messages their shared behavior by sending every type-specific step through one
 * dispatch method, dynamicMethod, keyed by MethodToImplement. Parsing makes a mutable instance
 * from a default instance, merges the stream into it and freezes it; parseFrom then checks the
 * last tag and the required fields. A MessageBuilder owns one mutable instance, merges other
 * messages into it through the FieldInfo visitor and freezes it on build, copying it first if it
 * is changed after that. Serializing sizes a byte array from getSerializedSize and has writeTo
 * fill it through CodedOutput.
 */
package app.auth2;

import java.io.IOException;

/**
 * Base of the generated protocol messages. Each message answers dynamicMethod for the operations
 * of MethodToImplement; everything else (parsing, building, merging, writing) is done here on top
 * of it.
 */
public abstract class GeneratedMessage<MessageType extends GeneratedMessage<MessageType, BuilderType>,
        BuilderType extends GeneratedMessage.MessageBuilder<MessageType, BuilderType>> implements EncodableRecord {

    /** The serialized size once computed; -1 until then. */
    protected int memoizedSize = -1;

    /** The operations a message implements in dynamicMethod. */
    public enum MethodToImplement {
        IS_INITIALIZED,
        VISIT,
        MERGE_FROM_STREAM,
        MAKE_IMMUTABLE,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER,
        BUILD_MESSAGE_INFO
    }

    /**
     * Each subclass switches on method; what arg0 and arg1 hold depends on it: VISIT gets the
     * visitor and the other message, MERGE_FROM_STREAM the CodedInput and the registry,
     * IS_INITIALIZED gets Boolean.TRUE, and every other call in this class passes two nulls.
     */
    public abstract Object dynamicMethod(MethodToImplement method, Object arg0, Object arg1);

    @Override
    public abstract int getSerializedSize();

    @Override
    public abstract void writeTo(CodedOutput output) throws IOException;

    /**
     * Initialized unless the message answers IS_INITIALIZED with null.
     */
    @Override
    public final boolean isInitialized() {
        try {
            // Any non-null answer counts as initialized; a message that throws
            // UnsupportedOperationException for this operation is treated as initialized too.
            return dynamicMethod(MethodToImplement.IS_INITIALIZED, Boolean.TRUE, null) != null;
        } catch (UnsupportedOperationException e) {
            return true;
        }
    }

    protected final void makeImmutable() {
        // Runs after a stream merge in parsePartialFrom and in MessageBuilder.buildPartial; once
        // it has run, a builder copies the instance before changing it (see ensureMutable).
        dynamicMethod(MethodToImplement.MAKE_IMMUTABLE, null, null);
    }

    final void visit(VisitorArgs visitor, MessageType other) {
        // The visitor picks each field's new value from this message's and other's values and
        // presence; with FieldInfo this merges other into this message.
        dynamicMethod(MethodToImplement.VISIT, visitor, other);
    }

    @SuppressWarnings("unchecked")
    public final MessageParser<MessageType> getParserForType() {
        return (MessageParser<MessageType>) dynamicMethod(MethodToImplement.GET_PARSER, null, null);
    }

    @Override
    public final MessageParser<? extends EncodableRecord> getParser() {
        return getParserForType();
    }

    @SuppressWarnings("unchecked")
    protected final BuilderType createBuilder() {
        return (BuilderType) dynamicMethod(MethodToImplement.NEW_BUILDER, null, null);
    }

    @Override
    public final BuilderType newBuilderForType() {
        return createBuilder();
    }

    @SuppressWarnings("unchecked")
    public final BuilderType toBuilder() {
        // The builder comes from NEW_BUILDER and then has this message merged in, so it starts
        // with this message's field values.
        BuilderType builder = createBuilder();
        builder.mergeFrom((MessageType) this);
        return builder;
    }

    public final byte[] toByteArray() {
        try {
            // The array is sized exactly to getSerializedSize, and checkNoSpaceLeft runs after
            // writeTo so the output can confirm that writeTo filled it to that size.
            byte[] result = new byte[getSerializedSize()];
            CodedOutput output = CodedOutput.newInstance(result);
            writeTo(output);
            output.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            // toByteArray declares no checked exception, so an IOException from writing is
            // rethrown inside a RuntimeException.
            throw new RuntimeException("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }

    public final ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    /**
     * A new message of the default instance's type, merged from the input and frozen.
     */
    @SuppressWarnings("unchecked")
    static <T extends GeneratedMessage<T, ?>> T parsePartialFrom(T defaultInstance, CodedInput input, ExtensionRegistry registry)
            throws ProtocolException {
        // A fresh mutable instance is made so the default instance itself is never merged into.
        T result = (T) defaultInstance.dynamicMethod(MethodToImplement.NEW_MUTABLE_INSTANCE, null, null);
        try {
            result.dynamicMethod(MethodToImplement.MERGE_FROM_STREAM, input, registry);
            // Freezing happens only after the merge finishes; if the merge throws, nothing is
            // frozen and nothing is returned.
            result.makeImmutable();
        } catch (RuntimeException e) {
            // Read failures arrive as a RuntimeException whose cause is a ProtocolException (see
            // mergeFailure); the cause is rethrown so callers get the checked exception, and any
            // other RuntimeException passes on as it is.
            if (e.getCause() instanceof ProtocolException) {
                throw (ProtocolException) e.getCause();
            }
            throw e;
        }
        return result;
    }

    /**
     * The list itself when it takes adds, else a modifiable copy with room to grow.
     */
    protected static <T> ListenerRegistry.ProtoList<T> modifiable(ListenerRegistry.ProtoList<T> list) {
        if (list.isModifiable()) {
            return list;
        }
        int size = list.size();
        // Example: an empty list gets a copy with capacity 10, a list of 7 gets capacity 14.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
    }

    /**
     * A read that failed while merging into a message, to be thrown unchecked: a ProtocolException
     * that names the partly merged message.
     */
    protected static RuntimeException mergeFailure(IOException e, EncodableRecord partial) {
        // A ProtocolException is kept as it is; any other IOException becomes a new
        // ProtocolException carrying only its message text.
        ProtocolException wrapped = e instanceof ProtocolException ? (ProtocolException) e : new ProtocolException(e.getMessage());
        wrapped.cause = partial;
        // dynamicMethod declares no checked exceptions, so the failure travels unchecked until
        // parsePartialFrom unwraps it.
        return new RuntimeException(wrapped);
    }

    private static <T extends GeneratedMessage<T, ?>> T checkInitialized(T message) throws ProtocolException {
        // A null message passes through; an uninitialized one is thrown, carrying
        // MissingFieldsException's message text and the partial message in cause.
        if (message != null && !message.isInitialized()) {
            ProtocolException exception = new ProtocolException(new MissingFieldsException().getMessage());
            exception.cause = message;
            throw exception;
        }
        return message;
    }

    static <T extends GeneratedMessage<T, ?>> T parseFromInternal(T defaultInstance, ByteString data) throws ProtocolException {
        return parseFrom(defaultInstance, data);
    }

    protected static <T extends GeneratedMessage<T, ?>> T parseFrom(T defaultInstance, ByteString data) throws ProtocolException {
        CodedInput input = data.newCodedInput();
        T message = parsePartialFrom(defaultInstance, input, ExtensionRegistry.getInstance());
        // A nonzero lastTag after the merge is reported as an end-group tag mismatch, with the
        // partly parsed message attached; required fields are checked only after this passes.
        if (input.lastTag != 0) {
            ProtocolException exception = new ProtocolException("Protocol message end-group tag did not match expected tag.");
            exception.cause = message;
            throw exception;
        }
        return checkInitialized(message);
    }

    protected static <T extends GeneratedMessage<T, ?>> T parseFrom(T defaultInstance, byte[] data) throws ProtocolException {
        // The bytes become a ByteString and then go through the same tag and required-field
        // checks.
        return parseFrom(defaultInstance, ByteString.copyFrom(data));
    }

    /**
     * Visits each field of a message together with the same field of another message.
     */
    public interface VisitorArgs {
        /**
         * Each method gets, for both messages, whether the field is present and its value, and
         * returns the value the visited message keeps; the presence flags let a visitor tell a set
         * field from one left at its default.
         */
        boolean visitBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

        long visitLong(boolean minePresent, long mine, boolean otherPresent, long other);

        String visitString(boolean minePresent, String mine, boolean otherPresent, String other);

        ByteString visitByteString(boolean minePresent, ByteString mine, boolean otherPresent, ByteString other);

        ByteString visitBytes(boolean minePresent, ByteString mine, boolean otherPresent, ByteString other);

        <T> ListenerRegistry.ProtoList<T> visitList(ListenerRegistry.ProtoList<T> mine, ListenerRegistry.ProtoList<T> other);

        <T extends EncodableRecord> T visitMessage(T mine, T other);
    }

    /**
     * The merging visitor: a field set in the other message replaces this one's, messages merge
     * and lists are joined.
     */
    public static final class FieldInfo implements VisitorArgs {
        /**
         * The visitor holds no state, so this one instance serves every merge.
         */
        public static final FieldInfo INSTANCE = new FieldInfo();

        private FieldInfo() {
        }

        @Override
        public boolean visitBoolean(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
            // Only otherPresent decides: other's value wins when it is set, otherwise this
            // message's value stays, whatever minePresent says.
            return otherPresent ? other : mine;
        }

        @Override
        public long visitLong(boolean minePresent, long mine, boolean otherPresent, long other) {
            return otherPresent ? other : mine;
        }

        @Override
        public String visitString(boolean minePresent, String mine, boolean otherPresent, String other) {
            return otherPresent ? other : mine;
        }

        @Override
        public ByteString visitByteString(boolean minePresent, ByteString mine, boolean otherPresent, ByteString other) {
            return otherPresent ? other : mine;
        }

        @Override
        public ByteString visitBytes(boolean minePresent, ByteString mine, boolean otherPresent, ByteString other) {
            return otherPresent ? other : mine;
        }

        @Override
        public <T> ListenerRegistry.ProtoList<T> visitList(ListenerRegistry.ProtoList<T> mine, ListenerRegistry.ProtoList<T> other) {
            int size = mine.size();
            int otherSize = other.size();
            // Example: mine [a, b] and other [c] give [a, b, c], in mine itself if it takes adds,
            // otherwise in a copy sized to 3.
            if (size > 0 && otherSize > 0) {
                if (!mine.isModifiable()) {
                    mine = mine.mutableCopyWithCapacity(size + otherSize);
                }
                mine.addAll(other);
            }
            // If mine is empty, other's list object itself is returned with no copy; if other is
            // empty, mine is returned unchanged.
            return size > 0 ? mine : other;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends EncodableRecord> T visitMessage(T mine, T other) {
            if (mine != null && other != null) {
                EncodableRecord.Builder builder = mine.newBuilderForType();
                // Mine goes in first and other second, so other's set fields win and list fields
                // are joined.
                builder.mergeFrom(mine);
                builder.mergeFrom(other);
                // buildPartial freezes the result without checking required fields; the cast needs
                // newBuilderForType to return a MessageBuilder.
                return (T) ((MessageBuilder) builder).buildPartial();
            }
            // With one side null the other is returned as it is; with both null the result is
            // null.
            return mine != null ? mine : other;
        }
    }

    /**
     * Builds a message of one type: setters change a private copy, build freezes it.
     */
    public abstract static class MessageBuilder<MessageType extends GeneratedMessage<MessageType, BuilderType>,
            BuilderType extends MessageBuilder<MessageType, BuilderType>> implements EncodableRecord.Builder {
        private final MessageType defaultInstance;
        /**
         * Changed in place by setters and merges until isBuilt; after that it is the message
         * returned to callers.
         */
        protected MessageType instance;
        /**
         * True from the time buildPartial freezes instance until ensureMutable swaps in a copy.
         */
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected MessageBuilder(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
            // Every builder starts from its own new mutable instance, never from the default
            // instance itself.
            this.instance = (MessageType) defaultInstance.dynamicMethod(MethodToImplement.NEW_MUTABLE_INSTANCE, null, null);
            this.isBuilt = false;
        }

        /** Copies the built message before a change, so the built one stays as it was. */
        @SuppressWarnings("unchecked")
        protected final void ensureMutable() {
            if (isBuilt) {
                MessageType copy = (MessageType) instance.dynamicMethod(MethodToImplement.NEW_MUTABLE_INSTANCE, null, null);
                // The copy starts empty, so FieldInfo takes every field set in the built message;
                // list fields end up as the built message's own list objects, since visitList
                // returns other when mine is empty.
                copy.visit(FieldInfo.INSTANCE, instance);
                instance = copy;
                isBuilt = false;
            }
        }

        @Override
        public final boolean isInitialized() {
            return instance.isInitialized();
        }

        public MessageType buildPartial() {
            // Repeated calls with no change in between return the same object without freezing it
            // again.
            if (isBuilt) {
                return instance;
            }
            // Freezing before setting isBuilt means the next change goes through ensureMutable and
            // leaves the returned message as it was.
            instance.makeImmutable();
            isBuilt = true;
            return instance;
        }

        @Override
        public final MessageType build() {
            MessageType result = buildPartial();
            // The instance stays built even when the check fails, so a later change copies it
            // first.
            if (!result.isInitialized()) {
                throw new MissingFieldsException();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        public final BuilderType mergeFrom(MessageType message) {
            // Copying first keeps a message already returned by buildPartial unchanged; then
            // fields set in message overwrite this builder's.
            ensureMutable();
            instance.visit(FieldInfo.INSTANCE, message);
            return (BuilderType) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final EncodableRecord.Builder mergeFrom(EncodableRecord other) {
            return mergeFrom((MessageType) other);
        }
    }

    /**
     * The parser of one message type, making new messages from its default instance.
     */
    public static final class DefaultInstanceHolder<T extends GeneratedMessage<T, ?>> extends AbstractMessageParser<T> {
        private final T defaultInstance;

        public DefaultInstanceHolder(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public final T parsePartial(CodedInput input, ExtensionRegistry registry) throws ProtocolException {
            // Returns the merged and frozen message without the lastTag and required-field checks
            // that parseFrom adds.
            return parsePartialFrom(defaultInstance, input, registry);
        }
    }
}
