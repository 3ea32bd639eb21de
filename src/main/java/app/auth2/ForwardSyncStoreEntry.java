/*
 * Immutable value that pairs a SyncPayload with its SyncItemType and the id of the service it
 * belongs to. All three must be non-null at construction. equals and hashCode compare and hash the
 * three fields together, and toString prints them in declaration order.
 */
package app.auth2;

public final class ForwardSyncStoreEntry {
    private static int counter;
    private static int seed = 1;
    /**
     * The fields are public and final, so other code reads them directly but cannot reassign them.
     */
    public final SyncPayload payload;
    public final SyncItemType model;
    public final String serviceId;

    public ForwardSyncStoreEntry(SyncPayload payload, SyncItemType model, String serviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "payload");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.payload = payload;
        this.model = model;
        this.serviceId = serviceId;
    }

    @Override
    public final boolean equals(Object other) {
        int i = 16;

        // Identity short-circuits the check: when other is this same object, the field comparisons
        // are skipped.
        if (this != other) {
            i = 24;
        }
        if (i == 24) {
            int start = counter;
            int i1 = start + 75;
            seed = i1 % 128;

            // An object of any other type, including null, is never equal.
            if (!(other instanceof ForwardSyncStoreEntry)) {
                return false;
            }
            start += 55;
            seed = start % 128;

            ForwardSyncStoreEntry entry = (ForwardSyncStoreEntry) other;
            // Payload and model must both match before serviceId is checked. Intrinsics.areEqual
            // treats two nulls as equal and otherwise calls equals.
            if ((kotlin.jvm.internal.Intrinsics.areEqual(payload, entry.payload) ? 0 : 1) != 0 || (kotlin.jvm.internal.Intrinsics.areEqual(model, entry.model) ? 89 : 16) == 16) {
                return false;
            }
            int i3 = seed + 41;
            counter = i3 % 128;

            if (!kotlin.jvm.internal.Intrinsics.areEqual(serviceId, entry.serviceId)) {
                return false;
            }
        }
        int i2 = counter + 19;
        seed = i2 % 128;
        if (i2 % 2 != 0) {
            return true;
        }
        try {
            int zero = 28 / 0;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        int start = counter;
        int i = start + 81;
        seed = i % 128;
        SyncPayload payload = this.payload;
        if (i % 2 == 0) {
            try {
                int zero = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int payloadHash;
        // A null field hashes as 0.
        if (payload != null) {
            start += 57;
            seed = start % 128;
            if (start % 2 == 0) {
                payload.hashCode();
                throw null;
            }
            payloadHash = payload.hashCode();
        } else {
            start += 29;
            seed = start % 128;
            payloadHash = 0;
        }

        // Combines the hashes as (payloadHash * 31 + modelHash) * 31 + serviceIdHash. For example,
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int intValue = payloadHash * 31;
        SyncItemType model = this.model;
        int modelHash;
        if (model != null) {
            int i4 = seed + 105;
            counter = i4 % 128;
            modelHash = model.hashCode();
        } else {
            modelHash = 0;
        }

        intValue = (intValue + modelHash) * 31;
        String serviceId = this.serviceId;
        int serviceIdHash;
        if (serviceId != null) {
            serviceIdHash = serviceId.hashCode();
        } else {
            int i5 = seed + 13;
            counter = i5 % 128;
            serviceIdHash = 0;
        }
        intValue += serviceIdHash;

        int i6 = counter + 57;
        seed = i6 % 128;
        if (i6 % 2 != 0) {
            return intValue;
        }
        throw null;
    }

    @Override
    public final String toString() {
        // Prints as ForwardSyncStoreEntry(payload=..., model=..., serviceId=...), using each
        // field's own toString.
        String s = new StringBuilder("ForwardSyncStoreEntry(payload=").append(payload).append(", model=").append(model)
                .append(", serviceId=").append(serviceId).append(")").toString();
        int i = seed + 21;
        counter = i % 128;
        return s;
    }
}
