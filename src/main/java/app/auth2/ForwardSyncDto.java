/*
 * Immutable holder for one non-null string, with toString, equals and hashCode all based on that
 * string.
 */
package app.auth2;

public final class ForwardSyncDto {
    public final String protobuf;

    public ForwardSyncDto(String proto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(proto, "protobuf");
        this.protobuf = proto;
    }

    public final String toString() {
        return "ForwardSyncDto(protobuf=" + this.protobuf + ")";
    }

    public final int hashCode() {
        String str = this.protobuf;
        // The constructor rejects null, so instances built through it never take the 0 branch.
        return str != null ? str.hashCode() : 0;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ForwardSyncDto) && kotlin.jvm.internal.Intrinsics.areEqual(this.protobuf, ((ForwardSyncDto) obj).protobuf));
    }
}
