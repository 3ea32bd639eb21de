package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.auth.LogSink;
import app.auth.push.PushHandler;
import app.auth.sdk.push.config.PushConfigStore;

/**
 * Builds the SDK's parts for x.m: the connection manager over the SDK's stores in the app's private
 * storage (one SQLite database, the record stores and two preference files), its push handler and
 * its push configuration store. The server is the one the setting auth.server.url names.
 */
public final class SdkComponents {
    private static final String DATABASE = "auth_sdk.db";
    private static final String PREFERENCES = "auth_sdk";
    private static final String SERVICES = "auth_sdk_services";
    private static final String RECORD_KEY = "record_key";

    private SdkComponents() {
    }

    public static ConnectionManager createConnectionManager(Context context, SessionState listeners, boolean logging) {
        SdkLog.logger = logging ? new AndroidLog() : new NoOpLogger();
        final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "AuthSdk");
                thread.setDaemon(true);
                return thread;
            }
        });
        final Handler main = new Handler(Looper.getMainLooper());
        ForwardTaskExecutor work = new ForwardTaskExecutor() {
            @Override
            public void execute(Runnable task) {
                worker.execute(task);
            }
        };
        CallbackExecutor callbacks = new CallbackExecutor() {
            @Override
            public void execute(Runnable callback) {
                main.post(callback);
            }
        };
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SQLiteDatabase database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        KeystoreManager recordStores = new KeystoreManager(context);
        Sink translator = new BlockCipherWrapper(recordKey(preferences));
        ManagedRecordStoreConfig storeConfig = new ManagedRecordStoreConfig();
        storeConfig.databaseName = "sdk";
        storeConfig.recordStoreManager = recordStores;
        storeConfig.translator = translator;
        ServerParams serverParams = ServerParams.fromSettings();
        RequestFactory smartMessages = new SmartMessageService(new MessageStore(database));
        ServiceProvider repositories = new ServiceProvider(
                new ServiceStore(context.getSharedPreferences(SERVICES, Context.MODE_PRIVATE)),
                new MessageStore2(new SqlRecordStore(database), smartMessages));
        AuthStep clientIdentity = new AuthStep(preferences);
        ConnectionManager manager = new ConnectionManager(work, callbacks, trustedRoots(serverParams),
                new CertificateChannel(serverParams), new SqliteMessageStore2(database, new RecordCache()),
                RootCheckSettings.getInstance(), recordStores, storeConfig, translator, clientIdentity,
                new SignalCollector(context, Looper.getMainLooper(), listeners.permissionListeners),
                new ConnectivityState(context), serverParams, repositories, listeners, new PushSettings(preferences),
                smartMessages);
        manager.sessionRelays = new SessionRelays(deviceChecks(context), clientIdentity, RootCheckSettings.getInstance(),
                new DeviceDetails(context, preferences), new SqlHashStore(database));
        return manager;
    }

    /**
     * Push messages go through the classifier to the SDK's push channel, which hands context
     * requests to the manager's context flow.
     */
    public static PushHandler createPushHandler(ConnectionManager manager) {
        ChannelListener contexts = new ContextPushHandler(new ServiceFactory(manager), manager.startFlow);
        return new HandlerDispatcher(new PushMessageClassifier(),
                Collections.singletonList(new EntersektInterceptor(Collections.singletonList(contexts))));
    }

    /**
     * The store whose token the manager's connect flow reads.
     */
    public static PushConfigStore createPushConfigStore(ConnectionManager manager) {
        return (PushSettings) manager.tokenProvider;
    }

    /**
     * The device check sets the handshake reports on; the root checks decide alone when the device
     * check state is present.
     */
    private static ChannelRegistry deviceChecks(Context context) {
        AttestationStore root = RuleSetFactory.rootRules(context);
        Map<String, Store> checks = new LinkedHashMap<>();
        checks.put("blacklist_apps", RuleSetFactory.blacklistAppsRules(context));
        checks.put("legacy", RuleSetFactory.legacyRules(context));
        checks.put("root", root);
        return new ChannelRegistry(checks, root);
    }

    /**
     * The root certificate the setting auth.server.root names, or else the SDK's built-in root.
     */
    private static CertificateProvider trustedRoots(ServerParams serverParams) {
        byte[] root = serverParams.trustedRoot();
        if (root == null) {
            return new TrustedRootCertificates();
        }
        final List<X509Certificate> roots;
        try {
            roots = Collections.singletonList((X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(root)));
        } catch (CertificateException e) {
            throw new IllegalArgumentException("Unreadable " + ServerParams.TRUSTED_ROOT_SETTING, e);
        }
        return new CertificateProvider() {
            @Override
            public List<X509Certificate> getCertificates() {
                return roots;
            }
        };
    }

    /**
     * The key that seals the SDK's records, made once and kept in the SDK's private preferences.
     */
    private static byte[] recordKey(SharedPreferences preferences) {
        String stored = preferences.getString(RECORD_KEY, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(RECORD_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        return key;
    }

    /**
     * The SDK's log lines in the Android log.
     */
    static final class AndroidLog implements LogSink {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onResult(int level, String message) {
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), "AuthSdk", message);
        }
    }
}
