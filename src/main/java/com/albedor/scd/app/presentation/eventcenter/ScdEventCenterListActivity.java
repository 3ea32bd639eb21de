/*
 * Hosts the event list screen for one issuing account. It sets the toolbar title, reads the
 * account id from its intent and adds a list fragment for that account. Callers build the intent
 * through Companion.createIntent, which stores the id under the same extra key that onCreate
 * reads.
 */
package com.albedor.scd.app.presentation.eventcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.scd.app.binding.ToolbarRefreshBinding;
import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.swisscard.prod.R;

public final class ScdEventCenterListActivity extends BaseToolbarActivity<ToolbarRefreshBinding> {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_KEY_ACCOUNT_ID = "extra_key_account_id";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getBinding().toolbar, R.string.scd_declinedAuthListScreen_screenTitleLabel_text);
        // Null when the extra is absent; newInstance turns that into an empty id.
        final String issuingAccountId = getIntent().getStringExtra(EXTRA_KEY_ACCOUNT_ID);
        // The fragment goes into the swipe refresh view, which it can drive for pull to refresh
        // when that view is the container it receives.
        addFragment(EventCenterListFragment.Companion.newInstance(issuingAccountId), getBinding().swipeRefresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_event_center_list;
    }

    public static final class Companion {

        private Companion() {}

        public final Intent createIntent(final Context context, final String accountId) {
            return new Intent(context, ScdEventCenterListActivity.class).putExtra(EXTRA_KEY_ACCOUNT_ID, accountId);
        }
    }
}
