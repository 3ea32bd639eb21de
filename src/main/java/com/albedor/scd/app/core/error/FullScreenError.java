/*
 * Immutable description of one error page, built through its nested Builder and read by
 * BaseErrorActivity. Each builder setter stores one value and returns the builder for chaining.
 * build copies all six values into a new FullScreenError, so changing the builder afterwards does
 * not alter a screen already built. Fields left unset keep Java defaults: 0 for the ids, null for
 * the buttons and false for cancelable.
 */
package com.albedor.scd.app.core.error;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * What a {@link BaseErrorActivity} shows: a logo, a title, an optional description, the confirm
 * button and an optional secondary button. A cancelable screen also offers a close icon in its
 * toolbar. A resource id of 0 means "not shown".
 */
public final class FullScreenError {

    /**
     * The ids are not checked against resources; any nonzero value is passed on to
     * setImageResource or setText.
     */
    private final int logo;
    private final int title;
    private final int description;
    /**
     * Button objects are shared by reference between the builder and the screen.
     */
    private final FullScreenErrorButton confirmButton;
    private final FullScreenErrorButton secondaryButton;
    private final boolean cancelable;

    /**
     * Only Builder.build calls this constructor, because both constructors are private.
     */
    private FullScreenError(Builder builder) {
        this.logo = builder.logo;
        this.title = builder.title;
        this.description = builder.description;
        this.confirmButton = builder.confirmButton;
        this.secondaryButton = builder.secondaryButton;
        this.cancelable = builder.cancelable;
    }

    public static Builder builder() {
        return new Builder();
    }

    @DrawableRes
    public int getLogo() {
        return logo;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @StringRes
    public int getDescription() {
        return description;
    }

    public FullScreenErrorButton getConfirmButton() {
        return confirmButton;
    }

    public FullScreenErrorButton getSecondaryButton() {
        return secondaryButton;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public static final class Builder {
        private int logo;
        private int title;
        private int description;
        private FullScreenErrorButton confirmButton;
        private FullScreenErrorButton secondaryButton;
        private boolean cancelable;

        /**
         * Private, so a builder can only come from FullScreenError.builder().
         */
        private Builder() {
        }

        public Builder logo(@DrawableRes int logo) {
            this.logo = logo;
            return this;
        }

        public Builder title(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder description(@StringRes int description) {
            this.description = description;
            return this;
        }

        public Builder confirmButton(FullScreenErrorButton confirmButton) {
            this.confirmButton = confirmButton;
            return this;
        }

        public Builder secondaryButton(FullScreenErrorButton secondaryButton) {
            this.secondaryButton = secondaryButton;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * No field is required: build accepts a builder with nothing set, which gives a screen
         * with every view hidden and no close icon.
         */
        public FullScreenError build() {
            return new FullScreenError(this);
        }
    }
}
