package app.auth2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Every call builds a new AttestationStore from new check instances, tagged with the string passed
 * alongside them.
 */
public final class RuleSetFactory {
    // Counters perturbed on every call; only their parity is ever tested.
    private static int tickA;
    private static int tickB;

    static {
        tickA = 0;
        tickB = 1;
    }

    /**
     * Two checks, both built from the context.
     */
    public static AttestationStore blacklistAppsRules(Context context) {
        Collection<DeviceCheck> checks = new ArrayList<>();
        checks.add(new BlacklistAppsCheck1(context));
        checks.add(new BlacklistAppsCheck2(context));
        AttestationStore store = new AttestationStore(checks, "blacklist_apps");
        tickA = (tickB + 85) % 128;
        int i = tickA % 2;
        return store;
    }

    public static AttestationStore legacyRules(Context context) {
        Collection<DeviceCheck> checks = new ArrayList<>();
        checks.add(new LegacyCheck(context));
        AttestationStore store = new AttestationStore(checks, "legacy");
        tickA = (tickB + 61) % 128;
        int i = tickA % 2;
        return store;
    }

    /**
     * Fourteen checks added in a fixed order; only the first three and RootCheck13 take the
     * context.
     */
    public static AttestationStore rootRules(Context context) {
        Collection<DeviceCheck> checks = new ArrayList<>();
        checks.add(new RootCheck1(context));
        checks.add(new RootCheck2(context));
        checks.add(new RootCheck3(context));
        checks.add(new RootCheck4());
        checks.add(new RootCheck5());
        checks.add(new RootCheck6());
        checks.add(new RootCheck7());
        checks.add(new RootCheck8());
        checks.add(new RootCheck9());
        checks.add(new RootCheck10());
        checks.add(new RootCheck11());
        checks.add(new RootCheck12());
        checks.add(new RootCheck13(context));
        checks.add(new RootCheck14());
        AttestationStore store = new AttestationStore(checks, "root");
        tickA = (tickB + 7) % 128;
        if ((tickA % 2 != 0 ? '4' : '7') == '7') {
            return store;
        }
        throw null;
    }
}
