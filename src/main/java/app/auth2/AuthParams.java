/*
 * Mutable holder of a name, id, version, data string and enabled flag.
 */
package app.auth2;

public final class AuthParams {
    public String name;
    public String id;
    public ProtocolVersion version;
    public String data;
    public boolean enabled;
}
