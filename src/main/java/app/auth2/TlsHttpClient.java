/*
 * Sends HTTPS POST requests whose server certificates are checked against a fixed list of trusted
 * certificates given at construction. The constructor builds one SSLSocketFactory from that list,
 * and post attaches it to each connection before passing the connection and body to the inherited
 * send.
 */
package app.auth2;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class TlsHttpClient extends HttpConnector {
    private final SSLSocketFactory socketFactory;

    public TlsHttpClient(List<X509Certificate> trustCertificates, HttpOptions options) {
        super(options);
        this.socketFactory = buildSocketFactory(trustCertificates);
    }

    private static SSLSocketFactory buildSocketFactory(List<X509Certificate> trustCertificates) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store; each certificate is then added
            // under the alias CA0, CA1 and so on, by its list position.
            keyStore.load(null, null);
            int i = 0;
            while (i < trustCertificates.size()) {
                X509Certificate x509Certificate = trustCertificates.get(i);
                StringBuilder sb = new StringBuilder("CA");
                sb.append(i);
                keyStore.setCertificateEntry(sb.toString(), x509Certificate);
                i++;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; null selects the
            // default random source.
            sSLContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sSLContext.getSocketFactory();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException e) {
            // Any setup failure surfaces from the constructor as an unchecked RuntimeException
            // wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    @Override // app.auth2.HttpConnector
    public final byte[] post(String endpoint, byte[] body) throws IOException {
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL("https://".concat(String.valueOf(endpoint))).openConnection();
        httpsURLConnection.setSSLSocketFactory(this.socketFactory);
        return send(httpsURLConnection, body);
    }
}
