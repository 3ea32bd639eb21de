/*
 * Builds the help menu screen. The toolbar base class inflates the layout named by getLayoutId.
 * onCreate sets the toolbar title, reads the brand color and hands a fixed entry list to the
 * SettingsFragment found in that layout. The list is a service header followed by three intent
 * items (FAQ list, basic tutorial, update tutorial), then a legal header followed by one browser
 * item that opens the terms URL.
 */
package com.albedor.scd.app.presentation.help;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.ActivityAppBarBinding;
import com.albedor.scd.app.config.TutorialConfigs;
import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.albedor.scd.app.presentation.faq.view.ScdFaqListActivity;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingSection;
import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.core.app.presentation.tutorial.view.TpmwTutorialActivity;
import com.swisscard.prod.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScdHelpActivity extends BaseToolbarActivity<ActivityAppBarBinding> {

    /**
     * createHeader copies this value into every header. It therefore has to be set before
     * buildMenuItems runs; otherwise the headers get the default of 0.
     */
    private int brandColor;

    // Create a setting section header
    private SettingSection createHeader(int titleId) {
        return SettingSection.ofTitleAndValue(titleId, brandColor);
    }

    // Create a menu item
    private SettingItem createMenuItem(Intent destination, int iconId, int titleId) {
        // The destination intent, icon and title are combined through the builder; build produces
        // the finished entry.
        return SettingItem.intentItem(destination).setIcon(iconId).setTitle(titleId).build();
    }

    private List<SettingEntry> buildMenuItems() {
        // The argument order here is the order in which entries are passed to renderItems, with
        // each header sitting directly above the items it groups.
        return CollectionsKt.listOf(createHeader(R.string.scd_helpAndContactScreen_serviceSection_titleLabel_text),
                createMenuItem(new Intent(this, ScdFaqListActivity.class), R.drawable.scd_ic_faq, R.string.scd_helpAndContactScreen_faq_titleLabel_text),
                createMenuItem(TpmwTutorialActivity.createIntent(this, TutorialConfigs.buildBaseTutorial()), R.drawable.scd_ic_tutorial, R.string.scd_helpAndContactScreen_basicTutorial_titleLabel_text),
                createMenuItem(TpmwTutorialActivity.createIntent(this, TutorialConfigs.buildUpdateTutorial()), R.drawable.scd_ic_new_functionalities, R.string.scd_helpAndContactScreen_updateTutorial_titleLabel_text),
                createHeader(R.string.scd_serviceSubScreen_LegalSection_titleLabel_text),
                SettingItem.browserInfo(getString(R.string.scd_helpAndContactScreen_termsAndConditions_url))
                        .setIcon(R.drawable.scd_ic_agb).setTitle(R.string.auth_document_signing_title).build()
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAppBarBinding binding = getBinding();
        setToolbarTitle(binding.toolbar, R.string.scd_helpScreen_toolbar_titleLabel_text);
        // The brand color is read before buildMenuItems is called below, because the headers
        // capture the color when they are created.
        brandColor = BrandingColors.getBrandColor(this);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.helpFragment);
        // If the fragment is missing or of another type, the reference is null and no items are
        // rendered; nothing is thrown.
        SettingsFragment settingsFragment = fragment instanceof SettingsFragment ? (SettingsFragment) fragment : null;
        if (settingsFragment != null) {
            settingsFragment.renderItems(buildMenuItems());
        }
    }
}
