/*
 * Runs the SDK returned by AuthSdkEntry.getInstance end to end against a local AuthSdkServer:
 * connect, register the service with a signup code, receive a pushed auth request, answer it, and
 * check what the server received. Each SDK callback completes a CompletableFuture, and await pumps
 * the main looper until that future is done. startServer and stopServer wrap every test, so each
 * test gets a fresh SDK and server. Two more tests read a record row from a hand-built table and
 * connect to a port where nothing listens.
 */
package app.auth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.AuthButton;
import app.auth.AuthRequest;
import app.auth.AuthSdk;
import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.Signup;
import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.ConnectListener;
import app.auth.listener.AuthListener;
import app.auth.sdk.callback.RegisterCallback;
import app.auth.AuthSdkEntry;
import com.albedor.scd.StageServer;
import com.albedor.stubs.authsdk.AuthSdkServer;

/**
 * The SDK made the way com.albedor.tpmw.threeds.auth.sdk.AuthSdk makes it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthSdkFlowTest {
    private AuthSdkServer server;
    /**
     * Id the server gave the last pushed request; pushedRequest sets it, and tests compare it with
     * what the SDK and server report.
     */
    private String authId;

    @Before
    public void startServer() throws Exception {
        server = new AuthSdkServer(0);
        // Runs before each test, so the SDK that the test gets from AuthSdkEntry.getInstance is
        // pointed at this test's server.
        StageServer.pointAuthSdkAt(server);
    }

    /**
     * AuthSdkEntry.getInstance keeps the SDK it made; each test makes its own against its own server.
     */
    @After
    public void stopServer() throws Exception {
        StageServer.dropAuthSdk();
        server.close();
    }

    /**
     * The SDK calls back on the main looper: it runs while the test waits.
     */
    private static <T> T await(CompletableFuture<T> future, int seconds) throws Exception {
        // The loop also stops at the deadline while the future is still open; get with a zero
        // timeout then throws TimeoutException, which fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            // idle runs the tasks queued on the main looper, where the SDK posts its callbacks;
            // without it no future here would complete while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps between passes so the loop does not spin while work from other threads is
            // still pending.
            Thread.sleep(10);
        }
        return future.get(0, TimeUnit.SECONDS);
    }

    private static CompletableFuture<ErrorCode> connect(AuthSdk sdk) {
        CompletableFuture<ErrorCode> result = new CompletableFuture<>();
        sdk.registerListener(new ConnectListener() {
            @Override
            public void onSuccess() {
                // Success completes with null, so a null result means connected and any other
                // value is the error code.
                result.complete(null);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                result.complete(errorCode);
            }
        });
        return result;
    }

    /**
     * Connects the SDK made as AuthSdkEntry.getInstance makes it, registers the service "service"
     * with a signup code (unless register is false), has the stand-in send the given message texts
     * and then push an auth request for the service; returns the first request the auth listener got.
     */
    private AuthRequest pushedRequest(AuthSdk sdk, boolean register, String... before) throws Exception {
        CompletableFuture<AuthRequest> arrived = new CompletableFuture<>();
        sdk.addAuthListener(new AuthListener() {
            @Override
            public void onOnlineAuthRequest(Service service, AuthRequest authRequest) {
                arrived.complete(authRequest);
            }

            @Override
            public void onOfflineAuthRequest(Service service, AuthRequest authRequest) {
                // Only online requests are expected; an offline one fails the future, so await
                // rethrows it and the test fails.
                arrived.completeExceptionally(new AssertionError("offline request"));
            }
        });
        // A null error code means onSuccess ran; nothing is registered or pushed unless the
        // connection succeeded.
        assertEquals(null, await(connect(sdk), 10));

        // With register false the service stays unregistered, which
        // anAnswerForAServiceNotRegisteredIsRefused relies on.
        if (register) {
            register(sdk);
        }
        // These texts go out before the push, so
        // aMalformedAuthRequestIsDroppedAndTheNextOneArrives can show that bad messages do not
        // block a later request.
        for (String text : before) {
            server.sendText(text);
        }
        // Each array is a label and value pair; the first button's value "positive" is what the
        // first test reads back through getValue.
        authId = server.pushAuthRequest("service", "Payment", "Pay 10.00 EUR?",
                new String[]{"Accept", "positive"}, new String[]{"Decline", "negative"});
        // A CompletableFuture keeps only its first completion, so a later request cannot change
        // the result.
        return await(arrived, 10);
    }

    private void register(AuthSdk sdk) throws Exception {
        CompletableFuture<Boolean> registered = new CompletableFuture<>();
        Signup signup = new Signup();
        signup.setSignupCode("1234-5678");
        sdk.getService("service").authenticate(signup, new RegisterCallback() {
            @Override
            public void onSuccess(app.auth.sdk.Service service) {
                registered.complete(true);
            }

            @Override
            public void onError(app.auth.sdk.Service service, ErrorCode errorCode) {
                // Any error becomes false, and the assertion below turns that into a test failure.
                registered.complete(false);
            }
        });
        assertTrue(await(registered, 10));
        // Also confirms from the server side that the signup code arrived.
        assertTrue(server.isRegistered("1234-5678"));
    }

    private static CompletableFuture<ErrorCode> answer(AuthSdk sdk, AuthRequest request) {
        CompletableFuture<ErrorCode> sent = new CompletableFuture<>();
        sdk.sendAuthAnswer(request, new AuthAnswerCallback() {
            @Override
            public void onSuccess(Service service, AuthRequest authRequest) {
                sent.complete(null);
            }

            @Override
            public void onError(Service service, ErrorCode errorCode, AuthRequest authRequest) {
                sent.complete(errorCode);
            }
        });
        return sent;
    }

    @Test
    public void pushedAuthRequestIsAnsweredWithTheSelectedButton() throws Exception {
        AuthSdkEntry.options().logging().setEnabled(true);
        AuthSdk sdk = AuthSdkEntry.getInstance(RuntimeEnvironment.getApplication());
        AuthRequest request = pushedRequest(sdk, true);
        assertEquals(authId, request.getId());
        assertEquals("Pay 10.00 EUR?", request.getMessage());
        AuthButton accept = request.getButtons().get(0);
        assertEquals("positive", accept.getValue());

        // The answer carries the selected button; without a selection the SDK refuses, as the next
        // test shows.
        accept.select();
        assertEquals(null, await(answer(sdk, request), 10));
        // Waits on the server side for the answer the SDK sent and checks that it names the same
        // auth_id.
        JSONObject answer = server.awaitAnswer(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals(authId, answer.getJSONObject("auth_answer").getString("auth_id"));
    }

    @Test
    public void anAnswerWithoutASelectedButtonIsRefusedAndNotSent() throws Exception {
        AuthSdk sdk = AuthSdkEntry.getInstance(RuntimeEnvironment.getApplication());
        AuthRequest request = pushedRequest(sdk, true);

        assertEquals(ErrorCode.AUTH_NO_BUTTON_SELECTED, await(answer(sdk, request), 10));
        // A short wait that must come back empty shows that the refused answer never reached the
        // server.
        assertNull(server.awaitAnswer(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void anAnswerForAServiceNotRegisteredIsRefused() throws Exception {
        AuthSdk sdk = AuthSdkEntry.getInstance(RuntimeEnvironment.getApplication());
        AuthRequest request = pushedRequest(sdk, false);

        request.getButtons().get(0).select();
        assertEquals(ErrorCode.SERVICE_UNREGISTERED, await(answer(sdk, request), 10));
        assertNull(server.awaitAnswer(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aMalformedAuthRequestIsDroppedAndTheNextOneArrives() throws Exception {
        AuthSdk sdk = AuthSdkEntry.getInstance(RuntimeEnvironment.getApplication());
        // A request without id or attributes and a non-JSON text are sent before the real push;
        // the first request to arrive must be the valid one.
        AuthRequest request = pushedRequest(sdk, true,
                "{\"name\":\"auth\",\"auth\":{\"data\":{\"auth_type\":\"auth\"}}}", "not json");

        assertEquals(authId, request.getId());
    }

    @Test
    public void aRecordStoredBeforeTheFormatColumnKeepsItsData() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        // Builds the table by hand in an in-memory database and inserts a row with d left null and
        // f set to 0, as a record stored before the format column.
        database.execSQL("CREATE TABLE b(a INTEGER PRIMARY KEY, b TEXT UNIQUE NOT NULL, c BLOB NOT NULL, d BLOB, e BLOB NOT NULL, f BLOB NOT NULL)");
        database.execSQL("INSERT INTO b(b, c, e, f) VALUES('account', x'0102', x'03', 0)");

        TypeVisitor record = new SqliteMessageStore2(database, new RecordCache()).get("account");
        assertArrayEquals(new byte[]{1, 2}, record.data);
        // For this row the test expects the data bytes {1, 2} and the format 263.
        assertEquals(263, record.format);
    }

    @Test
    public void refusedConnectionIsReportedAsConnectionFailed() throws Exception {
        int closedPort;
        // Closing the socket frees the system-chosen port, which leaves a port where nothing
        // listens, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before getInstance so the SDK made below connects to this URL.
        System.setProperty(ServerParams.SERVER_URL_SETTING, "socket://127.0.0.1:" + closedPort);
        AuthSdk sdk = AuthSdkEntry.getInstance(RuntimeEnvironment.getApplication());

        assertEquals(ErrorCode.CONNECTION_FAILED, await(connect(sdk), 30));
    }
}
