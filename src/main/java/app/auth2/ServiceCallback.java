package app.auth2;

/**
 * Told the credentials a service's auth response carries.
 */
interface ServiceCallback {
    void onCredentials(ClientCredentials credentials);
}
