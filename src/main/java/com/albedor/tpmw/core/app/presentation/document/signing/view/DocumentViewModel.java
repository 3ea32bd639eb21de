package com.albedor.tpmw.core.app.presentation.document.signing.view;

import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.common.TextValue;

import java.util.Objects;

/**
 * A document the user is asked to sign: its id and version, title and content.
 */
public final class DocumentViewModel extends DocumentPresentation {

    private final TextValue id;
    private final String version;
    private final String title;
    private final String content;
    private final ContentType contentType;

    private DocumentViewModel(Builder builder) {
        this.id = Objects.requireNonNull(builder.id, "Null id");
        this.version = Objects.requireNonNull(builder.version, "Null version");
        this.title = Objects.requireNonNull(builder.title, "Null title");
        this.content = Objects.requireNonNull(builder.content, "Null content");
        this.contentType = Objects.requireNonNull(builder.contentType, "Null contentType");
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The id that the signature is made for.
     */
    public TextValue getTextValue() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    public static final class Builder {
        private TextValue id;
        private String version;
        private String title;
        private String content;
        private ContentType contentType;

        private Builder() {
        }

        public Builder id(TextValue id) {
            this.id = id;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder contentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public DocumentViewModel build() {
            return new DocumentViewModel(this);
        }
    }
}
