/*
 * Builds named AttestationStore rule sets from fixed lists of device checks: "blacklist_apps" from
 * two RootBeerCheck app lists, "legacy" from a single rooted check, and "root" from the full list.
 * Each call creates a new list and a new store, and checks are handed to AttestationStore in the
 * order they are added. Each factory also updates the shared tickA and tickB statics.
 */
package app.auth2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public final class RuleSetFactory {
    // Counters perturbed on every call; only their parity is ever tested.
    private static int tickA;
    private static int tickB;

    static {
        tickA = 0;
        tickB = 1;
    }

    public static AttestationStore blacklistAppsRules(Context context) {
        Collection<ResultListener> checks = new ArrayList<>();
        // The constant passed to RootBeerCheck selects what it checks. These two app-list checks
        // also take the context.
        checks.add(new RootBeerCheck(context, RootBeerCheck.DANGEROUS_APPS));
        checks.add(new RootBeerCheck(context, RootBeerCheck.CLOAKING_APPS));
        // The second argument names the rule set held by the store.
        AttestationStore store = new AttestationStore(checks, "blacklist_apps");
        tickA = (tickB + 85) % 128;
        int i = tickA % 2;
        return store;
    }

    public static AttestationStore legacyRules(Context context) {
        Collection<ResultListener> checks = new ArrayList<>();
        // The only check in this set.
        checks.add(new RootBeerCheck(context, RootBeerCheck.ROOTED));
        AttestationStore store = new AttestationStore(checks, "legacy");
        tickA = (tickB + 61) % 128;
        int i = tickA % 2;
        return store;
    }

    /**
     * Fourteen checks added in a fixed order; only the first three and the management apps check take
     * the context.
     */
    public static AttestationStore rootRules(Context context) {
        Collection<ResultListener> checks = new ArrayList<>();
        checks.add(new DeviceCheck(context));
        checks.add(new DeviceCheckHandler(context));
        checks.add(new NonceVerifier(context));
        checks.add(new SdkCheck());
        checks.add(new ProxyChecker());
        checks.add(new HostChecker());
        checks.add(new TamperPackageCheck());
        checks.add(new RootFileCheck());
        checks.add(new RootBeerCheck(RootBeerCheck.SU_BINARY));
        checks.add(new RootBeerCheck(RootBeerCheck.SU_EXISTS));
        checks.add(new RootBeerCheck(RootBeerCheck.MAGISK_BINARY));
        checks.add(new RootBeerCheck(RootBeerCheck.DANGEROUS_PROPS));
        checks.add(new RootBeerCheck(context, RootBeerCheck.MANAGEMENT_APPS));
        checks.add(new RootBeerCheck(RootBeerCheck.RW_PATHS));
        // Named "root". The checks keep the insertion order shown above.
        AttestationStore store = new AttestationStore(checks, "root");
        tickA = (tickB + 7) % 128;
        if ((tickA % 2 != 0 ? '4' : '7') == '7') {
            return store;
        }
        throw null;
    }
}
