package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.view.View;
import android.view.ViewGroup;

/**
 * A section of a key-value list with a title.
 */
public abstract class KeyValueSection implements KeyValueElement {

    /**
     * The returned builder has no factory. build() throws unless setFactory is called.
     */
    public static KeyValueSectionBuilder builder() {
        return new KeyValueSectionImpl.KeyValueSectionAutoBuilder();
    }

    /**
     * Default section which contains only a title.
     *
     * @return The default section.
     */
    public static KeyValueSectionBuilder defaultSection() {
        // Presets a factory that renders just the title inside a horizontal LinearLayout. A title
        // must still be set.
        return builder().setFactory((view, item) -> SectionViewFactory.create(view, item).getLayout());
    }

    public abstract KeyValueSectionFactory getFactory();

    public abstract KeyValueText getTitle();

    /**
     * Interface for creating a view for {@link KeyValueSection}.
     */
    public interface KeyValueSectionFactory {

        /**
         * Creates a view for {@link KeyValueSection}.
         *
         * @param view The parent layout.
         * @param item The group item.
         * @return The section view.
         */
        View createView(ViewGroup view, KeyValueSection item);

    }

    public abstract static class KeyValueSectionBuilder {

        public abstract KeyValueSectionBuilder setTitle(KeyValueText title);

        /**
         * The int is stored as the title color. The style stays absent, so SectionViewFactory
         * renders the title as overline.
         */
        public KeyValueSectionBuilder setColoredTitle(String text, int color) {
            return setTitle(KeyValueText.ofColoredText(text, color));
        }

        public abstract KeyValueSectionBuilder setFactory(KeyValueSectionFactory factory);

        public abstract KeyValueSection build();

    }

}
