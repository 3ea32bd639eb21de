/*
 * A two-field message: payload bytes as field 1 and a name string as field 2, each serialized only
 * when non-empty. A shared immutable default instance backs parsing and the builder. dynamicMethod
 * dispatches the generic message operations through MessageOpSwitchMap case numbers. Those cases
 * create instances and builders, merge through a visitor, read fields from a CodedInput and lazily
 * create the parser.
 */
package app.auth2;

import java.io.IOException;

public final class SettingsMessage
    extends GeneratedMessage<SettingsMessage, SettingsMessage.Builder>
    implements ConfigProvider
{
    /**
     * Declared volatile so the double-checked lazy creation in case 8 publishes a fully built
     * parser.
     */
    private static volatile MessageParser<SettingsMessage> PARSER;

    private static int idx = 1;

    private static int seq = 0;

    /**
     * Created during class initialisation so that the static block can make it immutable before
     * any use.
     */
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    static
    {
        DEFAULT_INSTANCE.makeImmutable();

        int i = (seq + 5);

        idx = (i % 128);
    }

    /**
     * Empty values mean the field is unset; serialization and merging skip them.
     */
    public ByteString payload = ByteString.EMPTY;

    public String name = "";


    private SettingsMessage()
    {

    }

    @Override
    public final int getSerializedSize()
    {
        int i = (seq + 89);

        int k = (i % 128);

        idx = k;

        if ((i % 2) != 0)
        {
            int size = memoizedSize;

            int total = 0;

            // A memoizedSize of -1 means not yet computed. The total is cached so later calls
            // return it directly.
            if (size == -1)
            {
                if (!payload.isEmpty())
                {
                    int j = (idx + 109);

                    seq = (j % 128);

                    // Size of field number 1, which is counted only when the payload is non-empty.
                    total = 0 + CodedOutput.computeBytesSize(1, payload);
                }

                if (!name.isEmpty())
                {
                    int j = (idx + 23);

                    seq = (j % 128);

                    // Adds the size of field number 2, so an empty payload with a non-empty name
                    // counts only this field.
                    total += CodedOutput.computeStringSize(2, name);
                }

                memoizedSize = total;

                return total;
            }

            k += 83;

            seq = (k % 128);

            return size;
        }

        throw null;
    }

    @Override
    public final void writeTo(CodedOutput output)
        throws IOException
    {
        int i = (idx + 77);

        seq = (i % 128);

        // Fields are written in field-number order and empty ones are omitted, matching what
        // getSerializedSize counts.
        if ( !payload.isEmpty() )
            output.writeBytes(1, payload);

        if ( !name.isEmpty() )
            output.writeString(2, name);

        int j = (seq + 15);

        idx = (j % 128);

        if ((j % 2) != 0)
            return;

        throw null;
    }

    public static MessageParser<SettingsMessage> parser()
    {
        // Delegates to the default instance, so every caller shares the same parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SettingsMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage parseFrom(byte[] data)
        throws ProtocolException
    {
        int i = (seq + 53);

        idx = (i % 128);

        if ((i % 2) != 0)
        {
            // Parses the data using the default instance as the prototype.
            SettingsMessage readValue = (SettingsMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);

            int k = (idx + 71);

            seq = (k % 128);

            return readValue;
        }

        SettingsMessage readValue = (SettingsMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);

        throw null;
    }

    @Override
    public final Object dynamicMethod(MethodToImplement methodToInvoke,
                                Object arg0, Object arg1)
    {
        // Case numbers come from MessageOpSwitchMap. A slot left at 0 reaches the default branch
        // and throws UnsupportedOperationException.
        switch (MessageOpSwitchMap.methodOpMap[methodToInvoke.ordinal()])
        {
            case 1:
                return new SettingsMessage();

            case 2:
                return DEFAULT_INSTANCE;


            case 3:
                return null;

            case 4:
                return new Builder();

            case 5:
            {
                GeneratedMessage.VisitorArgs vA = (GeneratedMessage.VisitorArgs) arg0;

                SettingsMessage mA = (SettingsMessage) arg1;

                // The visitor is told whether each side holds a value. Payload presence is judged
                // by identity with ByteString.EMPTY, while name presence uses isEmpty.
                payload = vA.visitBytes(payload != ByteString.EMPTY, payload, mA.payload != ByteString.EMPTY, mA.payload);

                name = vA.visitString(!name.isEmpty(), name, !mA.name.isEmpty(), mA.name);

                FieldInfo mergeState = FieldInfo.INSTANCE;

                return this;
            }

            case 6:
            {
                CodedInput cInput = (CodedInput) arg0;

                boolean done = false;

                while (!done)
                {
                    try
                    {
                        int intUp = cInput.readTag();

                        if (intUp != 0)
                        {
                            // Tag 10 is (1 << 3) | 2, a length-delimited field 1; tag 18 is (2 <<
                            // 3) | 2, a length-delimited field 2. Tag 0 ends the loop.
                            if (intUp == 10)
                            {
                                payload = cInput.readBytes();
                            }
                            else if (intUp == 18)
                            {
                                name = cInput.readString();
                            }
                            else
                            {
                                // Unknown fields are skipped. When skipField returns false,
                                // reading stops.
                                boolean read = cInput.skipField(intUp);

                                done = read ? done : true;
                            }
                        }
                        else
                        {
                            done = true;
                        }
                    }
                    catch (ProtocolException edA)
                    {
                        // Attaches this message to the parse exception and rethrows it wrapped in
                        // an unchecked exception.
                        edA.cause = this;


                        throw new RuntimeException(edA);
                    }
                    catch (IOException eA)
                    {
                       String msg = eA.getMessage();

                        // Any other I/O failure becomes a ProtocolException carrying the same
                        // message.
                        ProtocolException ne = new ProtocolException( msg );

                        ne.cause = this;

                        throw new RuntimeException( ne );
                    }
                }

                // After reading, control leaves the switch and reaches the final return of
                // DEFAULT_INSTANCE.
                break;
            }

            case 7:
                break;

            case 8:
            {
                // Double-checked locking: the volatile field is read without a lock, then
                // rechecked under the class lock so only one parser is created.
                if (PARSER == null)
                {
                    synchronized (SettingsMessage.class)
                    {
                        if (PARSER == null)
                        {
                            PARSER = new GeneratedMessage.DefaultInstanceHolder
                                         <SettingsMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            }

            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    public static final class Builder
        extends GeneratedMessage.MessageBuilder<SettingsMessage, SettingsMessage.Builder>
        implements ConfigProvider
    {
        private Builder() {
            // Every builder starts from the shared default instance.
            super( DEFAULT_INSTANCE );
        }
    }
}
