package app.auth.sdk.push.config;

public interface PushConfigStore {
    /**
     * A builder holding the saved configuration.
     */
    PushConfigBuilder getBuilder();

    /**
     * Saves the configuration and sends it to the server when it changed.
     */
    void save(PushConfigBuilder builder);
}
