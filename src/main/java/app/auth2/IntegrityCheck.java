package app.auth2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

import com.scottyab.rootbeer.RootBeer;

/**
 * The echo checks: each hands the value it is given back unchanged when it finds nothing, and a
 * different value (its complement) when it finds what it looks for, so a caller that compares the
 * answer with its own random value can tell a clean device from a tampered one.
 */
final class IntegrityCheck {
    private IntegrityCheck() {
    }

    /**
     * Whether a debugger is attached to the process.
     */
    static int check(Context context, int nonce) {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() ? ~nonce : nonce;
    }

    /**
     * Whether the root detection library's native test finds an su binary.
     */
    static int checkContext(Context context, int seed) {
        RootBeer rootBeer = new RootBeer(context);
        rootBeer.setLogging(false);
        return rootBeer.checkForRootNative() ? ~seed : seed;
    }

    /**
     * Whether the system was built with test keys.
     */
    static int checkSeed(int seed) {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys") ? ~seed : seed;
    }

    /**
     * Whether the app was built debuggable.
     */
    static int echo(Context context, int nonce) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? ~nonce : nonce;
    }
}
