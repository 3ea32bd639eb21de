/*
 * Value object for a user notification: id, serviceId, title, text, name/value pairs, creation and
 * expiry timestamps, and a SmartMessageStatus. The constructor rejects null for every reference
 * argument. equals, hashCode and toString use the same eight fields in the same order. The fields
 * are final, but the name/value list is kept as passed in.
 */
package app.auth2;

import app.auth.NameValuePair;
import app.auth.message.SmartMessageStatus;

import java.util.List;

public final class UserNotification {
    private static int opSeed;
    private static int opState = 1;
    private final long creationTimestamp;
    private final long expiryTimestamp;
    private final String id;
    private final List<NameValuePair> nameValues;
    private final String serviceId;
    private final SmartMessageStatus smartMessageStatus;
    private final String text;
    private final String title;

    /**
     * Each reference argument goes through a Kotlin Intrinsics null check, so a null throws before
     * any field is set.
     */
    public UserNotification(String id, String serviceId, String title, String text, List<? extends NameValuePair> nameValues, long creationTimestamp, long expiryTimestamp, SmartMessageStatus smartMessageStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameValues, "nameValues");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(smartMessageStatus, "smartMessageStatus");
        this.id = id;
        this.serviceId = serviceId;
        this.title = title;
        this.text = text;
        // An unchecked cast, not a copy: later changes to the caller's list show up in equals,
        // hashCode and toString.
        this.nameValues = (List<NameValuePair>) nameValues;
        this.creationTimestamp = creationTimestamp;
        this.expiryTimestamp = expiryTimestamp;
        this.smartMessageStatus = smartMessageStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal at once, before any field is compared.
        if (this == obj) {
            return true;
        }
        int seed = opSeed;
        int i = seed + 99;
        opState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // Null and objects of other types fail instanceof and compare unequal.
        if (!(obj instanceof UserNotification)) {
            return false;
        }
        seed += 57;
        opState = seed % 128;
        UserNotification other = (UserNotification) obj;
        if (seed % 2 == 0) {
            kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id);
            int i2 = 11 / 0;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        opSeed = (opState + 15) % 128;
        // serviceId, title and text must all match; any mismatch falls through to return false.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.serviceId, other.serviceId) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            int i3 = opSeed + 51;
            opState = i3 % 128;
            if (i3 % 2 == 0) {
                kotlin.jvm.internal.Intrinsics.areEqual(this.nameValues, other.nameValues);
                throw null;
            }
            // The list is compared with its own equals, so element order counts. Timestamps must
            // match exactly.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.nameValues, other.nameValues) && this.creationTimestamp == other.creationTimestamp) {
                if (this.expiryTimestamp == other.expiryTimestamp) {
                    opSeed = (opState + 71) % 128;
                    opState = (opSeed + 7) % 128;
                    // Status is compared last, with SmartMessageStatus.equals through areEqual.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.smartMessageStatus, other.smartMessageStatus)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields fold in the order id, serviceId, title, text, nameValues, creation, expiry,
        // status. Each running total is multiplied by 31 before the next hash is added, and int
        // overflow wraps silently.
        opState = (opSeed + 107) % 128;
        int idHash = 0;
        if (this.id != null) {
            idHash = this.id.hashCode();
            opSeed = (opState + 105) % 128;
        }
        // The id hash is multiplied by 31 twice before title is added, once here and once at the
        // end of the line.
        int result = ((idHash * 31) + (this.serviceId != null ? this.serviceId.hashCode() : 0)) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        int textHash = 0;
        if (this.text != null) {
            opSeed = (opState + 55) % 128;
            textHash = this.text.hashCode();
        }
        result = (result + textHash) * 31;
        result = (result + (this.nameValues != null ? this.nameValues.hashCode() : 0)) * 31;
        long creation = this.creationTimestamp;
        long expiry = this.expiryTimestamp;
        // Each long folds like Long.hashCode. For example creation 0x100000002 gives 0x100000002 ^
        // 0x1 = 0x100000003, which casts to 3.
        result = (((result + (int) (creation ^ (creation >>> 32))) * 31) + (int) (expiry ^ (expiry >>> 32))) * 31;
        int statusHash = 0;
        if (this.smartMessageStatus != null) {
            int i = opSeed + 3;
            opState = i % 128;
            if (i % 2 == 0) {
                this.smartMessageStatus.hashCode();
                throw null;
            }
            statusHash = this.smartMessageStatus.hashCode();
        }
        // The status hash is added last without a further multiply by 31.
        return result + statusHash;
    }

    @Override
    public final String toString() {
        // The label text "UserNotificationImpl" is fixed in the string, so renaming the class
        // doesn't change this output. The list prints through its own toString.
        String result = "UserNotificationImpl(id=" + this.id + ", serviceId=" + this.serviceId + ", title=" + this.title + ", text=" + this.text + ", nameValues=" + this.nameValues + ", creationTimestamp=" + this.creationTimestamp + ", expiryTimestamp=" + this.expiryTimestamp + ", smartMessageStatus=" + this.smartMessageStatus + ")";
        opSeed = (opState + 83) % 128;
        byte i = (byte) (opSeed % 2);
        return result;
    }
}
