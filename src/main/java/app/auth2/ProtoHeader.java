/*
 * Stands for a message whose contents are not kept: parsing reads tag after tag and discards each
 * field, and serializing gives zero bytes. dynamicMethod answers the shared message code's
 * requests, and each case that breaks out of the switch goes on to return the frozen default
 * instance.
 */
package app.auth2;

import java.io.IOException;

/**
 * The header of a payload (its field 5). No field of it is read here: its fields are skipped when
 * parsed, and it writes nothing.
 */
public final class ProtoHeader extends
        GeneratedMessage<
                ProtoHeader, ProtoHeader.Builder> implements ConfigProvider {

    private ProtoHeader() {
    }

    public static MessageParser<ProtoHeader> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ProtoHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final ProtoHeader DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoHeader();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends
            GeneratedMessage.MessageBuilder<
                    ProtoHeader, ProtoHeader.Builder> implements ConfigProvider {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    public Object dynamicMethod(
            MethodToImplement method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoHeader();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ProtoHeader.Builder();
            }
            case VISIT: {
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                boolean done = false;
                // Loops until it reads tag 0, the end of the input, or until skipField returns
                // false; for any other tag the field is skipped and the loop goes on.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (IOException e) {
                        throw mergeFailure(e, this);
                    }
                }
                // Leaving the switch returns DEFAULT_INSTANCE, the same value that
                // GET_DEFAULT_INSTANCE yields.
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
     * Static initializers run in textual order, so this runs after the static block above and the
     * holder gets a DEFAULT_INSTANCE that is already set.
     */
    private static final MessageParser<ProtoHeader> PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Always 0, matching writeTo, which writes nothing; the value is still cached like any
        // other size.
        memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutput output)
            throws IOException {
    }
}
