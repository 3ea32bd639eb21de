package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.view.View;
import android.view.ViewGroup;

/**
 * A key-value list item representing a row where one column contains a key and the other a value.
 */
public abstract class KeyValueItem implements KeyValueElement {

    /**
     * The returned builder has no factory. build() throws unless setFactory is called.
     */
    public static KeyValueItemBuilder builder() {
        return new KeyValueItemImpl.KeyValueItemAutoBuilder();
    }

    /**
     * Standard implementation of {@link KeyValueItem}.
     *
     * @return The builder of {@link KeyValueItem}.
     */
    public static KeyValueItemBuilder horizontalItem() {
        // Presets a factory that renders a HorizontalKeyValueView. Only the parent's Context is
        // used. Key and value must still be set before build().
        return builder().setFactory((view, item) ->
                HorizontalKeyValueFactory.create(view.getContext(), item).getView());
    }

    /**
     * Deprecated.
     *
     * @see #horizontalItem()
     * @return {@link #horizontalItem()}.
     */
    @Deprecated
    public static KeyValueItemBuilder legacyHorizontalItem() {
        return horizontalItem();
    }

    public abstract KeyValueItemFactory getFactory();

    public abstract KeyValueText getKey();

    public abstract KeyValueText getValue();

    /**
     * Interface for creating a view for {@link KeyValueItem}.
     */
    public interface KeyValueItemFactory {

        /**
         * Creates a view for {@link KeyValueItem}.
         *
         * @param view The parent layout.
         * @param item The item with key value.
         * @return The key-value view.
         */
        View createView(ViewGroup view, KeyValueItem item);

    }

    public abstract static class KeyValueItemBuilder {
        public abstract KeyValueItemBuilder setKey(KeyValueText key);

        /**
         * Wraps plain text with no style or color, so renderer defaults apply.
         */
        public KeyValueItemBuilder setKeyText(String key) {
            return setKey(KeyValueText.ofText(key));
        }

        public abstract KeyValueItemBuilder setValue(KeyValueText value);

        /**
         * Same as setKeyText: no style or color, so renderer defaults apply.
         */
        public KeyValueItemBuilder setValueText(String value) {
            return setValue(KeyValueText.ofText(value));
        }

        public abstract KeyValueItemBuilder setFactory(KeyValueItemFactory viewFactory);

        public abstract KeyValueItem build();
    }

}
