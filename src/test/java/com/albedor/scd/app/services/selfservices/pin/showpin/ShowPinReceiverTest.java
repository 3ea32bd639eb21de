/*
 * Drives the show-PIN path end to end on an MwsStage. A proxy AuthSdk records the TDataListeners
 * registered with it, and a TransaktPinReceiver built on a TransaktConnector over that proxy gets
 * one observer. The PinKeyManager key is generated before the PIN request so that its certificate
 * goes with the request. The test then passes the server's encrypted payload to the recorded
 * listener by hand and checks that the observer got the plain PIN. Removing the observer must
 * unregister the listener and make the certificate unavailable.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import android.app.Application;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.auth.AuthSdk;
import app.auth.TData;
import app.auth.listener.TDataListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Show PIN after the request: the bank encrypts the PIN for the certificate the app sent, the auth SDK hands
 * it over as transaction data, and the receiver decrypts it with the show-PIN key for its observer. The key
 * lives only while someone listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowPinReceiverTest {

    @Test
    public void pinEncryptedByTheBankForTheRequestReachesTheObserverAndTheKeyEndsWithTheLastObserver() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            // Notifications run on the calling thread, so onPinRetrieved has already happened when
            // onData returns, and the assertion right after needs no waiting.
            Subject.setDefaultExecutor(Runnable::run);
            List<TDataListener> listeners = new ArrayList<>();
            // The dynamic proxy returns null for every call. Only addTDataListener and
            // removeTDataListener have an effect: they add to and remove from the listeners list,
            // which the test later reads and checks for emptiness.
            AuthSdk sdk = (AuthSdk) Proxy.newProxyInstance(AuthSdk.class.getClassLoader(), new Class<?>[] {AuthSdk.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("addTDataListener")) {
                            listeners.add((TDataListener) args[0]);
                        } else if (method.getName().equals("removeTDataListener")) {
                            listeners.remove(args[0]);
                        }
                        return null;
                    });
            // The receiver is expected to have put exactly one listener on the SDK by the time
            // data arrives, since the test hands the payload to listeners.get(0).
            TransaktPinReceiver receiver = new TransaktPinReceiver(new TransaktConnector(() -> sdk, "session", null, null));
            List<String> pins = new ArrayList<>();
            PinReceiver.Observer screen = new PinReceiver.Observer() {
                @Override
                public void onPinRetrieved(String pin) {
                    pins.add(pin);
                }

                @Override
                public void onError(CoreException coreException) {
                    fail(coreException.getMessage());
                }
            };
            receiver.addObserver(screen);
            // The key must exist before the request, because fetchPin is given its certificate and
            // the server encrypts the PIN for it.
            PinKeyManager.INSTANCE.generateKey();
            new ShowPinApiImpl(stage.sdk.getSdk().customRequestProvider.get())
                    .fetchPin("card-1", PinKeyManager.INSTANCE.getCertificate());

            TData tData = new TData();
            // The server builds the payload for card-1 and PIN 4711 after the fetch above, so only
            // the key generated before that fetch can turn it back into "4711".
            tData.setPayload(stage.server.getState().encryptedPin("card-1", "4711"));
            // The source argument is null; the receiver gets only the TData.
            listeners.get(0).onData(null, tData);
            assertEquals(Collections.singletonList("4711"), pins);

            // This is the only observer, so removing it is the case where the SDK listener and the
            // key must both go, as the two checks below expect.
            receiver.removeObserver(screen);
            assertTrue(listeners.isEmpty());
            try {
                PinKeyManager.INSTANCE.getCertificate();
                fail("the key outlived the screen");
            } catch (Exception expected) {
                // The key is gone, so getCertificate fails with code 101012. An exception of
                // another type would surface as a ClassCastException here.
                assertEquals(101012, ((CoreException) expected).getCode());
            }
        }
    }
}
