/*
 * One named field of an auth request, read as a name and a value.
 */
package app.auth;

public interface NameValuePair {
    String getName();

    String getValue();
}
