/*
 * Extends the shared document presentation with the time of signing. Builder inherits the id,
 * version, title, content and content type setters, typed to return this Builder, so timestamp can
 * be chained before or after them. build passes the builder to the superclass constructor, which
 * checks the shared values first.
 */
package com.albedor.tpmw.core.app.presentation.document.signed.view;

import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.Objects;

/**
 * A document the user has signed: its id and version, title, content and when it was signed.
 */
public final class SignedDocumentViewModel extends DocumentPresentation {

    private final Timestamp timestamp;

    private SignedDocumentViewModel(Builder builder) {
        super(builder);
        // Runs after super, so a missing shared value is reported before a missing timestamp. A
        // null timestamp throws NullPointerException.
        this.timestamp = Objects.requireNonNull(builder.timestamp, "Null timestamp");
    }

    public static Builder builder() {
        return new Builder();
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public static final class Builder extends DocumentPresentation.Builder<Builder> {
        private Timestamp timestamp;

        private Builder() {
        }

        public Builder timestamp(Timestamp timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public SignedDocumentViewModel build() {
            return new SignedDocumentViewModel(this);
        }
    }
}
