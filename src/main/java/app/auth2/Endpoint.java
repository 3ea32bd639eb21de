package app.auth2;

/**
 * Plain holder for host, port and path, with public mutable fields.
 */
public abstract class Endpoint {
  public String host;
  public int port;
  public String path;
}
