/*
 * Presents client state as ByteStrings: getItems turns each UUID from the id provider into bytes,
 * and getLatest wraps the current hash bytes. Both methods recompute their result on every call
 * and keep no copy.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ClientStateProvider implements ItemSet {
    private final HashSource hashCalculator;
    private final UuidProvider idProvider;

    public ClientStateProvider(UuidProvider idProvider, HashSource hashCalculator) {
        // The Kotlin null checks throw at construction, so neither collaborator can be null later.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idProvider, "idProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hashCalculator, "hashCalculator");
        this.idProvider = idProvider;
        this.hashCalculator = hashCalculator;
    }

    @Override
    public final List<ByteString> getItems() {
        List<ByteString> arrayList = new ArrayList<>();
        // Keeps the provider's order, and an empty provider gives an empty list.
        for (UUID uuid : this.idProvider.getUuids()) {
            ByteString copyFrom = ByteString.copyFrom(UuidCodec.toBytes(uuid));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyFrom, "id");
            arrayList.add(copyFrom);
        }
        return arrayList;
    }

    @Override
    public final ByteString getLatest() {
        ByteString copyFrom = ByteString.copyFrom(this.hashCalculator.toBytes());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyFrom, "ByteString.copyFrom(stateHash)");
        return copyFrom;
    }
}
