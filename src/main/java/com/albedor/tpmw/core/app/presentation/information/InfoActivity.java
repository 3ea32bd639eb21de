/*
 * Base Android activity for information screens: subclasses call setupToolbar with an InfoConfig
 * to set the toolbar title and navigation icon, and pressing that icon finishes the activity.
 */
package com.albedor.tpmw.core.app.presentation.information;

import android.os.Parcelable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Basic activity for information screens with the toolbar with close button and title.
 */
public abstract class InfoActivity extends AppCompatActivity {

    /**
     * A title resource id takes precedence over the plain title string, and a null icon falls back
     * to tpmw_ic_close; setSupportActionBar has to run before getSupportActionBar, which can still
     * return null, hence the check.
     */
    protected void setupToolbar(Toolbar toolbar, InfoConfig config) {
        Integer titleResId = config.getToolbarTitleStringRes();
        if (titleResId != null)
            toolbar.setTitle(titleResId);
        else
            toolbar.setTitle(config.getToolbarTitle());

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        Integer navIconRes = config.getToolbarIcon();
        if (navIconRes == null)
            navIconRes = R.drawable.tpmw_ic_close;

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navIconRes);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    public interface InfoConfig extends Parcelable {

        Integer getToolbarTitleStringRes();

        String getToolbarTitle();

        Integer getToolbarIcon();
    }
}
