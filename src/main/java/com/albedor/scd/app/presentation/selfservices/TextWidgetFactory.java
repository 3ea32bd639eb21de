/*
 * Supplies text widget fragments from one fixed model, so every createFragment call builds a new
 * fragment with the same titles, texts and gravity.
 */
package com.albedor.scd.app.presentation.selfservices;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public final class TextWidgetFactory implements FragmentFactory {

    private final ScdTextWidgetModel model;

    public TextWidgetFactory(ScdTextWidgetModel model) {
        this.model = model;
    }

    /**
     * Shortcut that wraps the four values in a new model; any id may be null.
     */
    public TextWidgetFactory(@StringRes @Nullable Integer titleResource,
                             @StringRes @Nullable Integer descriptionTextResource,
                             int descriptionGravity,
                             @StringRes @Nullable Integer bottomTextResource) {
        this(new ScdTextWidgetModel(titleResource, descriptionTextResource, descriptionGravity,
                bottomTextResource));
    }

    @Override
    public SelfServiceTextWidgetFragment createFragment() {
        // Goes through the fragment's companion factory.
        return SelfServiceTextWidgetFragment.Companion.newInstance(model);
    }
}
