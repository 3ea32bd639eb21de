package app.auth2;

/**
 * The push details the app sends the server ("push_details"): the push service, the token and the
 * app id it was issued for.
 */
public final class PushRequest {
    public String pushType;
    public String push;
    public String appId;
}
