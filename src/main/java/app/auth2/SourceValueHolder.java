/*
 * A BaseSession subclass bound to a TypeVisitor source. Construction installs a TimeoutHandler
 * that is given this session. buildResult resolves the source through the inherited settings.
 * buildError returns this class's name and the source's key joined by a comma, and isCancelled
 * reports true.
 */
package app.auth2;

class SourceValueHolder extends BaseSession
{
    private static int cursor = 1;

    private static int step;

    private TypeVisitor source;

    static
    {
        int i = (cursor + 65);

        step = (i % 128);

        if ((i % 2) != 0)
            throw null;
    }


    SourceValueHolder(ConnectionManager bridge, TypeVisitor source)
    {
        super(bridge);

        this.source = source;
        // The handler is created after the source is stored and receives this instance.
        this.handler = new TimeoutHandler(this);
    }

    @Override
    final Object buildResult()
    {
        int i = (step + 29);

        cursor = (i % 128);

        Object message;

        if ((i % 2) != 0)
            message = settings.resolve(source);
        else
        {
            message = settings.resolve(source);

            int test = 46 / 0;
        }

        int j = (cursor + 29);

        step = (j % 128);

        return message;
    }

    @Override
    final boolean isCancelled()
    {
        int base = step;

        int i = (base + 49);

        cursor = (i % 128);

        i = (base + 89);

        cursor = (i % 128);

        return true;
    }

    @Override
    final Object buildError()
    {
        StringBuilder sB = new StringBuilder();

        // Example: a source key of "x" produces "app.auth2.SourceValueHolder,x".
        sB.append(CLASS_KEY).append(",").append(source.key);

        int i = (cursor + 117);

        step = (i % 128);

        return sB.toString();
    }

    /**
     * The fully qualified class name, used as the prefix of buildError's text.
     */
    static final Object CLASS_KEY = SourceValueHolder.class.getName();
}
