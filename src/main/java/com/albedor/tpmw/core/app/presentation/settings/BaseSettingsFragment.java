/*
 * Supplies the entries when the view is created: the superclass's onViewCreated runs first, then
 * getItems() is called and its list is handed to renderItems, so each newly created view shows a
 * freshly obtained list.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A {@link SettingsFragment} that shows the entries its subclass provides.
 */
public abstract class BaseSettingsFragment extends SettingsFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        renderItems(getItems());
    }

    protected abstract List<SettingEntry> getItems();
}
