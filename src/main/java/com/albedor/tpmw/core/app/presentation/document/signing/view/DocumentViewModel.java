package com.albedor.tpmw.core.app.presentation.document.signing.view;

import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.common.TextValue;

/**
 * A document the user is asked to sign: its id and version, title and content.
 */
public final class DocumentViewModel extends DocumentPresentation {

    private DocumentViewModel(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The id that the signature is made for.
     */
    public TextValue getTextValue() {
        return getId();
    }

    public static final class Builder extends DocumentPresentation.Builder<Builder> {

        private Builder() {
        }

        public DocumentViewModel build() {
            return new DocumentViewModel(this);
        }
    }
}
