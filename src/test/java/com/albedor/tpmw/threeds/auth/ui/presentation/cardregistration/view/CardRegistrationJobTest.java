/*
 * Registers cards through the scan screen and through the manual code screen, against a single
 * AuthSdkServer shared by the whole class. A class-level setup points the auth SDK endpoint in
 * StageServer at that server, and the class-level teardown undoes this. Codes reach the scanner by
 * calling the ZXingScannerView's private result handler through reflection, since the camera does
 * not decode here. The main looper is idled by hand after each step, so posted work and SDK
 * callbacks run before the assertions.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.albedor.scd.StageServer;
import com.albedor.stubs.authsdk.AuthSdkServer;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card registered through the auth SDK's server stand-in, by a QR code the scanner reads and by a code
 * typed on the manual entry screen the scan screen opens. The app builds the SDK as it starts, from the
 * settings that point it at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRegistrationJobTest {

    /**
     * Opened once for both tests. It stays open between them, so codes registered by one test stay
     * registered for the next.
     */
    private static AuthSdkServer server;

    @BeforeClass
    public static void servers() throws Exception {
        // StageServer is obtained before its auth SDK endpoint is reset and aimed at this server.
        StageServer.get();
        StageServer.dropAuthSdk();
        server = new AuthSdkServer(0);
        StageServer.pointAuthSdkAt(server);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The endpoint is dropped before the server closes, so nothing is left pointing at a
        // closed server.
        StageServer.dropAuthSdk();
        server.close();
    }

    @Test
    public void aScannedCodeAndATypedCodeRegisterTheCardAndAnInvalidScanIsRefused() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // With camera permission granted, the scan screen sets up its scanner view, which
        // scanned() looks for.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        CardRegistrationQrScanActivity scan = Robolectric.buildActivity(CardRegistrationQrScanActivity.class,
                CardRegistrationQrScanActivity.createIntent(application)).setup().get();

        // The dashed form is the refused case here: a dialog shows and the server records no
        // registration.
        scanned(scan, "1234-5678");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.isRegistered("1234-5678"));
        // Closing the dialog lets the scanner take the next code, as the second test checks.
        ShadowDialog.getLatestDialog().dismiss();

        // The plain eight-digit code is accepted, and the scan screen finishes once registration
        // is done.
        scanned(scan, "12345678");
        awaitFinished(scan);
        assertTrue("not registered", server.isRegistered("12345678"));

        // A fresh scan screen, because the first one has finished.
        scan = Robolectric.buildActivity(CardRegistrationQrScanActivity.class,
                CardRegistrationQrScanActivity.createIntent(application)).setup().get();
        scan.findViewById(R.id.manualCodeEntryButton).performClick();
        // Robolectric does not launch the intent itself, so the intent the button started is used
        // to build the manual screen.
        Activity manual = Robolectric.buildActivity(CardRegistrationManualCodeActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        View next = manual.findViewById(R.id.continueButton);
        ((EditText) manual.findViewById(R.id.codeInputEditText)).setText("8765-4321");
        // The same rule holds for typed codes: with a dash, Continue stays disabled; eight plain
        // digits enable it.
        assertFalse(next.isEnabled());
        ((EditText) manual.findViewById(R.id.codeInputEditText)).setText("87654321");
        assertTrue(next.isEnabled());
        next.performClick();
        awaitFinished(manual);
        assertTrue("not registered", server.isRegistered("87654321"));
    }

    /** An invalid scan's dialog stands alone: no code is taken while it shows, and scanning goes on once it is closed. */
    @Test
    public void anInvalidScanTakesNoOtherCodeUntilItsDialogIsClosed() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        CardRegistrationQrScanActivity scan = Robolectric.buildActivity(CardRegistrationQrScanActivity.class,
                CardRegistrationQrScanActivity.createIntent(application)).setup().get();
        // Finds the scanner view under the window's decor view.
        ZXingScannerView view = com.albedor.scd.StartWalker.find(scan.getWindow().getDecorView(), ZXingScannerView.class);
        // The private handler the screen installs. It is null whenever the view is not taking
        // codes.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);

        // The view lets go of its handler once it decodes a code, as the camera preview does.
        ZXingScannerView.ResultHandler scanning = (ZXingScannerView.ResultHandler) handler.get(view);
        handler.set(view, null);
        scanning.handleResult(new Result("1234-5678", null, null, BarcodeFormat.QR_CODE));
        // Advancing the clock 3 s lets delayed tasks run too, so a resume scheduled within that
        // time would already have set the handler back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull("scanning behind the dialog", handler.get(view));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dialog is closed, the screen has given the view a handler again.
        assertNotNull("not scanning after the dialog", handler.get(view));
    }

    /** Hands a QR code to the scanner's result handler, as the camera preview does once it decodes one. */
    private static void scanned(Activity scan, String text) throws Exception {
        ZXingScannerView view = com.albedor.scd.StartWalker.find(scan.getWindow().getDecorView(), ZXingScannerView.class);
        assertNotNull(view);
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(view)).handleResult(
                new Result(text, null, null, BarcodeFormat.QR_CODE));
        // Runs the work the handler posted, such as showing a dialog or starting registration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitFinished(Activity activity) throws InterruptedException {
        // Polls every 20 ms for up to 20 s, driving the main looper. On timeout the message shows
        // the screen's texts.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity + " still open: " + com.albedor.scd.StartWalker.texts(activity) + " dialog "
                + (ShadowDialog.getLatestDialog() == null ? null : com.albedor.scd.StartWalker.texts(activity)),
                activity.isFinishing());
    }
}
