package com.albedor.stubs.mws;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the MWS backend ({@code https://{stageHost}/mws/v2/{tenant}/{bank}/}, JSON POSTs) and for the
 * "commercial" REST ({@code GET maintenance-messages}, {@code GET encryption/e2ee}) on this machine.
 * <p>
 * MWS is served over HTTPS with the stand-in's own certificate (see {@link #loadKeyStore()}); the app pins it
 * through {@code mwsConfig.trustedCertificates} and
 * reaches it through {@code mwsConfig.stageHost} ({@link #getStageHost()}). The commercial REST has no pinning
 * in the app, so it is served over plain HTTP on a second port ({@link #getCommercialBaseUrl()}, the HTTPS port + 1
 * when the server starts on a fixed port) and over the
 * HTTPS port too. Every answer is made from {@link MwsState}, which the requests change.
 */
public final class MwsServer implements Closeable {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String STORE_PASSWORD = "mwsstub";

    private final HttpsServer httpsServer;
    private final HttpServer httpServer;
    private final MwsState state;

    private MwsServer(HttpsServer httpsServer, HttpServer httpServer, MwsState state) {
        this.httpsServer = httpsServer;
        this.httpServer = httpServer;
        this.state = state;
    }

    /**
     * Starts on a free port of this machine, with a fresh state.
     */
    public static MwsServer start() throws IOException {
        return start(0);
    }

    public static MwsServer start(int port) throws IOException {
        KeyStore keyStore = loadKeyStore();
        SSLContext sslContext;
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, STORE_PASSWORD.toCharArray());
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("Cannot set up TLS for the MWS stand-in.", e);
        }
        MwsState state = new MwsState();
        HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        // With a fixed port the plain port is the next one (a config can name both); else any free port.
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("localhost", port == 0 ? 0 : port + 1), 0);
        MwsServer server = new MwsServer(httpsServer, httpServer, state);
        httpsServer.createContext("/", server::handle);
        httpServer.createContext("/", server::handle);
        httpsServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpsServer.start();
        httpServer.start();
        return server;
    }

    /**
     * The stand-in's self-signed key pair for "localhost" (made with the JDK's keytool, shipped as test data); the
     * app's assets hold its certificate (src/main/assets/mws_stand_in.pem), which the stage profile pins.
     * {@code -Dmws.keystore} names another PKCS12 store (password "mwsstub", alias "mws").
     */
    private static KeyStore loadKeyStore() throws IOException {
        File file = new File(System.getProperty("mws.keystore", "stubs/servers/mws-stand-in.p12"));
        try (InputStream in = new FileInputStream(file)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, STORE_PASSWORD.toCharArray());
            return keyStore;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public int getPort() {
        return httpsServer.getAddress().getPort();
    }

    /**
     * The value for {@code mwsConfig.stageHost}: this machine and the HTTPS port.
     */
    public String getStageHost() {
        return "localhost:" + getPort();
    }

    public String getCommercialBaseUrl() {
        return "http://localhost:" + httpServer.getAddress().getPort() + "/";
    }

    public MwsState getState() {
        return state;
    }

    @Override
    public void close() {
        httpsServer.stop(0);
        httpServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                handleCommercial(exchange, path);
                return;
            }
            String endpoint = MwsState.endpointOf(path);
            if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, new JsonObject());
                return;
            }
            JsonObject body;
            try {
                JsonElement parsed = JsonParser.parseString(readBody(exchange.getRequestBody()));
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                send(exchange, 400, new JsonObject());
                return;
            }
            MwsState.Answer answer = state.apply(endpoint, body);
            send(exchange, answer.status, answer.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new JsonObject());
        } finally {
            exchange.close();
        }
    }

    private void handleCommercial(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/maintenance-messages")) {
            String query = exchange.getRequestURI().getQuery();
            send(exchange, 200, state.maintenanceMessages(query, exchange.getRequestHeaders().getFirst("Accept-Language")));
        } else if (path.endsWith("/encryption/e2ee")) {
            send(exchange, 200, state.e2eeKey());
        } else {
            send(exchange, 404, new JsonObject());
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }
}
