package app.auth2;

/**
 * A connection to one url that ConnectionFactory opens; onClose runs when it is closed.
 */
public abstract class BaseConnection {
    protected ConfigurableConnection connection;

    public void open(String url) throws Exception {
        connection = ConnectionFactory.openConnection(url);
    }

    protected void onClose() {
    }
}
