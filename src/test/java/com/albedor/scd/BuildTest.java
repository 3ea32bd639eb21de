/*
 * Boots the app under Robolectric and checks that its launcher, a string resource and its label
 * come from the manifest and resources of the build.
 */
package com.albedor.scd;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The build: the manifest and the resources that aapt made are what Robolectric boots the app from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void manifestAndResourcesComeFromTheBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
        // The launch intent resolves from the manifest's launcher declaration.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity",
                launch.getComponent().getClassName());
        assertEquals("App name", app.getString(R.string.app_name));
        // The label the manifest gives must be the same app_name string that the generated R
        // names.
        assertEquals(app.getString(R.string.app_name),
                app.getPackageManager().getApplicationLabel(info).toString());
    }
}
