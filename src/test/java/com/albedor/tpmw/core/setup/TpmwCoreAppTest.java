/*
 * Initializes TpmwCoreApp with a config built the way the app builds it, then checks the static
 * state that init leaves behind. Both dependency getters must return the very ApplicationComponent
 * passed in. The help entry must build an intent for the activity given as the customer service
 * screen. A null launcher config must show up as an absent launcher.
 */
package com.albedor.tpmw.core.setup;

import android.app.Activity;
import android.app.Application;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandling;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.signing.JweVersion;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** The core config built as the app builds it: after init the component is shared and help opens customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwCoreAppTest {

    /** Stands for the app's customer service screen. */
    public static class CustomerServiceActivity extends Activity {
    }

    @Test
    public void initSharesTheComponentAndTheCustomerServiceScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the component test, this config sets no app store package name, and building
        // still succeeds here.
        ApplicationComponent component = new ApplicationComponent(ApplicationComponent.Config.builder()
            .setApplication(app)
            .setAppBundle(AppBundle.builder().setAppGroupId(app.getPackageName()).setVersionName("2.8.15")
                .setFlavor("prod").setVersionCode(1).setBuildTimestamp(Timestamp.of(0)).build())
            .setJweVersion(JweVersion.V2)
            .setCurrencyFormatter(new DefaultCurrencyFormatter(Locale::getDefault, true))
            .build());

        TpmwCoreApp.init(TpmwCoreApp.Config.builder()
            .setCustomerServiceActivity(CustomerServiceActivity.class)
            .setLauncherConfig(null)
            .setApplicationComponent(component)
            .setErrorHandling(ErrorHandling.createDefault())
            .build());

        assertSame(component, TpmwCoreApp.getCoreDependency());
        assertSame(component, TpmwCoreApp.tpmwCoreDependency());
        // Only the class name of the intent's component is compared, so the check holds whatever
        // else the intent carries.
        assertEquals(CustomerServiceActivity.class.getName(),
            TpmwCoreApp.getConfig().help().createIntent(app).getComponent().getClassName());
        assertFalse(TpmwCoreApp.getConfig().launcher().isPresent());
    }
}
