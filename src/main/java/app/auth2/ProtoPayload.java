/*
 * Protocol-buffer message holding a title, a description, two repeated sub-message lists and an
 * optional header. A single dispatch method, dynamicMethod, serves the generic message runtime for
 * parsing, merging, creating instances and freezing. Parsing reads tagged fields from a CodedInput
 * into a mutable instance, MAKE_IMMUTABLE then freezes the lists, and getSerializedSize and
 * writeTo emit the fields in field-number order, skipping empty strings and a null header. One
 * shared frozen default instance backs the builder, getDefaultInstance and the lazily created
 * parser.
 */
package app.auth2;

import java.io.IOException;

public final class ProtoPayload extends
        GeneratedMessage<
                ProtoPayload,
                ProtoPayload.Builder>
        implements
        ConfigProvider {

    /**
     * Starts every field at an empty value so the isEmpty checks in visiting, sizing and writing
     * never meet null strings or lists; only header stays null.
     */
    private ProtoPayload()
    {
        title = "";
        description = "";
        entries = ProtoArrayList.emptyList();
        links = ProtoArrayList.emptyList();
    }

    public String title;

    public String description;

    public ListenerRegistry.ProtoList<PushOptions> entries;

    public ListenerRegistry.ProtoList<NameValueProto> links;

    public ProtoHeader header;

    /**
     * Only the header can be absent; the strings and lists fall back to empty values instead.
     */
    public final boolean hasHeader() {
        return header != null;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessage.MethodToImplement method,
            Object arg0, Object arg1) {
        if (method == GeneratedMessage.MethodToImplement.IS_INITIALIZED) {
            return DEFAULT_INSTANCE;
        } else if (method == GeneratedMessage.MethodToImplement.VISIT) {
            final GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
            final ProtoPayload other = (ProtoPayload) arg1;
            // Each string keeps this value or takes the other's, as the visitor decides from which
            // sides are non-empty.
            title = visitor.visitString(
                    !title.isEmpty(),
                    title,
                    !other.title.isEmpty(),
                    other.title);
            description = visitor.visitString(
                    !description.isEmpty(),
                    description,
                    !other.description.isEmpty(),
                    other.description);
            entries = visitor.visitList(entries, other.entries);
            links = visitor.visitList(links, other.links);
            header = (ProtoHeader) visitor.visitMessage(
                    header, other.header);
            // Presence bits are merged only for the FieldInfo visitor; other visitors leave
            // bitField0 unchanged.
            if (visitor == GeneratedMessage.FieldInfo.INSTANCE) {
                bitField0 |= other.bitField0;
            }
            return this;
        } else if (method == GeneratedMessage.MethodToImplement.MERGE_FROM_STREAM) {
            final CodedInput input = (CodedInput) arg0;
            final ExtensionRegistry registry = (ExtensionRegistry) arg1;
            boolean done = false;
            while (!done) {
                try {
                    // A tag packs the field number and wire type as field<<3|type, so 10, 18, 26,
                    // 34 and 42 are fields 1 to 5 with the length-delimited type 2, and 0 marks
                    // the end of input.
                    final int tag = input.readTag();
                    int i;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            title = input.readString();
                            break;
                        case 18:
                            description = input.readString();
                            break;
                        case 26:
                            // A list shared from the default instance is frozen, so it is first
                            // copied into a mutable list that starts at 10 slots or doubles the
                            // current size, so 3 entries grow to 6.
                            if (!entries.isModifiable()) {
                                i = entries.size();
                                entries = entries.mutableCopyWithCapacity(
                                        i == 0 ? 10 : i * 2);
                            }
                            entries.add(input.readMessage(PushOptions.parser(), registry));
                            break;
                        case 34:
                            if (!links.isModifiable()) {
                                i = links.size();
                                links = links.mutableCopyWithCapacity(
                                        i == 0 ? 10 : i * 2);
                            }
                            links.add(input.readMessage(NameValueProto.parser(), registry));
                            break;
                        case 42:
                            GeneratedMessage.MessageBuilder subBuilder = null;
                            // When field 5 appears more than once, the earlier header is merged
                            // with the newly read one rather than replaced.
                            if (header != null) {
                                subBuilder = (ProtoHeader.Builder) header.toBuilder();
                            }
                            header = (ProtoHeader) input.readMessage(ProtoHeader.parser(), registry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(header);
                                header = (ProtoHeader) subBuilder.build();
                            }
                            break;
                        default: {
                            // Unknown fields are skipped; when skipField returns false, parsing
                            // stops.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (ProtocolException e) {
                    e.cause = this;
                    throw new RuntimeException(e);
                } catch (IOException e2) {
                    final ProtocolException en = new ProtocolException(
                            e2.getMessage());
                    en.cause = this;
                    throw new RuntimeException(en);
                }
            }
        } else {
            if (method == GeneratedMessage.MethodToImplement.GET_DEFAULT_INSTANCE) {
                return ProtoPayload.DEFAULT_INSTANCE;
            }
            if (method == GeneratedMessage.MethodToImplement.NEW_MUTABLE_INSTANCE) {
                return new ProtoPayload();
            }
            if (method == GeneratedMessage.MethodToImplement.NEW_BUILDER) {
                return new ProtoPayload.Builder();
            }
            if (method == GeneratedMessage.MethodToImplement.MAKE_IMMUTABLE) {
                // Freezing the lists is what forces MERGE_FROM_STREAM to copy them before adding.
                entries.makeImmutable();
                links.makeImmutable();
                return null;
            }
            if (method == GeneratedMessage.MethodToImplement.GET_PARSER) {
                // Double-checked locking on the volatile parser field creates the parser at most
                // once across threads.
                if (ProtoPayload.parser == null) {
                    synchronized (ProtoPayload.class) {
                        if (ProtoPayload.parser == null) {
                            ProtoPayload.parser = new GeneratedMessage.DefaultInstanceHolder<ProtoPayload>(ProtoPayload.DEFAULT_INSTANCE);
                        }
                    }
                }
                return ProtoPayload.parser;
            }
            throw new UnsupportedOperationException();
        }
        return ProtoPayload.DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            GeneratedMessage.MessageBuilder<
                    ProtoPayload, Builder>
            implements
            ConfigProvider
    {
        /**
         * Private, so builders come from the NEW_BUILDER path; each starts from the default
         * instance.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        (DEFAULT_INSTANCE = new ProtoPayload()).makeImmutable();
    }
    /**
     * Shared frozen instance with every field empty, created in the static initializer and used as
     * the builder's starting point.
     */
    private static final ProtoPayload DEFAULT_INSTANCE;
    private static volatile MessageParser<ProtoPayload> parser;
    private int bitField0;

    public static ProtoPayload getDefaultInstance() {
        return ProtoPayload.DEFAULT_INSTANCE;
    }

    public static MessageParser<ProtoPayload> parser() {
        return ProtoPayload.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final int getSerializedSize() {
        int size;
        // A memoizedSize of -1 means not yet computed; after the first call the cached size is
        // returned, so the message must not change once it has been sized.
        if ((size = memoizedSize) != -1) {
            return size;
        }
        size = 0;
        // Fields are counted in the same order and under the same emptiness rules as in writeTo,
        // so the two methods must stay in step.
        if (!title.isEmpty()) {
            size += CodedOutput.computeStringSize(1, title);
        }
        if (!description.isEmpty()) {
            size += CodedOutput.computeStringSize(2, description);
        }
        for (int i = 0; i < entries.size(); ++i) {
            size += CodedOutput.computeMessageSize(3, entries.get(i));
        }
        for (int i = 0; i < links.size(); ++i) {
            size += CodedOutput.computeMessageSize(4, links.get(i));
        }
        if (header != null) {
            size += CodedOutput.computeMessageSize(5,  (header == null ?  ProtoHeader.getDefaultInstance() : header));
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (!title.isEmpty()) {
            output.writeString(1, title);
        }
        if (!description.isEmpty()) {
            output.writeString(2, description);
        }
        for (int i = 0; i < entries.size(); ++i) {
            output.writeMessage(3, entries.get(i));
        }
        for (int i = 0; i < links.size(); ++i) {
            output.writeMessage(4, links.get(i));
        }
        if (header != null) {
            output.writeMessage(5,  (header == null ?  ProtoHeader.getDefaultInstance() : header));
        }
    }
}
