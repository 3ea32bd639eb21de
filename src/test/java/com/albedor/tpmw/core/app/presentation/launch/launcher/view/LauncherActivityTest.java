/*
 * Robolectric tests of LauncherActivity with two launch steps from the real factories, a
 * trusted-signature check and a tutorial, and HelpActivity as the main activity. The launcher
 * starts each step for result. The tests answer through the shadow's receiveResult, which delivers
 * the result to the launcher as onActivityResult. One test passes every step and expects the main
 * activity to open; the other fails the first step and expects the launch to stop there.
 */
package com.albedor.tpmw.core.app.presentation.launch.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.help.view.HelpActivity;
import com.albedor.tpmw.core.app.presentation.launch.apk.trustedsignature.view.ApkSignatureCheckLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launch.tutorial.view.TutorialCheckLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.trustedsignature.config.TrustedSignatureLaunchStep.TrustedSignatureConfig;
import com.albedor.tpmw.core.app.presentation.trustedsignature.launch.TrustedSignatureStepFactory;
import com.albedor.tpmw.core.app.presentation.tutorial.factory.TutorialFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherActivityTest {

    @Before
    public void startCore() {
        // The app is signed with a certificate the config does not trust.
        Application application = RuntimeEnvironment.getApplication();
        // SigningInfo is built by reflection so that the shadow can fill in its signatures.
        SigningInfo signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[] {new Signature("0a0b0c")});
        // The signing info is set on the package info that the shadow package manager keeps for
        // this app, so a lookup of this package's signing info returns it.
        shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).signingInfo = signingInfo;
        // The steps come from the code's own factories: the signature check, which needs its
        // activity, then the tutorial, not shown yet.
        CoreUiTestSetup.start(LauncherConfig.builder()
                .addStep(TrustedSignatureStepFactory.create(TrustedSignatureConfig.builder()
                        .addSignature("AB")
                        .build()))
                .addStep(TutorialFactory.createLaunchAction(CoreUiTestSetup.onePageTutorial()))
                .mainActivity(HelpActivity.class)
                .build());
    }


    /**
     * The intent started last (step activities count too).
     */
    private static String lastStarted(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void runsTheStepsInOrderAndThenOpensTheMainActivity() {
        // setup() runs the launcher through create, start and resume, and by then it has started
        // the first step.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);

        ShadowActivity.IntentForResult signatureStep = shadow.getNextStartedActivityForResult();
        assertEquals(ApkSignatureCheckLaunchStepActivity.class.getName(),
                signatureStep.intent.getComponent().getClassName());
        // RESULT_OK marks the step as passed, and the launcher moves on to the next one.
        shadow.receiveResult(signatureStep.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult tutorialStep = shadow.getNextStartedActivityForResult();
        assertEquals(TutorialCheckLaunchStepActivity.class.getName(),
                tutorialStep.intent.getComponent().getClassName());
        shadow.receiveResult(tutorialStep.intent, Activity.RESULT_OK, null);

        // After the last step the main activity is started plainly, not for result, so it is read
        // with getNextStartedActivity.
        assertEquals(HelpActivity.class.getName(), lastStarted(shadow));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aStepNotPassedEndsTheLaunch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);

        ShadowActivity.IntentForResult signatureStep = shadow.getNextStartedActivityForResult();
        // RESULT_CANCELED fails the signature step.
        shadow.receiveResult(signatureStep.intent, Activity.RESULT_CANCELED, null);

        // No step after the failed one is started for result.
        assertNull(shadow.getNextStartedActivityForResult());
        // The most recent started intent is still the signature step's, so neither the tutorial
        // nor the main activity was opened.
        assertEquals(ApkSignatureCheckLaunchStepActivity.class.getName(), lastStarted(shadow));
        assertTrue(launcher.isFinishing());
    }
}
