package app.auth2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One set of device checks under its name (root, blacklist_apps, legacy). Every time its state is
 * asked for, all its checks run again. A check that finds what it looks for marks the device, and so
 * does a check that cannot finish: a check that fails is never taken for a clean device.
 */
final class AttestationStore implements Store {
    /**
     * status before the first run.
     */
    static final int STATUS_NOT_RUN = 0;
    /**
     * status when a check found what it looks for.
     */
    static final int STATUS_FOUND = 1;
    /**
     * status when every check ran and found nothing.
     */
    static final int STATUS_CLEAN = 2;
    /**
     * status when a check threw or gave no result.
     */
    static final int STATUS_FAILED = 4;

    final String name;
    /**
     * The attestation signature the integrity header carries, once one was obtained.
     */
    final AtomicReference<String> signature = new AtomicReference<>();
    /**
     * How the last run ended (the STATUS_ values).
     */
    final AtomicInteger status = new AtomicInteger(STATUS_NOT_RUN);
    private final List<ResultListener> checks;

    AttestationStore(Collection<ResultListener> checks, String name) {
        this.checks = new ArrayList<>(checks);
        this.name = name;
    }

    /**
     * 1 when a check found the device rooted or tampered with, or could not finish; 0 otherwise.
     */
    @Override
    public synchronized int getState() {
        boolean found = false;
        boolean failed = false;
        for (ResultListener check : checks) {
            final int[] result = {-1};
            try {
                check.onResult(new CheckResultSink() {
                    @Override
                    public void setResult(int value) {
                        result[0] = value;
                    }
                });
            } catch (Exception | LinkageError e) {
                SdkLog.log(5, "Device check " + name + " failed: " + e);
                failed = true;
                continue;
            }
            if (result[0] == 1) {
                found = true;
            } else if (result[0] != 0) {
                failed = true;
            }
        }
        status.set(failed ? STATUS_FAILED : found ? STATUS_FOUND : STATUS_CLEAN);
        return found || failed ? 1 : 0;
    }
}
