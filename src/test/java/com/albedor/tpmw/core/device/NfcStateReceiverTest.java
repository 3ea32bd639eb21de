/*
 * Sends NFC adapter state-change broadcasts to the app and records what a listener on an
 * NfcStateMonitor receives. Only ON and OFF reach the listener: the TURNING_OFF broadcast adds
 * nothing, and a broadcast without the state extra is reported as OFF. Broadcasts are delivered
 * when the main looper is idled. After the listener is removed, a further ON is not reported.
 * Subject's default executor is set before the monitor is created.
 */
package com.albedor.tpmw.core.device;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.albedor.tpmw.core.common.observer.DefaultExecutor;
import com.albedor.tpmw.core.common.observer.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adapter state broadcasts reach the monitor's listeners as ON and OFF while they listen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NfcStateReceiverTest {

    private static Intent stateChanged(int state) {
        // Carries the adapter state in EXTRA_ADAPTER_STATE, the extra the broadcast normally
        // holds.
        return new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, state);
    }

    @Test
    public void reportsTheStableAdapterStates() {
        Application app = RuntimeEnvironment.getApplication();
        Subject.setDefaultExecutor(DefaultExecutor.createDefault());
        NfcStateMonitor monitor = NfcStateMonitor.create(app);
        List<NfcAdapterState> reported = new ArrayList<>();
        NfcStateListener listener = reported::add;
        monitor.addObserver(listener);

        app.sendBroadcast(stateChanged(NfcAdapter.STATE_ON));
        // This transitional state is expected to add nothing to the reported list.
        app.sendBroadcast(stateChanged(NfcAdapter.STATE_TURNING_OFF));
        app.sendBroadcast(stateChanged(NfcAdapter.STATE_OFF));
        // This broadcast has no state extra; the assertion expects it to be reported as a third
        // OFF.
        app.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        // Robolectric delivers the sent broadcasts on the main looper, and idling it runs them
        // before the listener is removed.
        shadowOf(Looper.getMainLooper()).idle();

        // Once the listener is removed, the ON sent next must not appear in the list.
        monitor.removeObserver(listener);
        app.sendBroadcast(stateChanged(NfcAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(NfcAdapterState.ON, NfcAdapterState.OFF, NfcAdapterState.OFF), reported);
    }
}
