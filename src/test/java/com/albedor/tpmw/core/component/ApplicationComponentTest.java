/*
 * Builds an ApplicationComponent from its Config the way a running app does, then checks the order
 * of an app reset. A step registered with the logout registry must run before a component
 * registered for clearing. Both steps append to one shared list, so the assertion proves their
 * order and not just that they ran. The test also checks that the component returns the
 * Application it was given, and the same object from both formatter getters.
 */
package com.albedor.tpmw.core.component;

import android.app.Application;

import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.signing.JweVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The component root built as the app builds it; an app reset logs out first, then clears every registered part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationComponentTest {

    @Test
    public void appResetLogsOutAndClearsTheRegisteredComponents() {
        Application app = RuntimeEnvironment.getApplication();
        // The bundle takes the package name as its group id and instant 0 as its build time.
        AppBundle bundle = AppBundle.builder()
            .setAppGroupId(app.getPackageName())
            .setVersionName("2.8.15")
            .setFlavor("prod")
            .setVersionCode(1)
            .setBuildTimestamp(Timestamp.of(0))
            .build();
        ApplicationComponent component = new ApplicationComponent(ApplicationComponent.Config.builder()
            .setApplication(app)
            .setAppBundle(bundle)
            .setJweVersion(JweVersion.V2)
            .setCurrencyFormatter(new DefaultCurrencyFormatter(Locale::getDefault, true))
            .setAppStorePackageName("com.android.vending")
            .build());

        // The list is shared by both registered steps and records the order in which they run.
        List<String> steps = new ArrayList<>();
        component.getLogoutRegistry().register(() -> steps.add("logout"));
        component.registerComponent(() -> steps.add("cleared"));
        // The list is checked right after this call, so the reset must have run both steps before
        // it returns.
        component.getAppResetter().resetApp();

        assertEquals(Arrays.asList("logout", "cleared"), steps);
        assertSame(app, component.application());
        // A single formatter object serves as both the currency formatter and the currency amount
        // formatter.
        assertSame(component.getCurrencyFormatter(), component.getCurrencyAmountFormatter());
    }
}
