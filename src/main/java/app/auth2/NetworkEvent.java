/*
 * Implements a generated-style protocol message for a network event, holding a label, a
 * description, a timestamp and a list of NameValueProto items. A single frozen default instance,
 * built in the static initializer, anchors the builder, the parser and parseFrom. dynamicMethod
 * answers the message framework's requests: creating instances, merging another message, reading
 * fields from a CodedInput and supplying the lazily created parser. Fields at their default value,
 * meaning empty strings, a zero timestamp or an empty list, take no bytes.
 */
package app.auth2;

import java.io.IOException;
import java.util.List;

/**
 * Message with label (field 1, string), description (field 2, string), timestamp (field 3, int64)
 * and repeated items (field 4, NameValueProto messages).
 */
public final class NetworkEvent extends GeneratedMessage<NetworkEvent, NetworkEvent.Builder>
    implements ConfigProvider
{
    /**
     * Starts from the default instance, so a new builder carries empty strings, a zero timestamp
     * and no items.
     */
    public static final class Builder extends MessageBuilder<NetworkEvent, Builder>
        implements ConfigProvider
    {

        private Builder()
        {
            super(defaultInstance());
        }

        /**
         * Package-visible route to the private constructor, used by dynamicMethod's NEW_BUILDER
         * case; the byte is ignored.
         */
        Builder(byte byte0)
        {
            this();
        }
    }


    private static int tempCounter;
    private static final NetworkEvent DEFAULT_INSTANCE;
    private static int lastCounter = 1;
    /**
     * Created on the first GET_PARSER request; it is volatile so the double-checked locking there
     * publishes it to other threads.
     */
    private static volatile MessageParser<NetworkEvent> parser;
    /**
     * OR-merged from the other message in VISIT when the visitor is FieldInfo.INSTANCE.
     */
    private int bitField;
    private long timestamp;
    private String description;
    private String label;
    /**
     * Starts as the shared empty list; MERGE_FROM_STREAM swaps in a mutable copy before the first
     * add.
     */
    private ListenerRegistry.ProtoList<NameValueProto> items;

    /**
     * Fields start at their defaults, empty strings and the shared empty list, so a fresh instance
     * reports empty values rather than null.
     */
    private NetworkEvent()
    {
        label = "";
        description = "";
        items = ProtoArrayList.emptyList();
    }

    static NetworkEvent defaultInstance()
    {
        int i = lastCounter + 101;
        int j = i % 128;
        tempCounter = j;
        if (i % 2 != 0)
            throw null;
        j += 9;
        lastCounter = j % 128;
        if (j % 2 == 0)
            throw null;
        return DEFAULT_INSTANCE;
    }

    public static NetworkEvent parseFrom(ByteString bytestring)
        throws ProtocolException
    {
        int i = tempCounter + 63;
        lastCounter = i % 128;
        // Parses the bytes against the default instance; malformed input is reported through the
        // declared ProtocolException.
        NetworkEvent networkevent = GeneratedMessage.parseFrom(DEFAULT_INSTANCE, bytestring);
        if (i % 2 == 0)
        {
            int guard = 11 / 0;
        }
        return networkevent;
    }

    public final String getDescription()
    {
        int i = tempCounter + 75;
        lastCounter = i % 128;
        if (i % 2 == 0)
            throw null;
        return description;
    }

    public final String getLabel()
    {
        int counter = tempCounter;
        int i = counter + 115;
        lastCounter = i % 128;
        if (i % 2 == 0)
            throw null;
        String s = label;
        counter += 95;
        lastCounter = counter % 128;
        return s;
    }

    public final long getTimestamp()
    {
        int i = tempCounter + 99;
        lastCounter = i % 128;
        if (i % 2 == 0)
            throw null;
        return timestamp;
    }

    public final List<NameValueProto> getItems()
    {
        int i = lastCounter + 21;
        tempCounter = i % 128;
        ListenerRegistry.ProtoList<NameValueProto> itemlist = items;
        if (i % 2 != 0)
        {
            int guard = 55 / 0;
        }
        return itemlist;
    }

    static 
    {
        // The default instance is frozen at class load so that builders and parsers can share it.
        DEFAULT_INSTANCE = new NetworkEvent();
        DEFAULT_INSTANCE.makeImmutable();
        int i = lastCounter + 47;
        tempCounter = i % 128;
    }

    @Override
    public final int getSerializedSize()
    {
        // A memoizedSize of -1 means the size is not yet computed; any other value is returned
        // directly.
        int i = memoizedSize;
        if (i != -1)
            return i;
        // A field adds to the size only when it differs from its default: a non-empty string or a
        // non-zero timestamp.
        if (!label.isEmpty())
        {
            int j = tempCounter + 101;
            lastCounter = j % 128;
            if (j % 2 == 0)
                i = 1 >>> CodedOutput.computeStringSize(1, label);
            else
                i = CodedOutput.computeStringSize(1, label) + 0;
        } else
        {
            i = 0;
        }
        if (!description.isEmpty())
        {
            i += CodedOutput.computeStringSize(2, description);
            int i1 = lastCounter + 83;
            tempCounter = i1 % 128;
        }
        long l = timestamp;
        if (l != 0L)
        {
            int k = tempCounter + 93;
            lastCounter = k % 128;
            i += CodedOutput.computeInt64Size(3, l);
        }
        // Each item adds a length-delimited field-4 entry, and an empty list adds nothing. For
        // example, a message with only a label has size computeStringSize(1, label).
        for (int j = 0; j < items.size(); j++)
        {
            i += CodedOutput.computeMessageSize(4, items.get(j));
        }

        memoizedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutput codedoutput)
        throws IOException
    {
        int i = lastCounter + 67;
        tempCounter = i % 128;
        if (i % 2 != 0)
        {
            label.isEmpty();
            throw null;
        }
        if (!label.isEmpty())
        {
            int j = lastCounter + 75;
            tempCounter = j % 128;
            codedoutput.writeString(1, label);
        }
        if (!description.isEmpty())
            codedoutput.writeString(2, description);
        long l = timestamp;
        if (l != 0L)
        {
            int k = tempCounter + 73;
            lastCounter = k % 128;
            if (k % 2 == 0)
                codedoutput.writeInt64(4, l);
            else
                codedoutput.writeInt64(3, l);
        }
        int k = 0;
        while (k < items.size())
        {
            codedoutput.writeMessage(4, items.get(k));
            k++;
            int i1 = tempCounter + 53;
            lastCounter = i1 % 128;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToImplement methodtoimplement, Object obj, Object obj1)
    {
        switch (methodtoimplement)
        {
        case NEW_MUTABLE_INSTANCE:
            return new NetworkEvent();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            // Only the list needs freezing, because the strings and the timestamp are already
            // immutable values.
            items.makeImmutable();
            return null;
        case NEW_BUILDER:
            return new Builder((byte)0);
        case VISIT:
        {
            VisitorArgs visitor = (VisitorArgs)obj;
            NetworkEvent other = (NetworkEvent)obj1;
            // The visitor gets each field's presence flag and value on both sides, where a
            // non-empty string or a non-zero timestamp counts as present. The visitor's result
            // replaces this message's field.
            label = visitor.visitString(!label.isEmpty(), label, !other.label.isEmpty(), other.label);
            description = visitor.visitString(!description.isEmpty(), description, !other.description.isEmpty(), other.description);
            timestamp = visitor.visitLong(timestamp != 0L, timestamp, other.timestamp != 0L, other.timestamp);
            items = visitor.visitList(items, other.items);
            if (visitor == FieldInfo.INSTANCE)
            {
                bitField = bitField | other.bitField;
            }
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            CodedInput input = (CodedInput)obj;
            ExtensionRegistry registry = (ExtensionRegistry)obj1;
            boolean done = false;
            while (!done)
            {
                try
                {
                    // A tag combines the field number and the wire type as field times 8 plus
                    // type. So 10 is field 1 length-delimited, 18 is field 2 length-delimited, 24
                    // is field 3 varint and 34 is field 4 length-delimited.
                    int tag = input.readTag();
                    // Tag 0 marks the end of the stream; unknown tags are skipped.
                    if (tag != 0)
                    {
                        if (tag == 10)
                        {
                            // If field 1, 2 or 3 repeats in the stream, the later value overwrites
                            // the earlier one, so the last occurrence wins.
                            label = input.readString();
                            continue;
                        }
                        if (tag == 18)
                        {
                            description = input.readString();
                            continue;
                        }
                        if (tag == 24)
                        {
                            timestamp = input.readInt64();
                            continue;
                        }
                        if (tag == 34)
                        {
                            // The shared empty list or a frozen list cannot take adds, so it is
                            // swapped for a mutable copy. The copy gets capacity 10 when the list
                            // is empty and double the size otherwise; for example, 3 items give
                            // capacity 6.
                            if (!items.isModifiable())
                            {
                                int k = items.size();
                                ListenerRegistry.ProtoList<NameValueProto> itemlist = items;
                                if (k == 0)
                                    k = 10;
                                else
                                    k <<= 1;
                                items = itemlist.mutableCopyWithCapacity(k);
                            }
                            // Each field-4 entry appends one NameValueProto, parsed with the same
                            // extension registry.
                            items.add(input.readMessage(NameValueProto.parser(), registry));
                            continue;
                        }
                        // When skipField returns false, the loop ends just as it does at tag 0.
                        if (input.skipField(tag))
                            continue;
                    }
                    done = true;
                }
                catch (ProtocolException protocolexception)
                {
                    // On a parse failure, the partly filled message is attached as the exception's
                    // cause field, and the exception escapes wrapped in a RuntimeException.
                    protocolexception.cause = this;
                    throw new RuntimeException(protocolexception);
                }
                catch (IOException ioexception)
                {
                    // I/O errors are first converted to a ProtocolException that keeps their
                    // message, so callers see one wrapped type.
                    ProtocolException protocolexception = new ProtocolException(ioexception.getMessage());
                    protocolexception.cause = this;
                    throw new RuntimeException(protocolexception);
                }
            }
            break;
        }
        // GET_DEFAULT_INSTANCE and a completed merge both fall through to return the default
        // instance.
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            // Double-checked locking on the class object creates one parser, backed by the default
            // instance and shared by all threads.
            if (parser == null)
                synchronized (NetworkEvent.class)
                {
                    if (parser == null)
                        parser = new DefaultInstanceHolder<>(DEFAULT_INSTANCE);
                }
            return parser;
        default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
