/*
 * Holds a two-string message and its wire form. Builders change a copy that starts from the frozen
 * default instance, and dynamicMethod answers the runtime's requests for new instances, merging
 * and parsing. getSerializedSize and writeTo emit only the non-empty fields, while parsing reads
 * tags until the input ends, filling name and value and skipping unknown fields.
 */
package app.auth2;

import java.io.IOException;

/**
 * Message with a name (field 1) and a value (field 2), both strings. Empty strings are the
 * defaults and are never written.
 */
public final class NameValueProto extends
        GeneratedMessage<
                NameValueProto, NameValueProto.Builder> implements ConfigProvider {

    /**
     * Starting both fields at "" keeps them non-null, which the isEmpty checks in size, write and
     * visit depend on.
     */
    private NameValueProto() {
        name = "";
        value = "";
    }

    public String name;

    public String value;

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public static NameValueProto.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser<NameValueProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final NameValueProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NameValueProto();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends
            GeneratedMessage.MessageBuilder<
                    NameValueProto, NameValueProto.Builder> implements ConfigProvider {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String name) {
            ensureMutable();
            // Null is refused here because size, write and visit all call isEmpty on the field.
            if (name == null) {
                throw new NullPointerException();
            }
            ((NameValueProto) instance).name = name;
            return this;
        }

        public Builder setValue(String value) {
            ensureMutable();
            if (value == null) {
                throw new NullPointerException();
            }
            ((NameValueProto) instance).value = value;
            return this;
        }
    }

    @Override
    public Object dynamicMethod(
            MethodToImplement method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NameValueProto();
            }
            // With no required fields, initialization is answered with the default instance, the
            // same value GET_DEFAULT_INSTANCE reaches by breaking to the final return.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new NameValueProto.Builder();
            }
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                NameValueProto other = (NameValueProto) arg1;
                // The flags count a field as set when it is non-empty, so the visitor can tell a
                // default from a real value on either side.
                name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                value = visitor.visitString(!value.isEmpty(), value, !other.value.isEmpty(), other.value);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                boolean done = false;
                // Reading stops at tag 0 (end of input) or when skipField returns false; any other
                // unknown tag is skipped and the loop goes on.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 10 is field 1 and tag 18 field 2, both length-delimited.
                        if (tag != 0) {
                            if (tag == 10) {
                                name = input.readString();
                                continue;
                            }
                            if (tag == 18) {
                                value = input.readString();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (IOException e) {
                        // An I/O failure is rethrown through mergeFailure together with this
                        // partly merged message.
                        throw mergeFailure(e, this);
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * This must follow the static block in text order, since static initializers run top to bottom
     * and this one captures DEFAULT_INSTANCE.
     */
    private static final MessageParser<NameValueProto> PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size is not yet computed; after the first call the cached
        // total is returned.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example, name "id" with an empty value counts only field 1, and writeTo below skips
        // the same empty fields, so its output matches this size.
        if (!name.isEmpty()) {
            size += CodedOutput.computeStringSize(1, name);
        }
        if (!value.isEmpty()) {
            size += CodedOutput.computeStringSize(2, value);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutput output)
            throws IOException {
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
        if (!value.isEmpty()) {
            output.writeString(2, value);
        }
    }
}
