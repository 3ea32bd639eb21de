/*
 * Prints, hashes and compares instances by their single settings message. toString, hashCode and
 * equals also update two static counters that every instance shares. Which branch hashCode and
 * equals take depends on the parity of those counters.
 */
package app.auth2;

/**
 * Wraps one SettingsMessage, which starts out null.
 */
public final class OfflineAuthProtoCache {
    /**
     * storeCount is only ever set to storeDepth plus 101 or 53, and storeDepth to storeCount plus
     * 17, 19 or 121, all mod 128. Starting from 0 and 1, storeCount stays even and storeDepth
     * stays odd. As a result, the branches ending in throw null are not reached.
     */
    private static int storeCount;
    private static int storeDepth = 1;
    public SettingsMessage offlineAuth = null;

    public OfflineAuthProtoCache() {
        this((byte) 0);
    }

    private OfflineAuthProtoCache(byte flag) {
        this('\0');
    }

    private OfflineAuthProtoCache(char flag) {}

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OfflineAuthProtoCache(offlineAuth=");
        sb.append(this.offlineAuth);
        sb.append(")");
        String text = sb.toString();
        int next = storeDepth + 101;
        storeCount = next % 128;
        int parity = next % 2;
        return text;
    }

    /**
     * Returns 0 when offlineAuth is null, and otherwise that message's own hashCode.
     */
    public final int hashCode() {
        SettingsMessage offlineAuthBlob = this.offlineAuth;
        int zero = 0;
        if ((offlineAuthBlob != null ? 18 : 24) != 24) {
            int next = storeCount + 19;
            storeDepth = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 0) {
                int hash = offlineAuthBlob.hashCode();
                int after = storeDepth + 53;
                storeCount = after % 128;
                int parity = after % 2;
                return hash;
            }
            offlineAuthBlob.hashCode();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 0;
    }

    /**
     * Returns true for the same object and false for anything that is not an
     * OfflineAuthProtoCache. Otherwise it returns whether both offlineAuth values are equal, with
     * two nulls counting as equal.
     */
    public final boolean equals(Object obj) {
        if ((this != obj ? 4 : 82) == 4) {
            int count = storeCount;
            int next = count + 19;
            storeDepth = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 0) {
                boolean isCache = obj instanceof OfflineAuthProtoCache;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((obj instanceof OfflineAuthProtoCache ? 2 : 34) == 34) {
                return false;
            }
            count += 17;
            storeDepth = count % 128;
            int parity = count % 2;
            OfflineAuthProtoCache other = (OfflineAuthProtoCache) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offlineAuth, other.offlineAuth)) {
                return false;
            }
        }
        int next = storeCount + 121;
        storeDepth = next % 128;
        if (next % 2 != 0) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
