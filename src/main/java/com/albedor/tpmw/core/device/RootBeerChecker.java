package com.albedor.tpmw.core.device;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * Implementation of a {@link RootChecker} implementation, which will use RootBeer library
 * to check if device is rooted or not.
 *
 */
public class RootBeerChecker implements RootChecker {
    private RootBeer rootBeer;

    /**
     * Creates root checker to detect if the device is rooted.
     *
     * @param beer RootBeer instance performing the checks
     */
    RootBeerChecker(RootBeer beer) {
        this.rootBeer = beer;
    }

    /**
     * Creates a {@link RootChecker} that checks root status with the RootBeer library.
     *
     * @return <code>RootChecker</code>
     */
    public static RootChecker create(Context context) {
        // Creates a new RootBeer per checker, bound to the given context.
        RootBeer beer = new RootBeer(context);
        return new RootBeerChecker(beer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRooted() {
        // The checks run in this order and stop at the first true. Once one reports root, the
        // checks after it are skipped.
        return rootBeer.detectRootManagementApps()
                || rootBeer.detectPotentiallyDangerousApps()
                || rootBeer.checkForBinary("su")
                || rootBeer.checkForDangerousProps()
                || rootBeer.checkForRWPaths()
                || rootBeer.detectTestKeys()
                || rootBeer.checkSuExists()
                || rootBeer.checkForRootNative();
    }
}
