/*
 * Immutable value object for one call-to-action message: an id, service id, title, text, a list of
 * name-value pairs, a message type, creation and expiry timestamps and a status. The constructor
 * rejects a null for any object argument, so every reference field is non-null once built. equals
 * compares all nine fields, and hashCode folds the same nine with the multiplier 31, so equal
 * objects get equal hashes. equals, hashCode and toString also update the static counters declared
 * below, which every instance shares.
 */
package app.auth2;

import app.auth.NameValuePair;
import app.auth.message.SmartMessageStatus;
import app.auth.model.MessageType;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CallToAction {
    // Shared counters stepped on each call; they only steer branches in equals and hashCode.
    private static int counter = 0;
    /**
     * Every update stores a non-negative sum taken % 128, so counter and seed stay within 0..127
     * and never overflow.
     */
    private static int seed = 1;
    private final String callToActionId;
    private final long creationTimestamp;
    private final long expiryTimestamp;
    private final List<NameValuePair> nameValues;
    private final MessageType messageType;
    private final String messageText;
    private final String serviceId;
    private final SmartMessageStatus smartMessageStatus;
    private final String title;

    /**
     * The seven object arguments are checked in order and the first null throws. The two long
     * timestamps are stored without any check.
     */
    public CallToAction(String id, String serviceId, String title, String text, List<? extends NameValuePair> nameValues, MessageType type, long creationTimestamp, long expiryTimestamp, SmartMessageStatus smartMessageStatus) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(nameValues, "nameValues");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(smartMessageStatus, "smartMessageStatus");
        this.callToActionId = id;
        this.serviceId = serviceId;
        this.title = title;
        this.messageText = text;
        // The list reference is stored as given, not copied, so later changes the caller makes to
        // it show through here and in equals and hashCode.
        this.nameValues = (List<NameValuePair>) nameValues;
        this.messageType = type;
        this.creationTimestamp = creationTimestamp;
        this.expiryTimestamp = expiryTimestamp;
        this.smartMessageStatus = smartMessageStatus;
    }

    /**
     * Returns true at once for the same reference, and false for null or any other type, since
     * instanceof fails on both. Otherwise it compares fields in order and stops at the first
     * mismatch: id and service id, then title, text, name-value list and type, then creation,
     * expiry and status.
     */
    @Override
    public final boolean equals(Object obj) {
        int next = seed + 1;
        int current = counter = next % 128;
        int parity = next % 2;
        if (this != obj) {
            next = current + 1;
            current = next % 128;
            seed = current;
            parity = next % 2;
            if (obj instanceof CallToAction) {
                current += 33;
                counter = current % 128;
                parity = current % 2;
                CallToAction other = (CallToAction) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // name-value lists compare through the list's own equals.
                if (Intrinsics.areEqual(this.callToActionId, other.callToActionId)
                        && Intrinsics.areEqual(this.serviceId, other.serviceId)) {
                    next = seed + 5;
                    counter = next % 128;
                    parity = next % 2;
                    if (Intrinsics.areEqual(this.title, other.title)
                            && Intrinsics.areEqual(this.messageText, other.messageText)
                            && Intrinsics.areEqual(this.nameValues, other.nameValues)
                            && Intrinsics.areEqual(this.messageType, other.messageType)) {
                        next = seed + 111;
                        current = next % 128;
                        counter = current;
                        boolean sameCreation;
                        if (next % 2 != 0) {
                            // Throws ArithmeticException when reached.
                            int trap = 96 / 0;
                            sameCreation = this.creationTimestamp == other.creationTimestamp;
                        } else {
                            sameCreation = this.creationTimestamp == other.creationTimestamp;
                        }
                        if (sameCreation) {
                            current += 83;
                            seed = current % 128;
                            parity = current % 2;
                            // The timestamps are primitive longs compared with ==, while the
                            // status goes through areEqual like the other references.
                            if (this.expiryTimestamp == other.expiryTimestamp
                                    && Intrinsics.areEqual(this.smartMessageStatus, other.smartMessageStatus)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the hash as a 31-multiplier chain: start from the id hash, then for each later field
     * multiply by 31 and add that field's hash, adding 0 for a null reference.
     */
    @Override
    public final int hashCode() {
        int next;
        int parity;
        String id = this.callToActionId;
        int hashCode;
        if (id != null) {
            next = seed + 103;
            counter = next % 128;
            parity = next % 2;
            hashCode = id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode *= 31;
        String serviceId = this.serviceId;
        if (serviceId != null) {
            next = counter + 111;
            seed = next % 128;
            parity = next % 2;
            hashCode += serviceId.hashCode();
        }
        hashCode *= 31;
        String title = this.title;
        if (title != null) {
            next = counter + 83;
            seed = next % 128;
            parity = next % 2;
            hashCode += title.hashCode();
        }
        hashCode *= 31;
        String text = this.messageText;
        if (text != null) {
            hashCode += text.hashCode();
            next = seed + 19;
            counter = next % 128;
            parity = next % 2;
        }
        hashCode *= 31;
        List<NameValuePair> list = this.nameValues;
        // The list contributes its own hashCode, so a change to its contents changes the result.
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        MessageType messageType = this.messageType;
        if (messageType != null) {
            next = counter + 5;
            seed = next % 128;
            if (next % 2 == 0) {
                messageType.hashCode();
                throw new NullPointerException();
            }
            hashCode += messageType.hashCode();
        }
        hashCode *= 31;
        long creation = this.creationTimestamp;
        long expiry = this.expiryTimestamp;
        SmartMessageStatus smartMessageStatus = this.smartMessageStatus;
        // Each long is folded to an int by XOR-ing its high and low halves, as Long.hashCode does.
        // For 0x100000005, v >>> 32 is 1, v ^ 1 is 0x100000004, and the int cast keeps the low 32
        // bits, giving 4.
        int result = ((hashCode + (int) (creation ^ (creation >>> 32))) * 31 + (int) (expiry ^ (expiry >>> 32))) * 31
                + (smartMessageStatus != null ? smartMessageStatus.hashCode() : 0);
        next = seed + 43;
        counter = next % 128;
        parity = next % 2;
        return result;
    }

    /**
     * Renders all nine fields as name=value pairs inside parentheses after a fixed prefix; the
     * list, type and status appear through their own toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallToActionImpl(id=");
        sb.append(this.callToActionId);
        sb.append(", serviceId=");
        sb.append(this.serviceId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", text=");
        sb.append(this.messageText);
        sb.append(", nameValues=");
        sb.append(this.nameValues);
        sb.append(", type=");
        sb.append(this.messageType);
        sb.append(", creationTimestamp=");
        sb.append(this.creationTimestamp);
        sb.append(", expiryTimestamp=");
        sb.append(this.expiryTimestamp);
        sb.append(", smartMessageStatus=");
        sb.append(this.smartMessageStatus);
        sb.append(")");
        String result = sb.toString();
        // The counter update happens after the string is built, so it has no effect on the
        // returned text.
        int next = seed + 5;
        counter = next % 128;
        int parity = next % 2;
        return result;
    }
}
