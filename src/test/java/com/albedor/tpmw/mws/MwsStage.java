package com.albedor.tpmw.mws;

import android.app.Application;

import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.observer.DefaultExecutor;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.mws.config.MwsCertificate;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.authentication.credentials.FinishCredentialsAuthRequestV2;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.google.common.base.Optional;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's MWS SDK, built as AppInitializer and MwsClientFactory build it (core component, FCM push SDK, an mwsConfig whose
 * stage host is the MWS stand-in and whose pinned certificate is the stand-in's), with a credentials login as
 * its auth step handler.
 */
public final class MwsStage implements AuthStepHandler, AutoCloseable {

    public final MwsServer server;
    public final ApplicationComponent core;
    public final MwsSdk sdk;
    public int logins;

    private MwsStage(MwsServer server) {
        this.server = server;
        Application application = RuntimeEnvironment.getApplication();
        // The process name Android gives an application by default; WorkManager runs work only in that process.
        if (application.getApplicationInfo().processName == null) {
            application.getApplicationInfo().processName = application.getPackageName();
        }
        core = coreComponent(application, "prod");
        sdk = mwsSdk(core, server.getStageHost());
        sdk.authenticate(this);
    }

    public static MwsStage start() throws IOException {
        return new MwsStage(MwsServer.start());
    }

    /** The executors AppInitializer sets before it builds anything, then the core component it builds. */
    public static ApplicationComponent coreComponent(Application application, String flavor) {
        BackgroundTask.setDefaultExecutor(BackgroundExecutor.create(4));
        Subject.setDefaultExecutor(DefaultExecutor.createDefault());
        return new ApplicationComponent(ApplicationComponent.Config.builder()
                .setApplication(application)
                .setAppBundle(AppBundle.builder()
                        .setAppGroupId(application.getPackageName())
                        .setVersionName("2.8.15")
                        .setFlavor(flavor)
                        .setVersionCode(2021092701)
                        .setBuildTimestamp(Timestamp.of(0L))
                        .build())
                .setCurrencyFormatter(new DefaultCurrencyFormatter(Locale::getDefault, true))
                .build());
    }

    /** The FCM push SDK and, on it and the core component, the MWS SDK whose stage host is the given one. */
    public static MwsSdk mwsSdk(ApplicationComponent core, String stageHost) {
        FcmPushSdk.init(FcmPushSdk.FcmSdkConfig.builder().setCoreConfig(core).build());
        return new MwsSdk(MwsSdk.MwsSdkConfig.builder()
                .setMwsConfig(stageConfig(stageHost))
                .setTpmwCoreDependency(core)
                .setPushNotificationSdk(FcmPushSdk.getInstance().getSdk())
                .build());
    }

    private static MwsConfig stageConfig(String stageHost) {
        return new MwsConfig() {
            @Override public String getStageHost() { return stageHost; }
            @Override public int getConnectTimeout() { return 10; }
            @Override public String getBank() { return "albedor"; }
            @Override public int getReadTimeout() { return 10; }
            @Override public boolean isTrustedCertificatesEnabled() { return true; }
            @Override public List<MwsCertificate> getTrustedCertificates() {
                return Collections.singletonList(MwsCertificate.of("mws_stand_in.pem"));
            }
            @Override public String getTenant() { return "scd"; }
        };
    }

    /** Answers the credentials step the bank asks for with the app instance's signature and the password. */
    @Override
    public Optional<AuthFlowId> handle(AuthStep step) throws CoreException {
        if (step.getType() != AuthStep.AuthStepType.CREDENTIAL_AUTH) {
            throw new AssertionError("Unexpected step " + step.getType());
        }
        AuthStep.StartData start = step.getStartData().get();
        sdk.getSdk().finishCredentialsAuthRequest.get().execute(FinishCredentialsAuthRequestV2.Input.builder()
                .setStartRequestId(start.getRequestId())
                .setSignedAppInstanceChallenge(core.getEventProducer().sign(start.getAppInstanceChallenge()))
                .setCredentials("secret")
                .setAuthFlowId(step.getAuthFlowId())
                .build());
        logins++;
        return Optional.of(step.getAuthFlowId());
    }

    @Override
    public void close() {
        server.close();
    }
}
