/*
 * Robolectric test that hands a SettingsFragment a section title, an item that opens an activity
 * and an item with its own view factory, then attaches it to a host activity. It checks the rows
 * and what a tap on the activity item starts.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.help.view.HelpActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFragmentTest {

    @Test
    public void showsTheEntriesInOrderAndOpensATappedRow() {
        CoreUiTestSetup.start(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment settings = new SettingsFragment();
        // Entries handed over before the view exists are shown once it does.
        settings.renderItems(Arrays.asList(
                SettingSection.ofTitle(R.string.core_help_title),
                SettingItem.activityItem(HelpActivity.class).setTitle(R.string.core_help_subtitle).build(),
                SettingItem.builder().setTitle(R.string.core_help_message)
                        .setFactory((parent, model) -> new TextView(parent.getContext())).build()));
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        LinearLayout items = settings.requireView().findViewById(R.id.settingItems);
        // There is one row per entry, in the order given, with the section title included.
        assertEquals(3, items.getChildCount());
        // Index 1 is the activity item, which is the second entry.
        CoreUiTestSetup.tap(items.getChildAt(1));

        // The host records the start, since a fragment starts activities through its host.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), opened.getComponent().getClassName());
    }
}
