/*
 * Builds the core app configuration and starts the core library. initialize assembles an AppBundle
 * and an ApplicationComponent, then hands them to TpmwCoreApp.init together with a launcher step
 * chain and an error-handling table. buildLauncherConfig produces the launch steps, which end in
 * MainActivity, and buildErrorConfig maps each error category to a handler;
 * NoConnectivityErrorHandler is the one handler defined here. The class keeps no fields, so all
 * state lives in the objects passed to TpmwCoreApp.
 */
package com.albedor.scd.app.config;

import android.app.Application;

import com.albedor.scd.app.BuildInfo;
import com.albedor.scd.app.applaunch.factory.LaunchAppAccessFactory;
import com.albedor.scd.app.launch.apprating.AppRatingStepFactory;
import com.albedor.scd.app.launch.casehistory.CaseHistorySyncStepFactory;
import com.albedor.scd.app.installsource.ApkInstallationSourceLogger;
import com.albedor.scd.app.installsource.InstallationSourceLogger;
import com.albedor.scd.app.installsource.module.ApkInstallationSourceModule;
import com.albedor.scd.app.launch.maintenance.MaintenanceStepFactory;
import com.albedor.scd.app.launch.rootcheck.RootCheckStepFactory;
import com.albedor.scd.app.launch.screenlock.ScreenLockCheckStepFactory;
import com.albedor.scd.app.launch.tutorialcheck.factory.TutorialCheckStepFactory;
import com.albedor.scd.app.launch.welcome.factory.WelcomeStepFactory;
import com.albedor.scd.app.ui.threeds.registration.factory.ThreeDsActionFactory;
import com.albedor.scd.app.presentation.help.ScdCustomerServiceActivity;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandling;
import com.albedor.tpmw.core.app.presentation.error.GmsErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.HmsErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.LoggingAppAction;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.trustedsignature.launch.TrustedSignatureStepFactory;
import com.albedor.tpmw.core.app.presentation.trustedsignature.config.TrustedSignatureLaunchStep.TrustedSignatureConfig;
import com.albedor.tpmw.core.app.presentation.tutorial.factory.TutorialFactory;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.signing.JweVersion;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.swisscard.prod.R;

import java.util.Locale;

final class AppBootstrap {

    static void initialize(Application application) {
        // The group id, version name, flavor and version code are literals; only the build
        // timestamp is read at runtime, from BuildInfo.
        AppBundle appBundle = AppBundle.builder()
                .setAppGroupId("com.swisscard.prod")
                .setVersionName("2.8.15")
                .setFlavor("prod")
                .setVersionCode(2021092701)
                .setBuildTimestamp(Timestamp.of(BuildInfo.buildTimestamp))
                .build();
        ApplicationComponent.Config componentConfig = ApplicationComponent.Config.builder()
                .setApplication(application)
                .setAppBundle(appBundle)
                .setJweVersion(JweVersion.V2)
                .setCurrencyFormatter(new DefaultCurrencyFormatter(Locale::getDefault, true))
                .setAppStorePackageName("com.android.vending")
                .build();

        ApplicationComponent applicationComponent = new ApplicationComponent(componentConfig);
        // The lambda refers to applicationComponent itself, so it can only be registered after the
        // constructor has returned; when the component runs it, the widget registry is switched
        // off.
        applicationComponent.registerComponent(() -> applicationComponent.getWidgetRegistry().setEnabled(false));

        // The launcher config is built from the component's application, so the component must
        // exist first; the error table is built to completion here, while buildErrorConfig itself
        // returns an open builder.
        TpmwCoreApp.Config tpmwCoreConfig = TpmwCoreApp.Config.builder()
                .setCustomerServiceActivity(ScdCustomerServiceActivity.class)
                .setLauncherConfig(buildLauncherConfig(applicationComponent.getApplication()))
                .setApplicationComponent(applicationComponent)
                .setErrorHandling(buildErrorConfig().build())
                .build();
        // The core library is initialised last, after every part of its config has been assembled
        // above.
        TpmwCoreApp.init(tpmwCoreConfig);
    }

    /**
     * Returns the launch chain: root and screen-lock checks, the trusted-signature check and the
     * install-source step are added first, then tutorial, tutorial check, maintenance, welcome,
     * app access, ThreeDs registration, rating and case-history sync, and the chain finishes with
     * MainActivity.
     */
    private static LauncherConfig buildLauncherConfig(Application application) {
        TpmwTutorialConfig tutorialConfig = TutorialConfigs.buildBaseTutorial();
        // The installation-source logger is created from the application and is passed only to the
        // install-source step.
        InstallationSourceLogger installationSourceLogger = ApkInstallationSourceLogger.companion.createLogger(application);

        LauncherConfig.LauncherConfigBuilder builder = LauncherConfig.builder();
        builder.addStep(RootCheckStepFactory.create())
                .addStep(ScreenLockCheckStepFactory.create());

        // The trusted-signature step is given exactly one accepted signature value; accepting
        // another value would take a further addSignature call on this builder.
        builder.addStep(TrustedSignatureStepFactory.create(TrustedSignatureConfig.builder()
                        .addSignature("65D81B1AAE44448C1B9DBCEEFD31EDBE770924FA47E2358A337DD2C147D0FDE5")
                        .build()))
                .addStep(ApkInstallationSourceModule.INSTANCE.createStep(installationSourceLogger));

        // The tutorial launch action uses the three-page base tutorial that TutorialConfigs built
        // at the top of this method.
        return builder
                .addStep(TutorialFactory.createLaunchAction(tutorialConfig))
                .addStep(TutorialCheckStepFactory.factory())
                .addStep(MaintenanceStepFactory.create())
                .addStep(WelcomeStepFactory.factory())
                .addStep(LaunchAppAccessFactory.create())
                .addStep(ThreeDsActionFactory.createRegistrationAction())
                .addStep(AppRatingStepFactory.create())
                .addStep(CaseHistorySyncStepFactory.create())
                .mainActivity(MainActivity.class)
                .build();
    }

    /**
     * Returns an unbuilt builder, so a caller can replace any entry before calling build(). It
     * sets the empty logging action plus six handlers, for unknown, no-connectivity,
     * unreachable-server, timeout, GMS and HMS errors.
     */
    public static ErrorHandling.ErrorHandlingBuilder buildErrorConfig() {
        return ErrorHandling.builder()
                .setLogging(LoggingAppAction.empty())
                .setUnknownError(new ErrorHandling.UnknownErrorHandler())
                .setNoConnectivity(new NoConnectivityErrorHandler())
                .setServerNotReachable(new ErrorHandling.ServerNotReachableErrorHandler())
                .setTimeout(new ErrorHandling.TimeoutErrorHandler())
                .setGmsError(new GmsErrorHandler())
                .setHmsError(new HmsErrorHandler());
    }

    /**
     * Shows the no-connectivity title and message as a top message on the given error view; the
     * CoreException is not read.
     */
    public static class NoConnectivityErrorHandler implements ErrorHandler.ErrorAction {

        @Override
        public void handle(ErrorView errorView, CoreException error) {
            errorView.topMessage().showErrorWithResourceIds(R.string.general_error_noConnectivityTitle, R.string.general_error_noConnectivityMessage);
        }
    }
}
