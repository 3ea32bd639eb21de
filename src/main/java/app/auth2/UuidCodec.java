/*
 * Converts between UUIDs and their byte form, text form and ByteString wrapper, and maps lists of
 * payloads or strings to lists of UUIDs. Byte forms are read as two longs, most significant first.
 * This matches the order in which toBytes writes them.
 */
package app.auth2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class UuidCodec {
    private static int lastCall = 1;
    private static int callCount = 0;

    public static UUID readUuid(final SyncPayload syncPayload) {
        // Only the first 16 bytes are used. Extra bytes are ignored, and fewer than 16 make
        // getLong throw BufferUnderflowException.
        final ByteBuffer wrap = ByteBuffer.wrap(syncPayload.location.toByteArray());
        final UUID uuid = new UUID(wrap.getLong(), wrap.getLong());
        lastCall = (callCount + 39) % 128;
        return uuid;
    }

    public static byte[] toBytes(final UUID uuid) {
        callCount = (lastCall + 121) % 128;
        int n;
        if (callCount % 2 != 0) {
            n = 15;
        } else {
            n = 49;
        }
        final ByteBuffer allocate = ByteBuffer.allocate(n == 15 ? 55 : 16);
        // ByteBuffer defaults to big-endian, so the most significant long fills the first 8 bytes.
        // Example: 00000000-0000-0001-0000-000000000002 puts 1 in byte 7 and 2 in byte 15.
        allocate.putLong(uuid.getMostSignificantBits());
        allocate.putLong(uuid.getLeastSignificantBits());
        final byte[] array = allocate.array();
        callCount = (lastCall + 27) % 128;
        return array;
    }

    public static List<UUID> parseUuids(final List<String> list) {
        final List<UUID> list2 = new ArrayList<>();
        final Iterator<String> iterator = list.iterator();
        lastCall = (callCount + 3) % 128;
        while (iterator.hasNext()) {
            callCount = (lastCall + 35) % 128;
            if (callCount % 2 == 0) {
                // UUID.fromString throws IllegalArgumentException on malformed text, which stops
                // the whole conversion.
                list2.add(UUID.fromString(iterator.next()));
                continue;
            }
            list2.add(UUID.fromString(iterator.next()));
            int n2 = 31 / 0;
        }
        return list2;
    }

    public static ByteString toByteString(final String s) {
        lastCall = (callCount + 113) % 128;
        // Goes through the UUID byte form, so s must be valid UUID text.
        final ByteString of = ByteString.of(stringToBytes(s));
        callCount = (lastCall + 27) % 128;
        return of;
    }

    public static List<UUID> readUuids(final List<SyncPayload> list) {
        final List<UUID> list2 = new ArrayList<>();
        final Iterator<SyncPayload> iterator = list.iterator();
        lastCall = (callCount + 89) % 128;
        while (iterator.hasNext()) {
            // Uses the same layout as readUuid, applied to each payload in list order. The result
            // keeps that order.
            final ByteBuffer wrap = ByteBuffer.wrap(iterator.next().location.toByteArray());
            final long long1 = wrap.getLong();
            final long long2 = wrap.getLong();
            list2.add(new UUID(long1, long2));
            callCount = (lastCall + 35) % 128;
        }
        return list2;
    }

    public static String toUuidString(final ByteString byteString) {
        final ByteBuffer wrap = ByteBuffer.wrap(byteString.toByteArray());
        final UUID uuid = new UUID(wrap.getLong(), wrap.getLong());
        callCount = (lastCall + 117) % 128;
        // Produces UUID.toString's lowercase, hyphenated 8-4-4-4-12 form.
        final String string = uuid.toString();
        return string;
    }

    public static List<String> toStrings(final List<UUID> list) {
        final List<String> list2 = new ArrayList<>();
        final Iterator<UUID> iterator = list.iterator();
        lastCall = (callCount + 83) % 128;
        while (iterator.hasNext()) {
            callCount = (lastCall + 67) % 128;
            if (callCount % 2 != 0) {
                list2.add(iterator.next().toString());
                int n = 2 / 0;
                continue;
            }
            list2.add(iterator.next().toString());
        }
        return list2;
    }

    private static byte[] stringToBytes(final String s) {
        lastCall = (callCount + 15) % 128;
        if (lastCall % 2 != 0) {
            final byte[] uuidBytes = toBytes(UUID.fromString(s));
            callCount = (lastCall + 35) % 128;
            if (callCount % 2 == 0) {
                return uuidBytes;
            }
            throw null;
        }
        toBytes(UUID.fromString(s));
        throw null;
    }
}
