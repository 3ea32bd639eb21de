package app.auth2;

/**
 * A service of a session that waits on its configuration: it runs the sync task when the server's
 * protocol changed, and goes on with what it waited for otherwise.
 */
interface Service {
    void dispatch(ConfigSyncTask task);

    void resume();
}
