package com.albedor.scd;

import app.auth.AuthSdk;
import app.auth.AuthSdkImpl;
import app.auth2.ServerParams;

import com.albedor.stubs.authsdk.AuthSdkServer;
import com.albedor.stubs.mws.MwsServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The MWS stand-in where the app's stage profile points (src/main/assets/config.json: mwsConfig.stageHost,
 * scdConfig.commercialBaseUrl), started once per JVM. The commercial REST has no pinning in the app, so this
 * machine trusts the stand-in's certificate as a device would trust an installed one. Beside it, the auth SDK's
 * server stand-in (3-D Secure registration, auth requests and the PINs that show PIN asks for) on a free port, named by
 * the SDK's settings.
 */
public final class StageServer {

    private static MwsServer server;
    private static AuthSdkServer authServer;

    private StageServer() {
    }

    public static synchronized MwsServer get() throws IOException {
        if (server == null) {
            JsonObject config = JsonParser.parseString(new String(
                    Files.readAllBytes(Paths.get("src/main/assets/config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            String stageHost = config.getAsJsonObject("stage").getAsJsonObject("mwsConfig").get("stageHost").getAsString();
            int port = Integer.parseInt(stageHost.substring(stageHost.lastIndexOf(':') + 1));
            System.setProperty("javax.net.ssl.trustStore", System.getProperty("mws.keystore", "stubs/servers/mws-stand-in.p12"));
            System.setProperty("javax.net.ssl.trustStorePassword", "mwsstub");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // Robolectric loads test classes of another config in a class loader of their own, with a StageServer of
            // their own: the server started under the previous class loader stops first, so that the port is free.
            Object previous = System.getProperties().get(StageServer.class.getName());
            if (previous instanceof Runnable) {
                ((Runnable) previous).run();
            }
            server = MwsServer.start(port);
            System.getProperties().put(StageServer.class.getName(), (Runnable) server::close);
            authServer = new AuthSdkServer(0);
            // The bank sends the PIN that show PIN asks for through the auth SDK's connection.
            server.getState().setPinChannel(authServer::sendTData);
        }
        // Set on every call: a test of the auth SDK with a server of its own clears these when it ends.
        pointAuthSdkAt(authServer);
        return server;
    }

    /** Names the auth SDK server in the SDK's settings: the SDK made next connects to it. */
    public static void pointAuthSdkAt(AuthSdkServer authServer) {
        System.setProperty(ServerParams.SERVER_URL_SETTING, authServer.url());
        System.setProperty(ServerParams.TRUSTED_ROOT_SETTING, authServer.trustedRoot());
        System.setProperty(ServerParams.CERTIFICATES_SETTING, authServer.certificatesAddress());
    }

    /**
     * Disconnects and forgets the SDK that x.m keeps (made, maybe, by an earlier test in this class loader against
     * another server), and clears the SDK's settings.
     */
    public static void dropAuthSdk() throws Exception {
        AuthSdk sdk = AuthSdkImpl.getInstance();
        if (sdk != null) {
            sdk.disconnect();
        }
        Field instance = AuthSdkImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.clearProperty(ServerParams.SERVER_URL_SETTING);
        System.clearProperty(ServerParams.TRUSTED_ROOT_SETTING);
        System.clearProperty(ServerParams.CERTIFICATES_SETTING);
    }
}
