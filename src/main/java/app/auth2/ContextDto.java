/*
 * Immutable value object for a context: a JWT header as JSON, a context id, a timestamp, a TTL and
 * two nested query maps. Its equals, hashCode and toString each cover all six fields, in the same
 * order.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ContextDto {
    private static int stepCounter;
    private static int stepMirror = 1;
    public final String jwtHeader;
    public final long tsgTimestamp;
    public final Map<String, Map<String, String>> queriesHandset;
    public final long ttlSeconds;
    public final String contextId;
    public final Map<String, Map<String, String>> queriesSg;

    /**
     * The first three references are null-checked, but queriesSg is not, so it may be null.
     */
    public ContextDto(String jwtHeaderJson, String contextId, long tsgTimestamp, long ttlSeconds, Map<String, ? extends Map<String, String>> queriesHandset, Map<String, ? extends Map<String, String>> queriesSg) {
        Intrinsics.checkNotNullParameter(jwtHeaderJson, "jwtHeaderJson");
        Intrinsics.checkNotNullParameter(contextId, "contextId");
        Intrinsics.checkNotNullParameter(queriesHandset, "queriesHandset");
        this.jwtHeader = jwtHeaderJson;
        this.contextId = contextId;
        this.tsgTimestamp = tsgTimestamp;
        this.ttlSeconds = ttlSeconds;
        // The caller's map is stored as given, without a copy, so later changes to that map show
        // through this object.
        this.queriesHandset = (Map<String, Map<String, String>>) queriesHandset;
        this.queriesSg = (Map<String, Map<String, String>>) queriesSg;
    }

    /**
     * The same instance returns true at once. Otherwise the other object must be a ContextDto, and
     * the fields are compared in declaration order with null-safe Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        int step = stepMirror + 109;
        stepCounter = step % 128;
        int parity = step % 2;
        if (this != obj) {
            if (!(obj instanceof ContextDto)) {
                return false;
            }
            ContextDto other = (ContextDto) obj;
            if (!Intrinsics.areEqual(this.jwtHeader, other.jwtHeader)) {
                return false;
            }
            int headerStep = stepCounter + 3;
            stepMirror = headerStep % 128;
            int headerParity = headerStep % 2;
            // The two timestamps are compared as primitive longs.
            if (!Intrinsics.areEqual(this.contextId, other.contextId) || this.tsgTimestamp != other.tsgTimestamp) {
                return false;
            }
            if (this.ttlSeconds != other.ttlSeconds) {
                return false;
            }
            int ttlStep = stepCounter + 99;
            stepMirror = ttlStep % 128;
            int ttlParity = ttlStep % 2;
            int queryStep = stepMirror + 85;
            stepCounter = queryStep % 128;
            int queryParity = queryStep % 2;
            if (!Intrinsics.areEqual(this.queriesHandset, other.queriesHandset) || !Intrinsics.areEqual(this.queriesSg, other.queriesSg)) {
                return false;
            }
        }
        int doneStep = stepMirror + 23;
        stepCounter = doneStep % 128;
        int doneParity = doneStep % 2;
        return true;
    }

    /**
     * Each null field contributes 0, and the result is multiplied by 31 before each next field.
     */
    @Override
    public final int hashCode() {
        int headerHash;
        if (this.jwtHeader != null) {
            int step = stepCounter + 67;
            stepMirror = step % 128;
            int parity = step % 2;
            headerHash = this.jwtHeader.hashCode();
        } else {
            headerHash = 0;
        }
        int contextHash;
        if (this.contextId != null) {
            contextHash = this.contextId.hashCode();
            int step = stepCounter + 67;
            stepMirror = step % 128;
            int parity = step % 2;
        } else {
            contextHash = 0;
        }
        int hashCode = (headerHash * 31 + contextHash) * 31;
        long tsgTimestamp0 = this.tsgTimestamp;
        long ttlSeconds0 = this.ttlSeconds;
        // A long folds as high xor low, so a TTL of 3600 contributes 3600 because its high half is
        // zero.
        int timeHash = ((hashCode + ((int) (tsgTimestamp0 ^ (tsgTimestamp0 >>> 32)))) * 31 + ((int) (ttlSeconds0 ^ (ttlSeconds0 >>> 32)))) * 31;
        int handsetHash;
        if (this.queriesHandset == null) {
            handsetHash = 0;
        } else {
            int step = stepCounter + 75;
            stepMirror = step % 128;
            if (step % 2 == 0) {
                this.queriesHandset.hashCode();
                throw null;
            }
            handsetHash = this.queriesHandset.hashCode();
        }
        int result = (timeHash + handsetHash) * 31;
        int sgHash = 0;
        if (this.queriesSg != null) {
            int step = stepCounter + 49;
            stepMirror = step % 128;
            int parity = step % 2;
            sgHash = this.queriesSg.hashCode();
        }
        return result + sgHash;
    }

    @Override
    public final String toString() {
        // Produces text such as ContextDto(jwtHeaderJson=..., contextId=..., ...), with the maps
        // shown through their own toString.
        StringBuilder sb = new StringBuilder("ContextDto(jwtHeaderJson=");
        sb.append(this.jwtHeader);
        sb.append(", contextId=");
        sb.append(this.contextId);
        sb.append(", tsgTimestamp=");
        sb.append(this.tsgTimestamp);
        sb.append(", ttlSeconds=");
        sb.append(this.ttlSeconds);
        sb.append(", queriesHandset=");
        sb.append(this.queriesHandset);
        sb.append(", queriesSg=");
        sb.append(this.queriesSg);
        sb.append(")");
        String s = sb.toString();
        int step = stepCounter + 89;
        stepMirror = step % 128;
        int parity = step % 2;
        return s;
    }
}
