package com.albedor.stubs.authsdk;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stands in for the auth SDK's server (a sign-in service) on this machine.
 *
 * It accepts the SDK's plain socket connection ({@code socket://host:port}, the address the setting
 * {@code auth.server.url} names) and speaks the SDK's message framing: each message is a type code
 * (16384 for a JSON message) as a 4-byte int, then the JSON text as modified UTF-8 ({@code writeUTF}).
 * A JSON message carries "name", "protocol_version" and a body under the key named by "name"; the
 * server's answers add "receipt": {"result": ...}. Other type codes (the keepalive, the SDK's hello)
 * get no answer.
 *
 * It is a small certificate authority of its own: its root ({@link #trustedRoot}, for the setting
 * auth.server.root) issues the SDK's client certificate for the certificate request the SDK posts
 * over HTTPS ({@link #certificatesAddress}, for the setting auth.server.certificates; the HTTPS
 * server's own certificate comes from the same root). It keeps the signup codes it registered, sends an auth request to every connection when a
 * test calls {@link #pushAuthRequest} and transaction data when the bank calls {@link #sendTData}, and records the answers it receives ("auth_answer", answered
 * with an "auth_response"). A message it cannot read gets a failure receipt; the connection stays open.
 */
public final class AuthSdkServer implements AutoCloseable {
    public static final int JSON_MESSAGE = 16384;
    private static final String PROTOCOL_VERSION = "1.0";
    private static final String SHA256_WITH_RSA = "SHA256withRSA";
    /**
     * The SDK's certificate requests: 0xcd a request alone, 0xce a request inside a signed payload;
     * 0xcf answers with the certificate.
     */
    private static final int CERTIFICATE_REQUEST = 0xcd;
    private static final int SIGNED_CERTIFICATE_REQUEST = 0xce;
    private static final int CERTIFICATE_ISSUED = 0xcf;

    private final ServerSocket serverSocket;
    private final HttpsServer certificateServer;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Set<String> signupCodes = Collections.synchronizedSet(new LinkedHashSet<>());
    private final LinkedBlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair rootKeys;
    private final X500Name rootName = new X500Name("CN=Auth SDK server stand-in root");
    private final byte[] rootCertificate;

    /**
     * Listens on the loopback address; port 0 takes a free port.
     */
    public AuthSdkServer(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            rootKeys = generator.generateKeyPair();
            ExtensionsGenerator extensions = new ExtensionsGenerator();
            extensions.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            extensions.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
            rootCertificate = issue(rootName, SubjectPublicKeyInfo.getInstance(rootKeys.getPublic().getEncoded()), extensions);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot make the root certificate", e);
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        certificateServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SSLContext tls = tlsContext();
        // An engine made now has the JDK's TLS read its named curves while the JDK's providers lead; once a
        // Robolectric test runs, Conscrypt leads and cannot read some of them, which breaks every handshake.
        tls.createSSLEngine();
        certificateServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        certificateServer.createContext("/certificate", this::answerCertificateRequest);
        certificateServer.start();
        Thread acceptor = new Thread(this::acceptLoop, "AuthSdkServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The value for the setting auth.server.url.
     */
    public String url() {
        return "socket://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    /**
     * The value for the setting auth.server.root: the root certificate (DER, base64) that issues the
     * SDK's certificates.
     */
    public String trustedRoot() {
        return Base64.getEncoder().encodeToString(rootCertificate);
    }

    /**
     * The value for the setting auth.server.certificates: where the SDK posts its certificate
     * requests (host:port/path, over HTTPS).
     */
    public String certificatesAddress() {
        return certificateServer.getAddress().getAddress().getHostAddress() + ":" + certificateServer.getAddress().getPort()
                + "/certificate";
    }

    /**
     * Whether a signup with the code went through.
     */
    public boolean isRegistered(String signupCode) {
        return signupCodes.contains(signupCode);
    }

    /**
     * Sends an auth request for the service to every open connection and returns its auth id.
     * Each button is a {label, role} pair, e.g. {"Accept", "positive"}.
     */
    public String pushAuthRequest(String serviceId, String title, String text, String[]... buttons) throws IOException {
        String authId = UUID.randomUUID().toString();
        try {
            JSONArray buttonList = new JSONArray();
            for (String[] button : buttons) {
                buttonList.put(new JSONObject().put("label", button[0]).put("role", button[1]).put("flags", new JSONArray()));
            }
            JSONObject attributes = new JSONObject().put("title", title).put("text", text).put("buttons", buttonList);
            JSONObject data = new JSONObject()
                    .put("auth_type", "auth")
                    .put("auth_id", authId)
                    .put("auth_category", "")
                    .put("subject_id", serviceId)
                    .put("timestamp", System.currentTimeMillis())
                    .put("auth_attributes", attributes);
            JSONObject body = new JSONObject()
                    .put("jwt_header", new JSONObject().put("alg", "RS256").put("typ", "JWT"))
                    .put("data", data);
            JSONObject message = message("auth", body, "success");
            for (Connection connection : connections) {
                connection.send(message);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return authId;
    }

    /**
     * Sends transaction data ("tdata", e.g. a PIN the bank encrypted for the app) to every open connection.
     */
    public void sendTData(String payload) {
        try {
            JSONObject message = message("tdata", new JSONObject().put("payload", payload), "success");
            for (Connection connection : connections) {
                connection.send(message);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Sends a JSON message text as it is (e.g. a malformed one) to every open connection.
     */
    public void sendText(String text) throws IOException {
        for (Connection connection : connections) {
            connection.send(text);
        }
    }

    /**
     * Waits for the next auth answer the SDK sends; null after the timeout.
     */
    public JSONObject awaitAnswer(long timeout, TimeUnit unit) throws InterruptedException {
        return answers.poll(timeout, unit);
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        certificateServer.stop(0);
        for (Connection connection : new ArrayList<>(connections)) {
            connection.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Connection connection = new Connection(serverSocket.accept());
                connections.add(connection);
                Thread reader = new Thread(connection, "AuthSdkServer-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static JSONObject message(String name, JSONObject body, String result) throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("protocol_version", PROTOCOL_VERSION)
                .put(name, body)
                .put("receipt", new JSONObject().put("result", result));
    }

    /**
     * Answers one message from the SDK. A "signup" registers its code, the "handshake" reports whether any code is registered,
     * an "auth_answer" is recorded for the test and answered with an "auth_response", and every other
     * message gets an empty success receipt.
     */
    private JSONObject answer(JSONObject request) throws JSONException {
        String name = request.getString("name");
        JSONObject body = request.optJSONObject(name);
        if (body == null) {
            return failure(name, 1, "Missing message body");
        }
        switch (name) {
            case "signup": {
                String signupCode = body.optString("signup_code", null);
                if (signupCode == null || signupCode.isEmpty()) {
                    return failure(name, 2, "Field 'signup_code' has not been set");
                }
                signupCodes.add(signupCode);
                return message(name, new JSONObject(), "success");
            }
            case "handshake": {
                String state = signupCodes.isEmpty() ? "unregistered" : "registered";
                return message(name, new JSONObject().put("registration_state", state).put("auth_waiting", false), "success");
            }
            case "auth_answer": {
                answers.add(request);
                return message("auth_response", new JSONObject().put("auth_id", body.optString("auth_id")), "success");
            }
            default:
                return message(name, new JSONObject(), "success");
        }
    }

    private static JSONObject failure(String name, int code, String text) throws JSONException {
        JSONObject message = message(name == null ? "error" : name, new JSONObject(), "failure");
        message.getJSONObject("receipt").put("code", code).put("message", text);
        return message;
    }

    /**
     * The body posted is the SDK's certificate request frame; the answer is the issued certificate's
     * frame, or 400 for a request it cannot read.
     */
    private void answerCertificateRequest(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status;
        try (InputStream body = exchange.getRequestBody()) {
            answer = issueClientCertificate(body.readAllBytes());
            status = 200;
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            answer = new byte[0];
            status = 400;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(answer);
        }
    }

    /**
     * The HTTPS server's key and certificate: issued by the root for the loopback address.
     */
    private SSLContext tlsContext() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            KeyPair serverKeys = generator.generateKeyPair();
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            ExtensionsGenerator extensions = new ExtensionsGenerator();
            extensions.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
            extensions.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
            extensions.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.iPAddress, host)));
            byte[] serverCertificate = issue(new X500Name("CN=" + host),
                    SubjectPublicKeyInfo.getInstance(serverKeys.getPublic().getEncoded()), extensions);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Certificate[] chain = {
                    factory.generateCertificate(new ByteArrayInputStream(serverCertificate)),
                    factory.generateCertificate(new ByteArrayInputStream(rootCertificate))};
            char[] password = new char[0];
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setKeyEntry("server", serverKeys.getPrivate(), password, chain);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, random);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot make the HTTPS server's certificate", e);
        }
    }

    /**
     * Reads the SDK's certificate request frame (tag, 2-byte length, content) and answers with tag
     * 0xcf and the issued certificate, length-prefixed. In a signed request the PKCS#10 request is
     * the third length-prefixed value of the payload.
     */
    private byte[] issueClientCertificate(byte[] frame) throws IOException, GeneralSecurityException {
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(frame));
        int tag = input.readUnsignedByte();
        byte[] content = readPrefixed(input);
        byte[] certificationRequest;
        if (tag == CERTIFICATE_REQUEST) {
            certificationRequest = content;
        } else if (tag == SIGNED_CERTIFICATE_REQUEST) {
            DataInputStream payload = new DataInputStream(new ByteArrayInputStream(content));
            readPrefixed(payload);
            readPrefixed(payload);
            certificationRequest = readPrefixed(payload);
        } else {
            throw new IOException("Unknown certificate request " + tag);
        }
        CertificationRequest request = CertificationRequest.getInstance(certificationRequest);
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
        extensions.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth));
        byte[] certificate = issue(request.getCertificationRequestInfo().getSubject(),
                request.getCertificationRequestInfo().getSubjectPublicKeyInfo(), extensions);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(answer);
        output.writeByte(CERTIFICATE_ISSUED);
        output.writeShort(certificate.length);
        output.write(certificate);
        output.flush();
        return answer.toByteArray();
    }

    private static byte[] readPrefixed(DataInputStream input) throws IOException {
        byte[] bytes = new byte[input.readUnsignedShort()];
        input.readFully(bytes);
        return bytes;
    }

    /**
     * An X.509 v3 certificate for the key, signed by the root with SHA-256 and RSA, valid from an
     * hour ago for a year.
     */
    private byte[] issue(X500Name subject, SubjectPublicKeyInfo key, ExtensionsGenerator extensions)
            throws IOException, GeneralSecurityException {
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(63, random)));
        tbs.setIssuer(rootName);
        tbs.setSubject(subject);
        tbs.setStartDate(new Time(new Date(now - TimeUnit.HOURS.toMillis(1))));
        tbs.setEndDate(new Time(new Date(now + TimeUnit.DAYS.toMillis(365))));
        tbs.setSubjectPublicKeyInfo(key);
        tbs.setSignature(algorithm);
        tbs.setExtensions(extensions.generate());
        TBSCertificate certificate = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance(SHA256_WITH_RSA);
        signature.initSign(rootKeys.getPrivate());
        signature.update(certificate.getEncoded("DER"));
        ASN1EncodableVector parts = new ASN1EncodableVector();
        parts.add(certificate);
        parts.add(algorithm);
        parts.add(new DERBitString(signature.sign()));
        return new DERSequence(parts).getEncoded("DER");
    }

    private final class Connection implements Runnable {
        private final Socket socket;
        private final DataOutputStream output;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.output = new DataOutputStream(socket.getOutputStream());
        }

        void send(JSONObject message) throws IOException {
            send(message.toString());
        }

        synchronized void send(String text) throws IOException {
            output.writeInt(JSON_MESSAGE);
            output.writeUTF(text);
            output.flush();
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        @Override
        public void run() {
            try (DataInputStream input = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int type = input.readInt();
                    String text = input.readUTF();
                    if (type != JSON_MESSAGE) {
                        continue;
                    }
                    JSONObject reply;
                    try {
                        JSONObject request = new JSONObject(text);
                        reply = answer(request);
                    } catch (JSONException e) {
                        reply = failure(null, 4, "Malformed message");
                    }
                    send(reply);
                }
            } catch (EOFException e) {
                // the SDK closed the connection
            } catch (IOException | JSONException e) {
                // connection dropped
            } finally {
                close();
            }
        }
    }
}
