package app.auth2;

/**
 * The User-Agent the SDK's HTTP requests carry.
 */
interface UserAgentSource {
    String buildUserAgent();
}
