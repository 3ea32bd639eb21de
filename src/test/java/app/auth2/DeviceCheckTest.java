package app.auth2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/**
 * A device check set marks the device when one of its checks finds what it looks for, and also when
 * a check cannot finish: a failing check is never taken for a clean device. Each ask runs the
 * checks again.
 */
public class DeviceCheckTest {
    private static final ResultListener CLEAN = sink -> sink.setResult(0);
    private static final ResultListener FOUND = sink -> sink.setResult(1);
    /**
     * Throws a checked exception it does not declare, as the checks whose strings are hidden do.
     */
    private static final ResultListener BROKEN = sink -> DeviceCheckTest.<RuntimeException>sneak(new java.io.IOException("no answer"));
    private static final ResultListener SILENT = sink -> {
    };

    @Test
    public void aCheckThatFindsOrFailsMarksTheDevice() {
        AttestationStore clean = new AttestationStore(Arrays.asList(CLEAN, CLEAN), "root");
        assertEquals(AttestationStore.STATUS_NOT_RUN, clean.status.get());
        assertEquals(0, clean.getState());
        assertEquals(AttestationStore.STATUS_CLEAN, clean.status.get());

        AttestationStore found = new AttestationStore(Arrays.asList(CLEAN, FOUND), "root");
        assertEquals(1, found.getState());
        assertEquals(AttestationStore.STATUS_FOUND, found.status.get());

        AttestationStore broken = new AttestationStore(Arrays.asList(BROKEN, CLEAN), "root");
        assertEquals(1, broken.getState());
        assertEquals(AttestationStore.STATUS_FAILED, broken.status.get());

        AttestationStore silent = new AttestationStore(Arrays.asList(CLEAN, SILENT), "legacy");
        assertEquals(1, silent.getState());
        assertEquals(AttestationStore.STATUS_FAILED, silent.status.get());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneak(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Test
    public void everyAskRunsTheChecksAgain() {
        int[] answer = {0};
        AttestationStore store = new AttestationStore(Arrays.asList(sink -> sink.setResult(answer[0])), "root");
        assertEquals(0, store.getState());
        answer[0] = 1;
        assertEquals(1, store.getState());
    }
}
