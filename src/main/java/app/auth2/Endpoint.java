package app.auth2;

/**
 * Plain holder for host, port and path, and for the receipt fields (result, error code and message)
 * that ReceiptParser.parseReceiptBase reads, with public mutable fields.
 */
public abstract class Endpoint {
  public String host;
  public int port;
  public String path;
  public String result;
  public int errorCode;
  public String errorMessage;
}
