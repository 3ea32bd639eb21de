package com.albedor.tpmw.core.device;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of RootBeer for the emulated device: the checks that would look at the test machine's own
 * files and commands (su binaries on its PATH, its mounts, the native tool) look at the emulated device instead,
 * which has none of them. The checks that read the device's installed packages and build tags run as written.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {

    @Implementation
    protected boolean checkForBinary(String filename) {
        return false;
    }

    @Implementation
    protected boolean checkSuExists() {
        return false;
    }

    @Implementation
    protected boolean checkForRWPaths() {
        return false;
    }

    @Implementation
    protected boolean checkForRootNative() {
        return false;
    }
}
