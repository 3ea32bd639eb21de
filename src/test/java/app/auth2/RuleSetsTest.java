package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rule sets the handshake reports on, as the SDK builds them: clean on the emulated device,
 * found once a root cloaking or root management app is installed on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuleSetsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void ruleSetsFindRootApps() {
        assertEquals(0, RuleSetFactory.blacklistAppsRules(context).getState());
        assertEquals(0, RuleSetFactory.legacyRules(context).getState());

        install("com.devadvance.rootcloak");
        assertEquals(1, RuleSetFactory.blacklistAppsRules(context).getState());
        install("eu.chainfire.supersu");
        assertEquals(1, RuleSetFactory.legacyRules(context).getState());
    }
}
