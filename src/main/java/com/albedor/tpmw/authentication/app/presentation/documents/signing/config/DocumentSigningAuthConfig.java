/*
 * Public type for the signing-screen config, used as an AuthFragment.Config. Callers get instances
 * only through builder() and the abstract Builder, which keeps the implementation classes hidden.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signing.config;

import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

public abstract class DocumentSigningAuthConfig implements AuthFragment.Config {

    /**
     * Title of the authentication screen.
     */
    public abstract int getTitle();

    /**
     * Description of the authentication screen.
     */
    public abstract int getDescription();

    /**
     * Indicates whether the screen can be closed manually.
     */
    public abstract boolean isCancellable();

    /**
     * Restart-on-cancel is preset to false because the public Builder has no setter for it;
     * callers must still set title, description and cancellable, or build() throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new $AutoValue_DocumentSigningAuthConfig.Builder()
                .setShouldRestartAppOnCancel(false);
    }

    public abstract static class Builder {

        public abstract Builder setTitle(int title);

        public abstract Builder setDescription(int description);

        public abstract Builder setCancellable(boolean isCancellable);

        public abstract DocumentSigningAuthConfig build();
    }
}
