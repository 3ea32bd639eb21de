/*
 * Immutable document for signing, built through a builder. build checks all six values for null.
 * Subtitle defaults to absent and additional info to an empty value, so only id, title, content
 * type and content must be set. The content type tells how the content string is to be read.
 */
package com.albedor.tpmw.authentication.document.signing;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.document.DocumentContent;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * A document the server asks the user to sign.
 */
public final class Document implements DocumentContent {

    private final TextValue id;
    private final String title;
    private final ContentType contentType;
    private final String content;
    private final Optional<String> subtitle;
    private final AdditionalInfo additionalInfo;

    private Document(Builder builder) {
        this.id = Preconditions.checkNotNull(builder.id, "id");
        this.title = Preconditions.checkNotNull(builder.title, "title");
        this.contentType = Preconditions.checkNotNull(builder.contentType, "contentType");
        this.content = Preconditions.checkNotNull(builder.content, "content");
        // Passing null to subtitle(...) fails here; to say there is no subtitle, pass an absent
        // Optional.
        this.subtitle = Preconditions.checkNotNull(builder.subtitle, "subtitle");
        // Likewise, passing null to additionalInfo(...) fails here instead of keeping the empty
        // default.
        this.additionalInfo = Preconditions.checkNotNull(builder.additionalInfo, "additionalInfo");
    }

    public static Builder builder() {
        return new Builder();
    }

    public TextValue getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * @return the version line shown with the title: the subtitle, empty without one
     */
    public String getVersion() {
        // Example: a subtitle of Optional.of("v2") gives "v2", and an absent subtitle gives the
        // empty string.
        return subtitle.or("");
    }

    public static final class Builder {
        private TextValue id;
        private String title;
        private ContentType contentType;
        private String content;
        /**
         * Defaults to absent, so a document without a subtitle needs no subtitle call.
         */
        private Optional<String> subtitle = Optional.absent();
        /**
         * Defaults to empty, so build passes without an additionalInfo call.
         */
        private AdditionalInfo additionalInfo = AdditionalInfo.empty();

        private Builder() {
        }

        public Builder id(TextValue id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder contentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder subtitle(Optional<String> subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder additionalInfo(AdditionalInfo additionalInfo) {
            this.additionalInfo = additionalInfo;
            return this;
        }

        public Document build() {
            // The builder can be reused: each build reads its current values into a new Document.
            return new Document(this);
        }
    }
}
