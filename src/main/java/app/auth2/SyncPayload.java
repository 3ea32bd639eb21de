/*
 * Implements a generated-style protocol message carrying location bytes (field 1), a timestamp
 * (field 2) and metadata bytes (field 3). A frozen default instance built at class load backs the
 * builder, parser() and parseFrom. dynamicMethod answers the message framework's requests for new
 * instances, merging, stream parsing and the shared parser. Fields at their defaults, empty bytes
 * or a zero timestamp, are left out of both the size and the encoded output.
 */
package app.auth2;

import java.io.IOException;

public final class SyncPayload extends GeneratedMessage<SyncPayload, SyncPayload.Builder>
    implements ConfigProvider
{
    /**
     * Begins from the default instance, so a new builder has empty byte strings and a zero
     * timestamp.
     */
    public static final class Builder extends MessageBuilder<SyncPayload, Builder>
        implements ConfigProvider
    {

        private Builder()
        {
            super(defaultInstance());
        }

        Builder(byte byte0)
        {
            this();
        }
    }


    private static int lastCounter = 1;
    private static int tempCounter;
    /**
     * This field is public and mutable, while the other fields are read through getters.
     */
    public ByteString location;
    private long timestamp;
    private ByteString metadata;
    private static final SyncPayload DEFAULT_INSTANCE;
    private static volatile MessageParser<SyncPayload> parser;

    /**
     * Both byte fields start as ByteString.EMPTY, and the timestamp defaults to zero.
     */
    private SyncPayload()
    {
        location = ByteString.EMPTY;
        metadata = ByteString.EMPTY;
    }

    public static MessageParser<SyncPayload> parser()
    {
        int i = lastCounter + 17;
        tempCounter = i % 128;
        // Delegates to the default instance, so every call yields the parser tied to it.
        MessageParser<SyncPayload> result = DEFAULT_INSTANCE.getParserForType();
        if (i % 2 != 0)
        {
            int guard = 98 / 0;
        }
        return result;
    }

    public static SyncPayload parseFrom(byte abyte0[])
        throws ProtocolException
    {
        int i = tempCounter + 31;
        lastCounter = i % 128;
        // Parses the whole array against the default instance; malformed data is reported through
        // the declared ProtocolException.
        SyncPayload syncpayload = GeneratedMessage.parseFrom(DEFAULT_INSTANCE, abyte0);
        if (i % 2 == 0)
            throw null;
        int j = tempCounter + 89;
        lastCounter = j % 128;
        if (j % 2 == 0)
        {
            int guard = 48 / 0;
        }
        return syncpayload;
    }

    static SyncPayload defaultInstance()
    {
        int counter = tempCounter;
        int i = counter + 95;
        lastCounter = i % 128;
        if (i % 2 == 0)
            throw null;
        counter += 101;
        lastCounter = counter % 128;
        if (counter % 2 == 0)
        {
            int guard = 12 / 0;
        }
        return DEFAULT_INSTANCE;
    }

    public final ByteString getLocation()
    {
        int i = tempCounter + 41;
        int j = i % 128;
        lastCounter = j;
        if (i % 2 == 0)
            throw null;
        ByteString bytestring = location;
        j += 115;
        tempCounter = j % 128;
        if (j % 2 != 0)
            throw null;
        return bytestring;
    }

    public final ByteString getMetadata()
    {
        int i = tempCounter;
        lastCounter = (i + 39) % 128;
        ByteString bytestring = metadata;
        lastCounter = (i + 61) % 128;
        return bytestring;
    }

    public final long getTimestamp()
    {
        int i = tempCounter;
        lastCounter = (i + 101) % 128;
        long l = timestamp;
        lastCounter = (i + 101) % 128;
        return l;
    }

    @Override
    public final int getSerializedSize()
    {
        int i = tempCounter + 53;
        lastCounter = i % 128;
        // A memoizedSize of -1 means the size is not yet computed; otherwise the cached size is
        // returned without recounting.
        int j = memoizedSize;
        if (i % 2 == 0)
        {
            int guard = 87 / 0;
        }
        if (j != -1)
            return j;
        // For example, a non-empty location and non-empty metadata with a zero timestamp give
        // computeBytesSize(1, location) plus computeBytesSize(3, metadata).
        if (location.isEmpty())
        {
            j = 0;
        } else
        {
            j = CodedOutput.computeBytesSize(1, location) + 0;
        }
        long l = timestamp;
        if (l != 0L)
        {
            int k = tempCounter + 69;
            lastCounter = k % 128;
            if (k % 2 == 0)
                j >>= CodedOutput.computeInt64Size(2, l);
            else
                j += CodedOutput.computeInt64Size(2, l);
        }
        if (!metadata.isEmpty())
        {
            int k = lastCounter + 125;
            tempCounter = k % 128;
            j += CodedOutput.computeBytesSize(3, metadata);
            int m = tempCounter + 103;
            lastCounter = m % 128;
        }
        memoizedSize = j;
        return j;
    }

    @Override
    public final void writeTo(CodedOutput codedoutput)
        throws IOException
    {
        // Fields are written in field order 1, 2, 3, each only when it is not at its default,
        // matching what getSerializedSize counts.
        if (!location.isEmpty())
        {
            int i = tempCounter + 19;
            lastCounter = i % 128;
            codedoutput.writeBytes(1, location);
        }
        long l = timestamp;
        if (l != 0L)
        {
            codedoutput.writeInt64(2, l);
            int k = lastCounter + 79;
            tempCounter = k % 128;
        }
        if (!metadata.isEmpty())
        {
            int i = lastCounter + 79;
            tempCounter = i % 128;
            codedoutput.writeBytes(3, metadata);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToImplement methodtoimplement, Object obj, Object obj1)
    {
        switch (methodtoimplement)
        {
        case NEW_MUTABLE_INSTANCE:
            return new SyncPayload();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        // There are no repeated fields, so there is nothing to freeze.
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new Builder((byte)0);
        case VISIT:
        {
            VisitorArgs visitor = (VisitorArgs)obj;
            SyncPayload other = (SyncPayload)obj1;
            // A byte field counts as present when it is not the ByteString.EMPTY instance, and the
            // timestamp counts as present when non-zero. The visitor's returned value replaces
            // each field.
            location = visitor.visitByteString(location != ByteString.EMPTY, location, other.location != ByteString.EMPTY, other.location);
            timestamp = visitor.visitLong(timestamp != 0L, timestamp, other.timestamp != 0L, other.timestamp);
            metadata = visitor.visitByteString(metadata != ByteString.EMPTY, metadata, other.metadata != ByteString.EMPTY, other.metadata);
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            CodedInput input = (CodedInput)obj;
            boolean done = false;
            while (!done)
            {
                try
                {
                    // A tag is the field number times 8 plus the wire type. So 10 is field 1
                    // length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited.
                    int tag = input.readTag();
                    // Tag 0 marks the end of the stream; unknown tags are skipped.
                    if (tag != 0)
                    {
                        if (tag == 10)
                        {
                            // A field seen again overwrites the earlier value, so the last one in
                            // the stream wins.
                            location = input.readBytes();
                            continue;
                        }
                        if (tag == 16)
                        {
                            timestamp = input.readInt64();
                            continue;
                        }
                        if (tag == 26)
                        {
                            metadata = input.readBytes();
                            continue;
                        }
                        // A false result from skipField ends the loop just as tag 0 does.
                        if (input.skipField(tag))
                            continue;
                    }
                    done = true;
                }
                catch (ProtocolException protocolexception)
                {
                    // On a parse failure, the partly merged message is attached as the exception's
                    // cause, and the failure escapes unchecked inside a RuntimeException.
                    protocolexception.cause = this;
                    throw new RuntimeException(protocolexception);
                }
                catch (IOException ioexception)
                {
                    // I/O failures become a ProtocolException with the same message before they
                    // are wrapped.
                    ProtocolException protocolexception = new ProtocolException(ioexception.getMessage());
                    protocolexception.cause = this;
                    throw new RuntimeException(protocolexception);
                }
            }
            break;
        }
        // GET_DEFAULT_INSTANCE and a finished merge both fall through to return the default
        // instance.
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            // Double-checked locking on the class object, together with the volatile field, makes
            // all threads share one parser backed by the default instance.
            if (parser == null)
                synchronized (SyncPayload.class)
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

    static 
    {
        // The default instance is frozen once at class load and shared by the builder and the
        // parsers.
        DEFAULT_INSTANCE = new SyncPayload();
        DEFAULT_INSTANCE.makeImmutable();
        int i = tempCounter + 25;
        lastCounter = i % 128;
    }
}
