package com.albedor.tpmw.core.app.presentation;

import android.app.Application;
import android.view.View;

import com.albedor.tpmw.core.app.presentation.help.view.HelpActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the core module as the app does (its component and TpmwCoreApp), with background tasks
 * and observer notices run in place so that a test sees their outcome at once.
 */
public final class CoreUiTestSetup {

    private CoreUiTestSetup() {
    }

    /**
     * The launcher config may be null for tests of screens that the launcher does not open.
     */
    public static ApplicationComponent start(LauncherConfig launcher) {
        Application application = RuntimeEnvironment.getApplication();
        BackgroundTask.setDefaultExecutor(new InPlaceExecutor());
        Subject.setDefaultExecutor(Runnable::run);
        AppBundle appBundle = AppBundle.builder()
                .setAppGroupId(application.getPackageName())
                .setVersionCode(1)
                .setVersionName("1.0.0")
                .setFlavor("test")
                .setBuildTimestamp(Timestamp.of(0L))
                .build();
        ApplicationComponent component = new ApplicationComponent(ApplicationComponent.Config.builder()
                .setApplication(application)
                .setAppBundle(appBundle)
                .setCurrencyFormatter(new DefaultCurrencyFormatter(Locale::getDefault, true))
                .build());
        TpmwCoreApp.init(TpmwCoreApp.Config.builder()
                .setApplicationComponent(component)
                .setCustomerServiceActivity(HelpActivity.class)
                .setLauncherConfig(launcher)
                .build());
        return component;
    }

    /**
     * Taps the view as a user would: a disabled or hidden view fails the test.
     */
    public static void tap(View view) {
        Shadows.shadowOf(view).checkedPerformClick();
    }

    /**
     * A tutorial of one page.
     */
    public static TpmwTutorialConfig onePageTutorial() {
        return TpmwTutorialConfig.builder()
                .setPages(Collections.singletonList(TpmwTutorialConfig.Page.builder()
                        .setImage(android.R.drawable.ic_dialog_info)
                        .setTitle(android.R.string.ok)
                        .setMessage(android.R.string.ok)
                        .build()))
                .build();
    }

    private static final class InPlaceExecutor implements CombinedExecutor {
        @Override
        public void post(Runnable runnable) {
            runnable.run();
        }

        @Override
        public Future<?> submit(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
