package com.albedor.scd.app;

import com.albedor.stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The application as the manifest names it, on a host whose keystore is the stand-in: Robolectric boots this
 * class in place of {@link ScdApplication} (its "Test" name), so the device keystore is there before the app
 * makes its keys.
 */
public class TestScdApplication extends ScdApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        super.onCreate();
    }
}
