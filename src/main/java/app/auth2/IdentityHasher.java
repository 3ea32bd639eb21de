/*
 * Produces one digest for the set of UUIDs that idProvider returns. Sorting first means the
 * provider's order doesn't change the result. toBytes runs the whole pass: convert to strings,
 * sort in place, parse back, concatenate through serialize, then make a single MessageDigest call.
 * The MessageDigest is held as state shared by every call on the instance, and MessageDigest isn't
 * thread-safe, so one instance shouldn't hash on several threads at once.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

/**
 * Digest of the UUIDs from idProvider. They are converted to strings, sorted (CollectionsKt.sort),
 * parsed back into UUIDs, then concatenated and hashed.
 */
public final class IdentityHasher implements HashSource {
    private static int rotationIndex = 0;
    private static int seedIndex = 1;
    private final UuidProvider idProvider;
    private final MessageDigest digest;

    /**
     * Both arguments are checked and a null makes Kotlin's Intrinsics throw at once.
     */
    public IdentityHasher(UuidProvider idProvider, MessageDigest messageDigest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idProvider, "idProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageDigest, "digest");
        this.idProvider = idProvider;
        this.digest = messageDigest;
    }

    @Override
    public final byte[] toBytes() {
        rotationIndex = (seedIndex + 87) % 128;
        byte i = (byte) (rotationIndex % 2);
        // Order comes from the UUIDs' string form, which can differ from UUID.compareTo because
        // that compares signed longs. Switching to sort the UUIDs directly would change the
        // digests produced.
        List strings = UuidCodec.toStrings(this.idProvider.getUuids());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strings, "sortedStrings");
        // Sorts the list in place, so toStrings must return a modifiable list. Duplicate UUIDs are
        // kept and each one adds bytes to the hash input.
        kotlin.collections.CollectionsKt.sort(strings);
        List<UUID> parseUuids = UuidCodec.parseUuids(strings);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parseUuids, "sortedUuids");
        byte[] bytes = serialize(parseUuids);
        // MessageDigest.digest resets the instance after it finishes, so each toBytes call starts
        // from a fresh state.
        byte[] digest2 = this.digest.digest(bytes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(digest2, "digest.digest(byteRepresentation)");
        rotationIndex = (seedIndex + 113) % 128;
        byte i2 = (byte) (rotationIndex % 2);
        if (i2 != 0) {
            int i3 = 47 / 0;
        }
        return digest2;
    }

    /**
     * Concatenates UuidCodec.toBytes of each UUID in list order. An empty list yields an empty
     * array.
     */
    private static byte[] serialize(List<? extends UUID> list) {
        // ByteArrayOutputStream.write(byte[]) declares IOException. The catch turns any throwable
        // into an unchecked throw, so serialize declares nothing.
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (UUID uuid : list) {
                rotationIndex = (seedIndex + 81) % 128;
                byte i = (byte) (rotationIndex % 2);
                output.write(UuidCodec.toBytes(uuid));
            }
            byte[] result = output.toByteArray();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "output.toByteArray()");
            rotationIndex = (seedIndex + 13) % 128;
            if (rotationIndex % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
