/*
 * Holds a context request message and converts it to and from the protobuf wire format through the
 * GeneratedMessage machinery. Messages are made either by Builder, whose setters write into an
 * instance after ensureMutable, or by parseFrom, which drives the MERGE_FROM_STREAM case of
 * dynamicMethod. getSerializedSize and writeTo encode the same fields in the same order and skip
 * default values. JwtHeader and QueryItem are nested messages built the same way, and QueryItem
 * carries NameValueProto parameters.
 */
package app.auth2;

import java.io.IOException;
import java.util.List;

/**
 * A context request pushed to the device: the signing header (field 1), the context id (2, a
 * UUID's bytes), the server's timestamp (3), the time to live in seconds (4) and the queries for
 * the handset (5, repeated) and for the server (6, repeated). Default values are never written.
 */
public final class ContextRequest extends GeneratedMessage<ContextRequest, ContextRequest.Builder> {
    /**
     * Shared empty message, made immutable once in the static block: builders and the parser start
     * from it, and nested accessors hand out the nested types' equivalents when a field is unset.
     */
    private static final ContextRequest DEFAULT_INSTANCE;
    private static final MessageParser<ContextRequest> PARSER;
    private JwtHeader jwtHeader;
    private ByteString contextId = ByteString.EMPTY;
    private long tsgTimestamp;
    private long ttlSeconds;
    /**
     * Repeated fields start as ProtoArrayList.emptyList() and go through modifiable before each
     * add, both in the builder and while parsing.
     */
    private ListenerRegistry.ProtoList<QueryItem> queriesHandset = ProtoArrayList.emptyList();
    private ListenerRegistry.ProtoList<QueryItem> queriesSg = ProtoArrayList.emptyList();

    static {
        DEFAULT_INSTANCE = new ContextRequest();
        DEFAULT_INSTANCE.makeImmutable();
        // DEFAULT_INSTANCE must exist and be frozen before the parser wraps it, so these three
        // steps stay in this order.
        PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
    }

    private ContextRequest() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ContextRequest parseFrom(ByteString data) throws ProtocolException {
        // Decoding errors surface as ProtocolException; fields absent from the bytes keep their
        // defaults, which are empty bytes, 0, empty lists and no header.
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final JwtHeader getJwtHeader() {
        // An unset header reads as the empty JwtHeader default, so callers never get null here,
        // while the field itself stays null and is left out of size and writeTo.
        return jwtHeader == null ? JwtHeader.DEFAULT_INSTANCE : jwtHeader;
    }

    public final ByteString getContextIdBytes() {
        // An unset id is ByteString.EMPTY, not null.
        return contextId;
    }

    public final long getTsgTimestamp() {
        return tsgTimestamp;
    }

    public final long getTtlSeconds() {
        return ttlSeconds;
    }

    public final List<QueryItem> getQueriesHandsetList() {
        return queriesHandset;
    }

    public final List<QueryItem> getQueriesSgList() {
        return queriesSg;
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ContextRequest, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setJwtHeader(JwtHeader header) {
            ensureMutable();
            // Passing null leaves the header unset, so it is then skipped on the wire and reads
            // back as the default.
            instance.jwtHeader = header;
            return this;
        }

        public final Builder setContextId(ByteString contextId) {
            ensureMutable();
            instance.contextId = contextId;
            return this;
        }

        public final Builder setTsgTimestamp(long timestamp) {
            ensureMutable();
            instance.tsgTimestamp = timestamp;
            return this;
        }

        public final Builder setTtlSeconds(long ttlSeconds) {
            ensureMutable();
            instance.ttlSeconds = ttlSeconds;
            return this;
        }

        public final Builder addQueriesHandset(QueryItem query) {
            ensureMutable();
            // modifiable runs before the add because the list may still be the shared empty list
            // taken from the default instance.
            instance.queriesHandset = modifiable(instance.queriesHandset);
            instance.queriesHandset.add(query);
            return this;
        }
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize caches the result, and -1 means it has not been computed yet.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each field counts only when it differs from its default, matching the tests in writeTo,
        // so a message with every field at its default has size 0.
        if (jwtHeader != null) {
            size += CodedOutput.computeMessageSize(1, jwtHeader);
        }
        if (!contextId.isEmpty()) {
            size += CodedOutput.computeBytesSize(2, contextId);
        }
        if (tsgTimestamp != 0L) {
            // A negative timestamp still costs the full ten varint bytes plus its one-byte tag,
            // because int64 values are not zigzag-encoded.
            size += CodedOutput.computeInt64Size(3, tsgTimestamp);
        }
        if (ttlSeconds != 0L) {
            size += CodedOutput.computeInt64Size(4, ttlSeconds);
        }
        // Every element of a repeated field carries its own tag, so two handset queries add two
        // separate length-delimited entries for field 5.
        for (QueryItem query : queriesHandset) {
            size += CodedOutput.computeMessageSize(5, query);
        }
        for (QueryItem query : queriesSg) {
            size += CodedOutput.computeMessageSize(6, query);
        }
        memoizedSize = size;
        return size;
    }

    /**
     * The field order and default-skipping tests must stay identical to getSerializedSize, because
     * a parent writing this message as a nested field writes that size as the length prefix before
     * these bytes.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (jwtHeader != null) {
            output.writeMessage(1, jwtHeader);
        }
        if (!contextId.isEmpty()) {
            output.writeBytes(2, contextId);
        }
        if (tsgTimestamp != 0L) {
            output.writeInt64(3, tsgTimestamp);
        }
        if (ttlSeconds != 0L) {
            output.writeInt64(4, ttlSeconds);
        }
        for (QueryItem query : queriesHandset) {
            output.writeMessage(5, query);
        }
        for (QueryItem query : queriesSg) {
            output.writeMessage(6, query);
        }
    }

    /**
     * Single entry point that the GeneratedMessage base calls for creating, freezing, visiting and
     * parsing; what arg0 and arg1 hold depends on the case.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContextRequest();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the message freezes both repeated lists; the scalar fields need nothing
                // more.
                queriesHandset.makeImmutable();
                queriesSg.makeImmutable();
                return null;
            case BUILD_MESSAGE_INFO:
                return null;
            case VISIT: {
                // Works field by field against another message; for the bytes and long fields the
                // visitor is told which side is non-default, since a default value counts as
                // unset.
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                ContextRequest other = (ContextRequest) arg1;
                jwtHeader = visitor.visitMessage(jwtHeader, other.jwtHeader);
                contextId = visitor.visitByteString(!contextId.isEmpty(), contextId, !other.contextId.isEmpty(), other.contextId);
                tsgTimestamp = visitor.visitLong(tsgTimestamp != 0L, tsgTimestamp, other.tsgTimestamp != 0L, other.tsgTimestamp);
                ttlSeconds = visitor.visitLong(ttlSeconds != 0L, ttlSeconds, other.ttlSeconds != 0L, other.ttlSeconds);
                queriesHandset = visitor.visitList(queriesHandset, other.queriesHandset);
                queriesSg = visitor.visitList(queriesSg, other.queriesSg);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                try {
                    while (true) {
                        // A tag is the field number times eight plus the wire type: 10 is field 1
                        // length-delimited (1×8+2), 18 field 2, 24 field 3 as a varint (3×8+0), 32
                        // field 4, 42 field 5 (5×8+2) and 50 field 6. Tag 0 ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            break;
                        } else if (tag == 10) {
                            JwtHeader read = input.readMessage(JwtHeader.parser(), registry);
                            // A header that occurs more than once is merged into the one read
                            // earlier instead of replacing it, as protobuf does for a singular
                            // message field.
                            jwtHeader = jwtHeader == null ? read : jwtHeader.toBuilder().mergeFrom(read).build();
                        } else if (tag == 18) {
                            contextId = input.readBytes();
                        } else if (tag == 24) {
                            // For scalar fields, a later occurrence overwrites the earlier value.
                            tsgTimestamp = input.readInt64();
                        } else if (tag == 32) {
                            ttlSeconds = input.readInt64();
                        } else if (tag == 42) {
                            queriesHandset = modifiable(queriesHandset);
                            queriesHandset.add(input.readMessage(QueryItem.parser(), registry));
                        } else if (tag == 50) {
                            queriesSg = modifiable(queriesSg);
                            queriesSg.add(input.readMessage(QueryItem.parser(), registry));
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    // A read failure is rethrown through mergeFailure together with this partly
                    // filled message.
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

    /**
     * The header of the request's signature: its algorithm (field 1).
     */
    public static final class JwtHeader extends GeneratedMessage<JwtHeader, JwtHeader.Builder> {
        static final JwtHeader DEFAULT_INSTANCE;
        private static final MessageParser<JwtHeader> PARSER;
        /**
         * An empty alg is the default and is neither counted nor written, so a header with an
         * empty alg encodes to zero bytes, and inside ContextRequest to just a tag and a zero
         * length (2 bytes).
         */
        private String alg = "";

        static {
            DEFAULT_INSTANCE = new JwtHeader();
            DEFAULT_INSTANCE.makeImmutable();
            PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
        }

        private JwtHeader() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        static MessageParser<JwtHeader> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final String getAlg() {
            return alg;
        }

        public static final class Builder extends GeneratedMessage.MessageBuilder<JwtHeader, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setAlg(String alg) {
                ensureMutable();
                instance.alg = alg;
                return this;
            }
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size == -1) {
                // A non-empty alg costs its one-byte tag, a varint length and its UTF-8 bytes; for
                // example, "RS256" gives 1 + 1 + 5 = 7.
                size = alg.isEmpty() ? 0 : CodedOutput.computeStringSize(1, alg);
                memoizedSize = size;
            }
            return size;
        }

        @Override
        public final void writeTo(CodedOutput output) throws IOException {
            if (!alg.isEmpty()) {
                output.writeString(1, alg);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JwtHeader();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                // JwtHeader has no repeated fields, so freezing has nothing to do.
                case BUILD_MESSAGE_INFO:
                    return null;
                case VISIT: {
                    JwtHeader other = (JwtHeader) arg1;
                    alg = ((GeneratedMessage.VisitorArgs) arg0).visitString(!alg.isEmpty(), alg, !other.alg.isEmpty(), other.alg);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInput input = (CodedInput) arg0;
                    try {
                        while (true) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                break;
                            } else if (tag == 10) {
                                // Tag 10 is field 1 as a length-delimited string, and every other
                                // tag is skipped.
                                alg = input.readString();
                            } else if (!input.skipField(tag)) {
                                break;
                            }
                        }
                    } catch (IOException e) {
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

    /**
     * One query: its name (field 1) and its parameters (field 2, repeated).
     */
    public static final class QueryItem extends GeneratedMessage<QueryItem, QueryItem.Builder> {
        static final QueryItem DEFAULT_INSTANCE;
        private static final MessageParser<QueryItem> PARSER;
        private String name = "";
        /**
         * Parameters keep their wire order and duplicate names are all kept;
         * ContextProtos.QueryMapper later keeps only the last value for each name.
         */
        private ListenerRegistry.ProtoList<NameValueProto> params = ProtoArrayList.emptyList();

        static {
            DEFAULT_INSTANCE = new QueryItem();
            DEFAULT_INSTANCE.makeImmutable();
            PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);
        }

        private QueryItem() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        static MessageParser<QueryItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final String getName() {
            return name;
        }

        public final List<NameValueProto> getParamsList() {
            return params;
        }

        public static final class Builder extends GeneratedMessage.MessageBuilder<QueryItem, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setName(String name) {
                ensureMutable();
                instance.name = name;
                return this;
            }

            public final Builder addParams(NameValueProto param) {
                ensureMutable();
                instance.params = modifiable(instance.params);
                instance.params.add(param);
                return this;
            }
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            // An empty name adds nothing; each parameter adds its tag, its length varint and its
            // own encoded size.
            size = name.isEmpty() ? 0 : CodedOutput.computeStringSize(1, name);
            for (NameValueProto param : params) {
                size += CodedOutput.computeMessageSize(2, param);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutput output) throws IOException {
            if (!name.isEmpty()) {
                output.writeString(1, name);
            }
            for (NameValueProto param : params) {
                output.writeMessage(2, param);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessage.MethodToImplement method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new QueryItem();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the params list needs freezing; the name is an immutable String.
                    params.makeImmutable();
                    return null;
                case BUILD_MESSAGE_INFO:
                    return null;
                case VISIT: {
                    GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                    QueryItem other = (QueryItem) arg1;
                    name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                    params = visitor.visitList(params, other.params);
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
                                name = input.readString();
                            } else if (tag == 18) {
                                // Each tag-18 entry (field 2, length-delimited) appends one
                                // parameter, and parameters may arrive before or after the name.
                                params = modifiable(params);
                                params.add(input.readMessage(NameValueProto.parser(), registry));
                            } else if (!input.skipField(tag)) {
                                break;
                            }
                        }
                    } catch (IOException e) {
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
}
