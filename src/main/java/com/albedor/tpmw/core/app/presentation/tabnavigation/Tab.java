/*
 * Describes one navigation tab as a title, an icon resource and a factory that builds the tab's
 * fragment; create is the only way to get an instance here and returns a TabValue.
 */
package com.albedor.tpmw.core.app.presentation.tabnavigation;

import androidx.fragment.app.Fragment;

import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Defines a single tab.
 */
public abstract class Tab {
    public static Tab create(int titleResource, int iconResource, FragmentFactory fragmentFactory) {
        // The title is resolved once at creation, so the stored string does not follow later
        // localization changes.
        String title = Localization.getString(titleResource);
        return new TabValue(title, iconResource, fragmentFactory);
    }

    public abstract int getIcon();

    public abstract String getTitle();

    public abstract FragmentFactory getFragmentFactory();

    public interface FragmentFactory {
        Fragment create();
    }
}
