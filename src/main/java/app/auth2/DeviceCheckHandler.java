/*
 * Checks the device by passing the context and a random nonce to IntegrityCheck.echo. On each
 * result callback it reports 0 to the sink when the echoed value matches the nonce, and 1
 * otherwise.
 */
package app.auth2;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Reports status 0 to the sink when the device check returns the random nonce, 1 otherwise.
 */
public final class DeviceCheckHandler implements ResultListener {
    private static int instanceCounter;
    private static int sequenceSeed;
    private final Context context;
    private final int nonce;

    static {
        sequenceSeed = 1;

    }

    public DeviceCheckHandler(Context context) {
        this.context = context;
        int nextInt = new SecureRandom().nextInt();
        // The nonce is drawn once per handler, so repeated onResult calls on one instance send the
        // same value.
        this.nonce = nextInt;
    }

    @Override
    public final void onResult(CheckResultSink initDevice) {
        int instanceCounterS = instanceCounter + 77;
        sequenceSeed = instanceCounterS % 128;
        if (instanceCounterS % 2 != 0) {
        }
        // Any echoed value other than the nonce, whatever its cause, reports status 1.
        if ((IntegrityCheck.echo(this.context, this.nonce) == this.nonce ? 1 : 0) != 1) {
            initDevice.setResult(1);
            return;
        }
        initDevice.setResult(0);
        int instanceCounterS2 = sequenceSeed + 123;
        instanceCounter = instanceCounterS2 % 128;
        int instanceCounterS3 = instanceCounterS2 % 2;
    }
}
