/*
 * Pairs a button text resource id with an action of any type, as an immutable value compared field
 * by field.
 */
package com.albedor.scd.app.g.c.model;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonModel<A> {
    private final int buttonTextResource;
    private final A action;

    public ButtonModel(int buttonTextResource, A action) {
        this.buttonTextResource = buttonTextResource;
        this.action = action;
    }

    public final A getAction() {
        return action;
    }

    public final int getButtonTextResource() {
        return buttonTextResource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonModel)) return false;

        ButtonModel<?> that = (ButtonModel<?>) other;

        if (buttonTextResource != that.buttonTextResource) return false;
        // Intrinsics.areEqual treats two null actions as equal and otherwise uses action.equals;
        // since A is erased, buttons with different type arguments but equal fields are equal.
        if (!Intrinsics.areEqual(action, that.action)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = buttonTextResource;
        // A null action contributes 0; e.g. resource 5 with no action hashes to 31 * 5 = 155.
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScdButtonModel(buttonTextResource=" + buttonTextResource +
                ", action=" + action + ")";
    }
}
