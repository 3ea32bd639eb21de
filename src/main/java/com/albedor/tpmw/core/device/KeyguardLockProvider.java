package com.albedor.tpmw.core.device;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * {@link ScreenLock} implementation backed by the {@link KeyguardManager}.
 *
 */
public class KeyguardLockProvider implements ScreenLock {
    private KeyguardManager keyguardManager;

    /**
     * Creates a screen lock using the given keyguard manager.
     *
     * @param manager keyguard manager
     */
    KeyguardLockProvider(KeyguardManager manager) {
        this.keyguardManager = manager;
    }

    /**
     * Creates KeyguardLock.
     *
     * @return <code>ScreenLock</code>
     */
    public static ScreenLock create(Context context) {
        // Looks up the keyguard service by name. The constructor stores whatever the context
        // returns.
        return new KeyguardLockProvider(
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)
        );
    }
}
