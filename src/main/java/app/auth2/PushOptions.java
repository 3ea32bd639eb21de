/*
 * Defines a message with three string fields and one nested message that holds a single boolean,
 * together with builders, size calculation, binary writing and tag-driven parsing. Builders start
 * from the shared immutable default instance via toBuilder, and each setter writes one field
 * through a static apply method after calling ensureMutable. getSerializedSize fills memoizedSize,
 * and writeTo emits the same non-empty fields in the same order, 1 to 4, so the two methods must
 * always be changed together. Instance creation, merging, parsing and parser lookup all go through
 * dynamicMethod, which picks a case from the mapped ordinal of the requested operation.
 */
package app.auth2;

import java.io.IOException;

/**
 * Field numbers are title 1, body 2, options 3 and footer 4. An empty string or a null options_
 * counts as absent and is left out of both the size and the output.
 */
public final class PushOptions extends GeneratedMessage<PushOptions, PushOptions.Builder> implements ConfigProvider {

    /**
     * Setters write through to this.instance after ensureMutable and return this, so calls can be
     * chained, for example newBuilder().setTitle("a").setFooter("b").
     */
    public static final class Builder extends GeneratedMessage.MessageBuilder<PushOptions, PushOptions.Builder> implements ConfigProvider {

        private static int guardA = 1;
        private static int guardB;

        /**
         * The byte argument is ignored; this constructor only gives dynamicMethod a
         * package-visible way to reach the private constructor.
         */
        Builder(byte b) {
            this();
        }

        /**
         * A null title reaches applyTitle, which throws NullPointerException before the field
         * changes.
         */
        public final Builder setTitle(String value) {
            int i = (guardA + 45) % 128;
            guardB = i;
            int i2 = i % 2;
            ensureMutable();
            PushOptions.applyTitle((PushOptions) this.instance, value);
            int i3 = (guardB + 101) % 128;
            guardA = i3;
            int i4 = i3 % 2;
            return this;
        }

        public final Builder setBody(String value) {
            int i = (guardA + 85) % 128;
            guardB = i;
            if (i % 2 != 0) {
                ensureMutable();
                PushOptions.applyBody((PushOptions) this.instance, value);
                try {
                    int i2 = 87 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                ensureMutable();
                PushOptions.applyBody((PushOptions) this.instance, value);
            }
            return this;
        }

        /**
         * The Toggle reference is stored as given, with no copy. A null value always ends in a
         * NullPointerException from applyOptions.
         */
        public final Builder setOptions(Toggle value) {
            int i = (guardB + 7) % 128;
            guardA = i;
            int i1 = i % 2;
            ensureMutable();
            PushOptions.applyOptions((PushOptions) this.instance, value);
            int i2 = (guardA + 73) % 128;
            guardB = i2;
            if (i2 % 2 == 0) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * footer_ is private, so this setter and parsing are the only ways it gets set.
         */
        public final Builder setFooter(String value) {
            int i = (guardA + 1) % 128;
            guardB = i;
            int i1 = i % 2;
            ensureMutable();
            PushOptions.applyFooter((PushOptions) this.instance, value);
            int i2 = (guardA + 99) % 128;
            guardB = i2;
            int i3 = i2 % 2;
            return this;
        }

        /**
         * The default instance is handed to MessageBuilder as the prototype that the builder edits
         * from.
         */
        private Builder() {
            super(PushOptions.builderPrototype());
        }
    }

    /**
     * Nested message with a single boolean at field 1. It is written only when the value is true,
     * so a false toggle serializes to zero bytes.
     */
    public static final class Toggle extends GeneratedMessage<Toggle, Toggle.Builder> implements ConfigProvider {

        /**
         * Created lazily by dynamicMethod under the class lock. The field is volatile so that a
         * holder published by one thread is seen fully built by others.
         */
        private static volatile MessageParser<Toggle> parser;
        private static int guardA = 1;
        private static final Toggle defaultInstance;
        private static int guardB = 0;
        /**
         * Defaults to false, which is also the value treated as absent on write.
         */
        private boolean enabled_;

        public static final class Builder extends GeneratedMessage.MessageBuilder<Toggle, Toggle.Builder> implements ConfigProvider {

            private static int guardB;
            private static int guardA = 1;

            Builder(byte b) {
                this();
            }

            public final Builder setEnabled(boolean value) {
                int i = (guardA + 91) % 128;
                guardB = i;
                int i2 = i % 2;
                ensureMutable();
                Toggle.applyEnabled((Toggle) this.instance, value);
                int i3 = (guardB + 9) % 128;
                guardA = i3;
                int i4 = i3 % 2;
                return this;
            }

            private Builder() {
                super(Toggle.builderPrototype());
            }
        }

        static {
            // The shared default instance is built once at class load and frozen with
            // makeImmutable. The Builder prototype, newBuilder and the parser holder all use it.
            Toggle toggle = new Toggle();
            defaultInstance = toggle;
            toggle.makeImmutable();
            int i = (guardA + 43) % 128;
            guardB = i;
            int i2 = i % 2;
        }

        private Toggle() {
        }

        /**
         * The returned builder starts from the default instance, so enabled is false until
         * setEnabled is called.
         */
        public static Builder newBuilder() {
            int i = (guardB + 57) % 128;
            guardA = i;
            int i2 = i % 2;
            Builder builder = defaultInstance.toBuilder();
            int i3 = (guardA + 43) % 128;
            guardB = i3;
            int i4 = i3 % 2;
            return builder;
        }

        public static MessageParser<Toggle> parser() {
            int i = (guardA + 97) % 128;
            guardB = i;
            int i1 = i % 2;
            MessageParser<Toggle> result = defaultInstance.getParserForType();
            int i2 = (guardB + 67) % 128;
            guardA = i2;
            int i3 = i2 % 2;
            return result;
        }

        /**
         * Assigns the field directly. Builder.setEnabled calls ensureMutable before reaching this
         * point.
         */
        static void applyEnabled(Toggle message, boolean value) {
            int i = guardA + 91;
            int i1 = guardB = i % 128;
            int i2 = i % 2;
            message.enabled_ = value;
            int i3 = i1 + 23;
            guardA = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static Toggle getDefaultInstance() {
            int i = guardA + 71;
            guardB = i % 128;
            if (i % 2 == 0) {
                return defaultInstance;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Returns the shared frozen default instance, which the private Builder constructor passes
         * to MessageBuilder.
         */
        static Toggle builderPrototype() {
            int i = guardA + 97;
            int i1 = guardB = i % 128;
            int i2 = i % 2;
            Toggle instance = defaultInstance;
            int i3 = i1 + 87;
            guardA = i3 % 128;
            int i4 = i3 % 2;
            return instance;
        }

        public final boolean isEnabled() {
            int guard = guardA;
            int i = guard + 29;
            guardB = i % 128;
            if (i % 2 == 0) {
                boolean z = this.enabled_;
                guard += 3;
                guardB = guard % 128;
                if (guard % 2 == 0) {
                    return z;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final int getSerializedSize() {
            // A memoizedSize of -1 means the size has not been computed yet. Any other value is
            // returned as-is, without looking at enabled_.
            int size = this.memoizedSize;
            if (size != -1) {
                int i = (guardA + 107) % 128;
                guardB = i;
                int i2 = i % 2;
                return size;
            }
            // Only a true value adds bytes, so a false toggle has size 0, which matches writeTo
            // writing nothing in that case.
            boolean z = this.enabled_;
            int l = 0;
            if (z) {
                int i6 = (guardB + 77) % 128;
                guardA = i6;
                int i7 = i6 % 2;
                l = CodedOutput.computeBoolSize(1, z) + 0;
                int i8 = (guardA + 65) % 128;
                guardB = i8;
                int i9 = i8 % 2;
            }
            // The result is cached even when it is 0, so a second call takes the early return.
            this.memoizedSize = l;
            int i10 = (guardB + 15) % 128;
            guardA = i10;
            int i11 = i10 % 2;
            return l;
        }

        @Override
        public final void writeTo(CodedOutput output) throws IOException {
            int guard = guardA;
            int i = guard + 43;
            guardB = i % 128;
            int i1 = i % 2;
            boolean z2 = this.enabled_;
            // Mirrors getSerializedSize: field 1 is written only when true.
            if (z2) {
                guard += 37;
                guardB = guard % 128;
                int i2 = guard % 2;
                output.writeBool(1, z2);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessage.MethodToImplement methodToImplement, Object obj, Object obj2) {
            int done = 0;
            switch (ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[methodToImplement.ordinal()]) {
                case 1:
                    return new Toggle();
                case 2:
                    return defaultInstance;
                case 3:
                    return null;
                case 4:
                    return new Builder((byte) 0);
                case 5: {
                    GeneratedMessage.VisitorArgs visitorArgs = (GeneratedMessage.VisitorArgs) obj;
                    Toggle toggle = (Toggle) obj2;
                    boolean z3 = this.enabled_;
                    boolean z4 = toggle.enabled_;
                    // The visitor receives each side's value twice, as the presence flag and as
                    // the value, and its result replaces this.enabled_.
                    this.enabled_ = visitorArgs.visitBoolean(z3, z3, z4, z4);
                    GeneratedMessage.FieldInfo fieldInfo = GeneratedMessage.FieldInfo.INSTANCE;
                    return this;
                }
                case 6: {
                    CodedInput codedInput = (CodedInput) obj;
                    // Read tags until the end of the input or an unknown field that cannot be skipped
                    while (done == 0) {
                        try {
                            try {
                                // A tag of 0 ends the loop. Tag 8 is field 1 shifted left three
                                // bits with wire type 0 (varint), that is 1 << 3 | 0.
                                int tag = codedInput.readTag();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        this.enabled_ = codedInput.readBool();
                                        continue;
                                    }
                                    // Unknown tags are skipped. When skipField returns false, done
                                    // is set and parsing stops, keeping the fields read so far.
                                    if (codedInput.skipField(tag)) {
                                        continue;
                                    }
                                }
                                done = 1;
                            } catch (ProtocolException e2) {
                                e2.cause = this;
                                throw new RuntimeException(e2);
                            } catch (IOException e3) {
                                // The I/O failure keeps its message but is turned into a
                                // ProtocolException carrying the partial message, so both failure
                                // kinds reach callers the same way.
                                ProtocolException protocolException = new ProtocolException(e3.getMessage());
                                protocolException.cause = this;
                                throw new RuntimeException(protocolException);
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    // The first null check avoids taking the lock once the parser exists. The
                    // second check inside the lock keeps two racing threads from each creating a
                    // holder.
                    if (parser == null) {
                        synchronized (Toggle.class) {
                            if (parser == null) {
                                parser = new GeneratedMessage.DefaultInstanceHolder<>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    // An operation whose mapped value has no case here is rejected with
                    // UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
            // After a parse, the values read are in this, yet the shared default instance is what
            // gets returned.
            return defaultInstance;
        }
    }

    private static int guardA = 0;

    private static int guardB = 1;
    /**
     * Frozen shared instance: every builder starts from it and the parser holder wraps it.
     */
    private static final PushOptions defaultInstance;
    private static volatile MessageParser<PushOptions> parser = null;
    /**
     * Null means no options were set or parsed; getSerializedSize and writeTo then skip field 3
     * entirely.
     */
    public Toggle options_;
    /**
     * These fields are initialized to empty strings rather than null, so the isEmpty checks in
     * size, write and merge code can run without a null test.
     */
    public String title_ = "";
    public String body_ = "";
    private String footer_ = "";

    static {
        // Built once at class load and frozen before any builder or parser can see it.
        PushOptions pushOptions = new PushOptions();
        defaultInstance = pushOptions;
        pushOptions.makeImmutable();
        int i = (guardB + 45) % 128;
        guardA = i;
        int i2 = i % 2;
    }

    private PushOptions() {
    }

    static PushOptions builderPrototype() {
        int i = guardA + 45;
        int i1 = guardB = i % 128;
        int i2 = i % 2;
        PushOptions instance = defaultInstance;
        int i3 = i1 + 31;
        guardA = i3 % 128;
        if (i3 % 2 == 0) {
            return instance;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores the reference without copying, so later changes to the Toggle through other paths are
     * visible here.
     */
    static void applyOptions(PushOptions message, Toggle value) {
        int guard = guardB;
        int i = guard + 23;
        guardA = i % 128;
        if (i % 2 == 0) {
            // Throwing null raises NullPointerException, so a null Toggle never reaches options_.
            if (value == null) {
                throw null;
            }
            message.options_ = value;
            guard += 67;
            guardA = guard % 128;
            if (guard % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns a builder over a copy taken from the default instance via toBuilder, with all
     * strings empty and options_ null.
     */
    public static Builder newBuilder() {
        int i = (guardA + 87) % 128;
        guardB = i;
        int i2 = i % 2;
        Builder builder = defaultInstance.toBuilder();
        int i3 = (guardA + 49) % 128;
        guardB = i3;
        if (i3 % 2 != 0) {
            throw null;
        }
        return builder;
    }

    public static MessageParser<PushOptions> parser() {
        int i = (guardB + 15) % 128;
        guardA = i;
        int i3 = i % 2;
        MessageParser<PushOptions> k = defaultInstance.getParserForType();
        int i4 = (guardB + 81) % 128;
        guardA = i4;
        if (i4 % 2 == 0) {
            return k;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * An empty string is accepted and simply makes the title absent on write. Only null is
     * rejected, with NullPointerException.
     */
    static void applyTitle(PushOptions message, String value) {
        int i = (guardB + 97) % 128;
        guardA = i;
        int i1 = i % 2;
        if (value == null) {
            throw null;
        }
        message.title_ = value;
        i += 25;
        guardB = i % 128;
        int i2 = i % 2;
    }

    public static PushOptions getDefaultInstance() {
        int i = (guardA + 107) % 128;
        guardB = i;
        int i2 = i % 2;
        PushOptions pushOptions = defaultInstance;
        int i3 = (guardB + 11) % 128;
        guardA = i3;
        int i4 = i3 % 2;
        return pushOptions;
    }

    /**
     * Same rule as applyTitle: null throws NullPointerException and an empty string leaves field 4
     * out of the output.
     */
    static void applyFooter(PushOptions message, String value) {
        int i = (guardA + 115) % 128;
        guardB = i;
        int i1 = i % 2;
        if (value == null) {
            throw null;
        }
        message.footer_ = value;
        i += 85;
        guardA = i % 128;
        int i2 = i % 2;
    }

    /**
     * Same rule for field 2: null throws NullPointerException and an empty body is omitted on
     * write.
     */
    static void applyBody(PushOptions message, String value) {
        int i = (guardA + 23) % 128;
        guardB = i;
        int i1 = i % 2;
        if (value == null) {
            throw null;
        }
        message.body_ = value;
        i += 75;
        guardA = i % 128;
        int i2 = i % 2;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks an uncomputed size. Any other cached value is returned without re-reading the
        // fields.
        int i = this.memoizedSize;
        if (i != -1) {
            int i4 = (guardB + 93) % 128;
            guardA = i4;
            if (i4 % 2 == 0) {
                return i;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Sizes are summed in field order. For example, with title "a" set and everything else
        // empty or null, the total is just computeStringSize(1, "a").
        int e = !this.title_.isEmpty() ? CodedOutput.computeStringSize(1, this.title_) + 0 : 0;
        if (!this.body_.isEmpty()) {
            e += CodedOutput.computeStringSize(2, this.body_);
        }
        Toggle toggle = this.options_;
        if (toggle != null) {
            // Presence depends on options_ being non-null, not on its contents, so a Toggle whose
            // enabled_ is false still adds its field-3 entry here.
            e += CodedOutput.computeMessageSize(3, toggle == null ? Toggle.getDefaultInstance() : toggle);
            int i6 = (guardB + 17) % 128;
            guardA = i6;
            int i7 = i6 % 2;
        }
        if (!this.footer_.isEmpty()) {
            e += CodedOutput.computeStringSize(4, this.footer_);
        }
        // Caching the size lets writeTo and later size calls skip recomputing it.
        this.memoizedSize = e;
        int i8 = (guardB + 121) % 128;
        guardA = i8;
        if (i8 % 2 != 0) {
            try {
                int i9 = 85 / 0;
                return e;
            } catch (Throwable th) {
                throw th;
            }
        }
        return e;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (!this.title_.isEmpty()) {
            int i = (guardA + 23) % 128;
            guardB = i;
            int i1 = i % 2;
            output.writeString(1, this.title_);
        }
        if (!this.body_.isEmpty()) {
            output.writeString(2, this.body_);
        }
        Toggle toggle = this.options_;
        if (toggle != null) {
            if (toggle == null) {
                toggle = Toggle.getDefaultInstance();
                int i2 = (guardB + 29) % 128;
                guardA = i2;
                int i3 = i2 % 2;
            }
            // The nested Toggle is written whenever options_ is non-null, even if its own enabled_
            // is false.
            output.writeMessage(3, toggle);
        }
        if (!this.footer_.isEmpty()) {
            int i4 = (guardA + 115) % 128;
            guardB = i4;
            if (i4 % 2 == 0) {
            }
            output.writeString(4, this.footer_);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToImplement methodToImplement, Object obj, Object obj2) {
        int done = 0;
        switch (ProtoSwitchMap.$SwitchMap$app$auth2$GeneratedMessage$MethodToImplement[methodToImplement.ordinal()]) {
            case 1:
                return new PushOptions();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new Builder((byte) 0);
            case 5: {
                GeneratedMessage.VisitorArgs visitorArgs = (GeneratedMessage.VisitorArgs) obj;
                PushOptions pushOptions = (PushOptions) obj2;
                // For each string field, the visitor gets whether this side's value is non-empty,
                // that value, whether the other side's value is non-empty, and the other value.
                // Its result replaces this side's field.
                this.title_ = visitorArgs.visitString(!this.title_.isEmpty(), this.title_, !pushOptions.title_.isEmpty(), pushOptions.title_);
                this.body_ = visitorArgs.visitString(!this.body_.isEmpty(), this.body_, !pushOptions.body_.isEmpty(), pushOptions.body_);
                // The nested message goes through visitMessage with both references, either of
                // which may be null.
                this.options_ = visitorArgs.visitMessage(this.options_, pushOptions.options_);
                this.footer_ = visitorArgs.visitString(!this.footer_.isEmpty(), this.footer_, !pushOptions.footer_.isEmpty(), pushOptions.footer_);
                GeneratedMessage.FieldInfo fieldInfo = GeneratedMessage.FieldInfo.INSTANCE;
                return this;
            }
            case 6: {
                CodedInput codedInput = (CodedInput) obj;
                // The registry is only passed on to readMessage for the nested Toggle.
                ExtensionRegistry registry = (ExtensionRegistry) obj2;
                // Read tags until the end of the input or an unknown field that cannot be skipped
                while (done == 0) {
                    try {
                        try {
                            int tag = codedInput.readTag();
                            if (tag != 0) {
                                // Tags combine the field number with wire type 2
                                // (length-delimited): 1 << 3 | 2 = 10 for title, then 18 for body,
                                // 26 for options and 34 for footer.
                                if (tag == 10) {
                                    this.title_ = codedInput.readString();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.body_ = codedInput.readString();
                                    continue;
                                }
                                if (tag == 26) {
                                    // A nested message is merged into any value already present
                                    GeneratedMessage current = this.options_;
                                    GeneratedMessage.MessageBuilder builder;
                                    if (current != null) {
                                        // The builder is taken from the old value before options_
                                        // is overwritten on the next line, so the old contents are
                                        // still available to merge.
                                        builder = (Toggle.Builder) current.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    // options_ briefly holds only the newly read message. When an
                                    // earlier value existed, the merged result from the builder
                                    // replaces it.
                                    Toggle parsed = this.options_ = codedInput.readMessage(Toggle.parser(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom(parsed);
                                        this.options_ = (Toggle) builder.buildPartial();
                                    }
                                    continue;
                                }
                                if (tag == 34) {
                                    this.footer_ = codedInput.readString();
                                    continue;
                                }
                                // Unknown tags are skipped, and parsing stops as soon as skipField
                                // returns false.
                                if (codedInput.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (ProtocolException e2) {
                            // The partially filled message is attached as the cause so that
                            // callers can see the fields read before the failure.
                            e2.cause = this;
                            throw new RuntimeException(e2);
                        } catch (IOException e3) {
                            // I/O failures are turned into ProtocolException with the same
                            // message, so callers receive one exception type for both cases.
                            ProtocolException protocolException = new ProtocolException(e3.getMessage());
                            protocolException.cause = this;
                            throw new RuntimeException(protocolException);
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            }
            case 7:
                break;
            case 8:
                // Double-checked creation of the single parser holder: the lock is taken only
                // while parser is still null.
                if (parser == null) {
                    synchronized (PushOptions.class) {
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceHolder<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after parsing and for case 7. Parsed values live in this, while the shared
        // default instance is what gets returned.
        return defaultInstance;
    }
}
