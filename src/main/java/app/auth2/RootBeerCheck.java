/*
 * Runs one root check, picked by number, and reports its outcome to the sink. Each call of
 * onResult builds a new RootBeer with logging turned off, maps the stored test number to one of
 * its checks, and passes 1 or 0 to setResult.
 */
package app.auth2;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * A device check that the root detection library answers: 1 when the library's test finds what it
 * looks for, 0 otherwise. The tests that look at installed apps need the context; the others run
 * without one.
 */
final class RootBeerCheck implements ResultListener {
    static final int SU_BINARY = 1;
    static final int SU_EXISTS = 2;
    static final int MAGISK_BINARY = 3;
    static final int DANGEROUS_PROPS = 4;
    static final int RW_PATHS = 5;
    static final int MANAGEMENT_APPS = 6;
    static final int DANGEROUS_APPS = 7;
    static final int CLOAKING_APPS = 8;
    /**
     * All of the library's tests together.
     */
    static final int ROOTED = 9;

    private final Context context;
    private final int test;

    /**
     * Passes a null context on, so this form suits only the tests that the class comment says run
     * without one.
     */
    RootBeerCheck(int test) {
        this(null, test);
    }

    RootBeerCheck(Context context, int test) {
        this.context = context;
        this.test = test;
    }

    @Override
    public final void onResult(CheckResultSink sink) {
        RootBeer rootBeer = new RootBeer(context);
        rootBeer.setLogging(false);
        boolean found;
        switch (test) {
            case SU_BINARY:
                found = rootBeer.checkForSuBinary();
                break;
            case SU_EXISTS:
                found = rootBeer.checkSuExists();
                break;
            case MAGISK_BINARY:
                found = rootBeer.checkForMagiskBinary();
                break;
            case DANGEROUS_PROPS:
                found = rootBeer.checkForDangerousProps();
                break;
            case RW_PATHS:
                found = rootBeer.checkForRWPaths();
                break;
            case MANAGEMENT_APPS:
                found = rootBeer.detectRootManagementApps();
                break;
            case DANGEROUS_APPS:
                found = rootBeer.detectPotentiallyDangerousApps();
                break;
            case CLOAKING_APPS:
                found = rootBeer.detectRootCloakingApps();
                break;
            case ROOTED:
                found = rootBeer.isRooted();
                break;
            default:
                // A number outside 1 to 9 fails here, before the sink hears anything.
                throw new IllegalArgumentException("Unknown device check " + test);
        }
        // The sink gets a number rather than a boolean: true from the chosen test becomes 1 and
        // false becomes 0.
        sink.setResult(found ? 1 : 0);
    }
}
