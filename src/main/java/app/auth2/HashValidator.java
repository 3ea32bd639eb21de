/*
 * Accepts a hash only when its prefix is non-empty and the configured Handler2 also accepts it; an
 * empty prefix returns false without calling the handler.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class HashValidator implements CertificateChecker {
    private final Handler2 configHashChecker;

    public HashValidator(Handler2 configHashChecker) {
        Intrinsics.checkNotNullParameter(configHashChecker, "configHashChecker");
        this.configHashChecker = configHashChecker;
    }

    @Override // app.auth2.CertificateChecker
    public final boolean isHashValid(RecordStoreConfigSource hash) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        return !(hash.getPrefix().length() == 0) && this.configHashChecker.handle(hash);
    }
}
