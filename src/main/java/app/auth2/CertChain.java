package app.auth2;

import java.util.ArrayList;
import java.util.List;

/**
 * The certificate pins and trusted hosts the server sends for a session.
 */
public final class CertChain {
    public List<Pin> pins = new ArrayList<>();
    public List<String> hosts = new ArrayList<>();

    /**
     * One host's certificate hash.
     */
    public static final class Pin {
        public String host;
        public String hash;
    }
}
