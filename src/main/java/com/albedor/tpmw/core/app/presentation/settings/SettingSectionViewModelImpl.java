/*
 * Immutable holder of a section's single optional item, made by its Builder, which starts with
 * absent and keeps whatever addItem set last when build is called.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import com.google.common.base.Optional;

/**
 * Content of a section header holding at most one item; a later item replaces an earlier one.
 */
final class SettingSectionViewModelImpl extends SettingSectionContent {

    private final Optional<SectionItem> item;

    private SettingSectionViewModelImpl(Optional<SectionItem> item) {
        this.item = item;
    }

    @Override
    public Optional<SectionItem> getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "SettingSectionContent{item=" + item + "}";
    }

    static final class Builder extends SectionContentBuilder {
        private Optional<SectionItem> item = Optional.absent();

        Builder() {
        }

        @Override
        public SectionContentBuilder addItem(SectionItem item) {
            // Optional.of rejects null, so addItem(null) throws instead of clearing the item;
            // after addItem(a) then addItem(b) the content holds b.
            this.item = Optional.of(item);
            return this;
        }

        @Override
        public SettingSectionContent build() {
            return new SettingSectionViewModelImpl(item);
        }
    }
}
