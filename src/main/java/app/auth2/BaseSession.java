/*
 * Base for sessions built from a ConnectionManager: hands its server to RelayObserver and keeps
 * the manager and its messageRouter.
 */
package app.auth2;

abstract class BaseSession extends RelayObserver {
    protected final ConnectionManager context;
    protected final Resolvable settings;

    BaseSession(ConnectionManager connectionManager) {
        super(connectionManager.server);
        this.context = connectionManager;
        this.settings = connectionManager.messageRouter;
    }
}
