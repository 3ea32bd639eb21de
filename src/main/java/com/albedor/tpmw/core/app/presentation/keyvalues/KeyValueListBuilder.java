package com.albedor.tpmw.core.app.presentation.keyvalues;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;

/**
 * A builder of {@link KeyValueElement} list.
 */
public final class KeyValueListBuilder {

    /**
     * Elements keep insertion order.
     */
    private ImmutableList.Builder<KeyValueElement> items;

    /**
     * Creates a new instance of {@link KeyValueListBuilder}.
     */
    public KeyValueListBuilder() {
        this.items = ImmutableList.builder();
    }
    /**
     * Adds a new section to list.
     * <p>
     * Uses title from localization string.
     *
     * @param textResId the id of a string for the title.
     * @param colorResId the color of the title.
     * @return this builder.
     */
    public KeyValueListBuilder addSection(int textResId, int colorResId) {
        // The title text is resolved through Localization when the section is added, not when it
        // is rendered. colorResId is handed to setColoredTitle as its color argument.
        this.items.add(KeyValueSection.defaultSection()
                .setColoredTitle(Localization.getString(textResId), colorResId)
                .build());
        return this;
    }

    /**
     * Builds the list of {@link KeyValueElement}.
     *
     * @return an immutable list of {@link KeyValueElement}.
     */
    public List<KeyValueElement> build() {
        // May be called repeatedly. Each call returns all elements added so far.
        return this.items.build();
    }

}
