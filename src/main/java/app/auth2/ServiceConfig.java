/*
 * A protobuf-style message with two fields. Builder edits a copy of the immutable default
 * instance. dynamicMethod serves creation, merging, parsing and the parser, and getSerializedSize
 * and writeTo encode only the fields that are set.
 */
package app.auth2;

import java.io.IOException;

/**
 * Offline answer: the auth proto (field 1) and the label of the selected button (field 2). A
 * missing auth proto and an empty label are the defaults and are never written.
 */
public final class ServiceConfig extends
        GeneratedMessage<
                ServiceConfig, ServiceConfig.Builder> {

    private ServiceConfig() {
        // Starting at "" rather than null lets the isEmpty checks below run without a null test.
        selectedButton = "";
    }

    public SettingsMessage authProto;

    public String selectedButton;

    public final SettingsMessage getAuthProto() {
        // An unset proto reads as the shared default message, so callers never get null.
        return authProto == null ? SettingsMessage.getDefaultInstance() : authProto;
    }

    public static ServiceConfig.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private static final ServiceConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ServiceConfig();
        // Static initializers run in text order, so this block finishes before PARSER is built
        // further down, and PARSER receives the built default rather than null.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends
            GeneratedMessage.MessageBuilder<
                    ServiceConfig, ServiceConfig.Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAuthProto(SettingsMessage authProto) {
            ensureMutable();
            // Rejecting null means the builder can set the proto but never clear it back to
            // absent.
            if (authProto == null) {
                throw new NullPointerException();
            }
            ((ServiceConfig) instance).authProto = authProto;
            return this;
        }

        public Builder setSelectedButton(String selectedButton) {
            ensureMutable();
            if (selectedButton == null) {
                throw new NullPointerException();
            }
            ((ServiceConfig) instance).selectedButton = selectedButton;
            return this;
        }
    }

    @Override
    public Object dynamicMethod(
            MethodToImplement method,
            Object arg0, Object arg1) {
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break out of the switch and so return
        // DEFAULT_INSTANCE.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ServiceConfig();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ServiceConfig.Builder();
            }
            case VISIT: {
                GeneratedMessage.VisitorArgs visitor = (GeneratedMessage.VisitorArgs) arg0;
                ServiceConfig other = (ServiceConfig) arg1;
                authProto = visitor.visitMessage(authProto, other.authProto);
                // A non-empty string counts as present, so an empty label in the other message
                // never overwrites this one.
                selectedButton = visitor.visitString(!selectedButton.isEmpty(), selectedButton,
                        !other.selectedButton.isEmpty(), other.selectedButton);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 means the end of input, which stops the loop.
                        int tag = input.readTag();
                        // Tag 10 is field 1 and tag 18 field 2, both length-delimited.
                        if (tag != 0) {
                            // Each tag is (field << 3) | wire type 2, so field 1 gives 8 + 2 = 10
                            // and field 2 gives 16 + 2 = 18.
                            if (tag == 10) {
                                // A repeated field 1 is merged into the proto already read.
                                SettingsMessage.Builder subBuilder = null;
                                if (authProto != null) {
                                    subBuilder = authProto.toBuilder();
                                }
                                // When a proto was read earlier, the new one is merged onto it, so
                                // it overrides only the fields it sets.
                                authProto = input.readMessage(SettingsMessage.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(authProto);
                                    authProto = subBuilder.build();
                                }
                                continue;
                            }
                            if (tag == 18) {
                                selectedButton = input.readString();
                                continue;
                            }
                            // Unknown fields are skipped; when skipField returns false, parsing
                            // ends as it does on tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (IOException e) {
                        // The partly merged message goes to mergeFailure along with the cause.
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

    private static final MessageParser<ServiceConfig> PARSER = new GeneratedMessage.DefaultInstanceHolder<>(DEFAULT_INSTANCE);

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size is not yet computed; after that the cached value is returned.
        if (size != -1) return size;

        size = 0;
        if (authProto != null) {
            size += CodedOutput.computeMessageSize(1, getAuthProto());
        }
        if (!selectedButton.isEmpty()) {
            // For the label "OK": 1 tag byte + 1 length byte + 2 bytes of text = 4.
            size += CodedOutput.computeStringSize(2, selectedButton);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutput output)
            throws IOException {
        // The same conditions as in getSerializedSize, so the written length matches the computed
        // size.
        if (authProto != null) {
            output.writeMessage(1, getAuthProto());
        }
        if (!selectedButton.isEmpty()) {
            output.writeString(2, selectedButton);
        }
    }
}
