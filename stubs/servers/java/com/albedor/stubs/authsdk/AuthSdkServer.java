package com.albedor.stubs.authsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the auth SDK's server (a sign-in service) on this machine.
 *
 * It accepts the SDK's plain socket connection ({@code socket://host:port}, the address the setting
 * {@code auth.server.url} names) and speaks the SDK's message framing: each message is the pair the
 * SDK's message builders return, a type code (16384 for a JSON message) as a 4-byte int, then the JSON
 * text as modified UTF-8 ({@code writeUTF}). A JSON message carries "name", "protocol_version" and a
 * body under the key named by "name"; the server's answers add "receipt": {"result": ...}.
 *
 * It keeps the registered services (signup code to service id), sends an auth request to every
 * connection when a test calls {@link #pushAuthRequest}, and records the answers it receives. A message
 * it cannot read gets a failure receipt; the connection stays open.
 */
public final class AuthSdkServer implements AutoCloseable {
    public static final int JSON_MESSAGE = 16384;
    /**
     * The SDK's keepalive: type 0 with an empty text; it gets no answer.
     */
    public static final int KEEPALIVE = 0;
    private static final String PROTOCOL_VERSION = "1.0";

    private final ServerSocket serverSocket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Map<String, String> services = Collections.synchronizedMap(new LinkedHashMap<>());
    private final LinkedBlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final Thread acceptor;

    /**
     * Listens on the loopback address; port 0 takes a free port.
     */
    public AuthSdkServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::acceptLoop, "AuthSdkServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AuthSdkServer server = new AuthSdkServer(port);
        System.out.println("auth SDK server at " + server.url());
        Thread.currentThread().join();
    }

    /**
     * The value for the setting auth.server.url.
     */
    public String url() {
        return "socket://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * The service id a signup code registered, or null.
     */
    public String serviceFor(String signupCode) {
        return services.get(signupCode);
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
            JSONObject message = message("auth", new JSONObject().put("data", data), "success");
            for (Connection connection : connections) {
                connection.send(message);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return authId;
    }

    /**
     * Waits for the next auth answer the SDK sends; null after the timeout.
     */
    public JSONObject awaitAnswer(long timeout, TimeUnit unit) throws InterruptedException {
        return answers.poll(timeout, unit);
    }

    /**
     * Waits for the next message of any kind the SDK sends; null after the timeout.
     */
    public JSONObject awaitMessage(long timeout, TimeUnit unit) throws InterruptedException {
        return received.poll(timeout, unit);
    }

    public int connectionCount() {
        return connections.size();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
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
     * Answers one message from the SDK. Registration ("signup") makes a service for the code, the
     * "handshake" reports whether any service is registered, an "auth_answer" is recorded for the
     * test, and every other message gets an empty success receipt.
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
                String serviceId = services.computeIfAbsent(signupCode, code -> UUID.randomUUID().toString());
                return message(name, new JSONObject().put("service_id", serviceId), "success");
            }
            case "handshake": {
                String state = services.isEmpty() ? "unregistered" : "registered";
                return message(name, new JSONObject().put("registration_state", state).put("auth_waiting", false), "success");
            }
            case "auth_answer": {
                answers.add(request);
                return message(name, new JSONObject().put("auth_id", body.optString("auth_id")), "success");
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

    private final class Connection implements Runnable {
        private final Socket socket;
        private final DataOutputStream output;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.output = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(JSONObject message) throws IOException {
            output.writeInt(JSON_MESSAGE);
            output.writeUTF(message.toString());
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
                    JSONObject reply;
                    if (type == KEEPALIVE) {
                        continue;
                    }
                    if (type != JSON_MESSAGE) {
                        reply = failure(null, 3, "Unsupported message type " + type);
                    } else {
                        try {
                            JSONObject request = new JSONObject(text);
                            received.add(request);
                            reply = answer(request);
                        } catch (JSONException e) {
                            reply = failure(null, 4, "Malformed message");
                        }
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
