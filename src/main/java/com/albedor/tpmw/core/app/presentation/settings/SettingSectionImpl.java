/*
 * Concrete section header produced by its Builder, which holds a required view factory and creates
 * a content builder on demand; build freezes both into an immutable instance whose content is
 * built at that moment. Callers can add items through getContentBuilder before build, and a
 * section built without touching it still gets content from a fresh content builder.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import com.albedor.tpmw.core.app.presentation.settings.SettingSectionContent.SectionContentBuilder;

import java.util.Objects;

/**
 * Immutable section header: the factory of its view and its content.
 */
final class SettingSectionImpl extends SettingSection {

    private final SectionViewFactory viewFactory;
    private final SettingSectionContent content;

    private SettingSectionImpl(SectionViewFactory viewFactory, SettingSectionContent content) {
        this.viewFactory = viewFactory;
        this.content = content;
    }

    @Override
    public SectionViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public SettingSectionContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "SettingSection{viewFactory=" + viewFactory + ", content=" + content + "}";
    }

    static final class Builder extends SettingSectionBuilder {
        private SectionViewFactory viewFactory;
        private SectionContentBuilder contentBuilder;

        Builder() {
        }

        @Override
        public SettingSectionBuilder setViewFactory(SectionViewFactory viewFactory) {
            // A null factory fails here at once, so build only has to catch a factory that was
            // never set.
            this.viewFactory = Objects.requireNonNull(viewFactory, "Null viewFactory");
            return this;
        }

        @Override
        SectionContentBuilder getContentBuilder() {
            // Created on first use and then reused, so every call returns the same builder and
            // items added through it are kept until build.
            if (contentBuilder == null) {
                contentBuilder = SettingSectionContent.builder();
            }
            return contentBuilder;
        }

        @Override
        public SettingSection build() {
            if (viewFactory == null) {
                throw new IllegalStateException("Missing required properties: viewFactory");
            }
            return new SettingSectionImpl(viewFactory, getContentBuilder().build());
        }
    }
}
