/*
 * Turns a connection URL into a ConfigurableConnection. The text before the first colon picks the
 * protocol. An optional part after a semicolon gives a local bind host and port and is then cut
 * off the URL. Stream and socket URLs are split into host and port at the last colon, while http
 * and https URLs go to HttpConnection whole. Bad ports, missing ports, unknown protocols and a
 * null URL raise IOException with a message.
 */
package app.auth2;

import java.io.IOException;

public final class ConnectionFactory {
    public static ConfigurableConnection openConnection(String url) throws IOException {
        String bindHost;
        int bindPort;
        if (url != null) {
            // The protocol is the text before the first colon (char 58). A URL without any colon
            // makes substring(0, -1) throw StringIndexOutOfBoundsException, not IOException.
            String protocol = url.substring(0, url.indexOf(58));
            // Char 59 is the semicolon. Only an index above 0 counts as a bind part, so a
            // semicolon in the first position is treated as no bind part.
            int indexOf = url.indexOf(59);
            if (indexOf > 0) {
                String bindPart = url.substring(indexOf + 1);
                String address = url.substring(0, indexOf);
                int lastIndexOf = bindPart.lastIndexOf(58);
                // If the bind part ends in its last colon, nothing follows it and the "No bind
                // port" error is raised.
                if (bindPart.length() > lastIndexOf + 1) {
                    String portText = bindPart.substring(lastIndexOf + 1);
                    try {
                        bindPort = Integer.parseInt(portText);
                    } catch (Exception e) {
                        throw new IOException("Please specify a numeric port.");
                    }
                    // The bind host is the text from fixed offset 7 up to the last colon. The URL
                    // is then cut back to the address before the semicolon, so the host and port
                    // parsing below never sees the bind part.
                    bindHost = bindPart.substring(7, lastIndexOf);
                    url = address;
                } else {
                    throw new IOException("No bind port specified.");
                }
            } else {
                // A null bindHost marks "no bind part" for the checks further down.
                bindPort = 0;
                bindHost = null;
            }
            if (protocol.equals("stream")) {
                int lastIndexOf2 = url.lastIndexOf(58);
                if (url.length() > lastIndexOf2 + 1) {
                    String portText = url.substring(lastIndexOf2 + 1);
                    int port;
                    try {
                        port = Integer.parseInt(portText);
                    } catch (Exception e) {
                        throw new IOException("Please specify a numeric port.");
                    }
                    String host = url.substring(9, lastIndexOf2);
                    // With no bind part, or a bind port written as -1, the unbound constructor is
                    // used. Otherwise the connection is bound to bindHost and bindPort.
                    if (bindHost == null || bindPort == -1) {
                        return new SocketConnection(host, port);
                    }
                    return new SocketConnection(host, port, bindHost, bindPort, (byte) 0);
                } else {
                    throw new IOException("No port specified.");
                }
            } else if (protocol.equals("http")) {
                return new HttpConnection(url);
            } else {
                // Mirrors the stream branch, also taking the host from offset 9. The unbound case
                // here passes an extra byte argument of 0, unlike the stream branch.
                if (protocol.equals("socket")) {
                    int lastIndexOf3 = url.lastIndexOf(58);
                    if (url.length() > lastIndexOf3 + 1) {
                        String portText = url.substring(lastIndexOf3 + 1);
                        int port;
                        try {
                            port = Integer.parseInt(portText);
                        } catch (Exception e) {
                            throw new IOException("Please specify a numeric port.");
                        }
                        String host = url.substring(9, lastIndexOf3);
                        if (bindHost == null || bindPort == -1) {
                            return new SocketConnection(host, port, (byte) 0);
                        }
                        return new SocketConnection(host, port, bindHost, bindPort, (byte) 0);
                    } else {
                        throw new IOException("No port specified.");
                    }
                } else if (protocol.equals("https")) {
                    return new HttpConnection(url);
                } else {
                    // The message shows the URL after any bind part has been removed.
                    throw new IOException("Unsupported protocol: " + url);
                }
            }
        } else {
            throw new IOException("Connection Url is empty.");
        }
    }
}
