package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import app.auth.x;
import com.albedor.stubs.authsdk.AuthSdkServer;

/**
 * The SDK made the way com.albedor.tpmw.threeds.auth.sdk.AuthSdk makes it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthSdkFlowTest {
    private AuthSdkServer server;

    @Before
    public void startServer() throws Exception {
        server = new AuthSdkServer(0);
        System.setProperty(ServerParams.SERVER_URL_SETTING, server.url());
        System.setProperty(ServerParams.TRUSTED_ROOT_SETTING, server.trustedRoot());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(ServerParams.SERVER_URL_SETTING);
        System.clearProperty(ServerParams.TRUSTED_ROOT_SETTING);
        server.close();
    }

    private static CompletableFuture<ErrorCode> connect(AuthSdk sdk) {
        CompletableFuture<ErrorCode> result = new CompletableFuture<>();
        sdk.registerListener(new ConnectListener() {
            @Override
            public void onSuccess() {
                result.complete(null);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                result.complete(errorCode);
            }
        });
        return result;
    }

    @Test
    public void pushedAuthRequestIsAnsweredWithTheSelectedButton() throws Exception {
        x.l().a().c(true);
        AuthSdk sdk = x.m(RuntimeEnvironment.getApplication());
        CompletableFuture<AuthRequest> arrived = new CompletableFuture<>();
        sdk.d(new AuthListener() {
            @Override
            public void onOnlineAuthRequest(Service service, AuthRequest authRequest) {
                arrived.complete(authRequest);
            }

            @Override
            public void onOfflineAuthRequest(Service service, AuthRequest authRequest) {
                arrived.completeExceptionally(new AssertionError("offline request"));
            }
        });
        assertEquals(null, connect(sdk).get(10, TimeUnit.SECONDS));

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
                registered.complete(false);
            }
        });
        assertTrue(registered.get(10, TimeUnit.SECONDS));
        assertTrue(server.isRegistered("1234-5678"));

        String authId = server.pushAuthRequest("service", "Payment", "Pay 10.00 EUR?",
                new String[]{"Accept", "positive"}, new String[]{"Decline", "negative"});
        AuthRequest request = arrived.get(10, TimeUnit.SECONDS);
        assertEquals(authId, request.getId());
        assertEquals("Pay 10.00 EUR?", request.getMessage());
        AuthButton accept = request.getButtons().get(0);
        assertEquals("positive", accept.getValue());

        accept.select();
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
        assertEquals(null, sent.get(10, TimeUnit.SECONDS));
        JSONObject answer = server.awaitAnswer(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals(authId, answer.getJSONObject("auth_answer").getString("auth_id"));
    }

    @Test
    public void refusedConnectionIsReportedAsConnectionFailed() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ServerParams.SERVER_URL_SETTING, "socket://127.0.0.1:" + closedPort);
        AuthSdk sdk = x.m(RuntimeEnvironment.getApplication());

        assertEquals(ErrorCode.CONNECTION_FAILED, connect(sdk).get(30, TimeUnit.SECONDS));
    }
}
