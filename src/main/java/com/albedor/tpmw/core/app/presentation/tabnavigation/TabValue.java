/*
 * Immutable Tab holding a resolved title, an icon resource and a fragment factory, with value
 * equality over those three fields.
 */
package com.albedor.tpmw.core.app.presentation.tabnavigation;

import androidx.annotation.NonNull;

import java.util.Objects;

final class TabValue extends Tab {
    TabValue(String title, int icon, FragmentFactory fragmentFactory) {
        Objects.requireNonNull(title, "Null title");
        this.title = title;
        this.icon = icon;
        Objects.requireNonNull(fragmentFactory, "Null fragmentFactory");
        this.fragmentFactory = fragmentFactory;
    }

    private final String title;
    private final int icon;
    private final FragmentFactory fragmentFactory;

    @Override
    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any Tab and compares through its getters; unless the factory overrides
        // equals, two tabs match only when they share the same factory instance.
        if (o instanceof Tab) {
            Tab that = (Tab) o;
            return this.title.equals(that.getTitle())
                    && this.icon == that.getIcon()
                    && this.fragmentFactory.equals(that.getFragmentFactory());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-and-xor over the same three fields that equals compares, so equal tabs hash
        // equally; overflow simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= icon;
        h$ *= 1000003;
        h$ ^= fragmentFactory.hashCode();
        return h$;
    }

    @NonNull
    @Override
    public String toString() {
        return "Tab{"
                + "title=" + title + ", "
                + "icon=" + icon + ", "
                + "fragmentFactory=" + fragmentFactory
                + "}";
    }
}
