/*
 * Shows the sync state in a horizontal row built from an inflated layout. setSyncState maps a
 * SyncStatus onto three child views: a progress bar while a sync runs, a failure icon when the
 * last attempt recorded an exception, and a text with the last successful sync time or a "not
 * synchronized" label. Each call looks the children up again, so the layout must contain all three
 * ids.
 */
package com.albedor.tpmw.core.app.presentation.syncstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.Calendar;

public class SyncStateView extends LinearLayout {
    public SyncStateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        // Attaching to this view makes the layout's children our own children, which is what lets
        // findViewById in setSyncState find them.
        LayoutInflater.from(context).inflate(R.layout.tpmw_layout_sync_state_view, this, true);
    }

    public void setSyncState(SyncStatus syncStatus) {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ImageView syncFailedIcon = findViewById(R.id.syncFailedIcon);
        TextView lastSync = findViewById(R.id.lastSync);

        // While a sync runs, only the progress bar changes; the failure icon keeps the visibility
        // set by the previous call.
        if (syncStatus.isSyncInProgress()) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
            if (syncStatus.getLastTryException().isPresent()) {
                syncFailedIcon.setVisibility(VISIBLE);
            } else {
                syncFailedIcon.setVisibility(GONE);
            }
        }

        if (syncStatus.getLastSuccessTimestamp().isPresent()) {
            String present = Localization.getString(R.string.core_syncState_lastSynchronization);
            Calendar timestamp = syncStatus.getLastSuccessTimestamp().get();
            // Produces the localized label, a colon, a space and the timestamp with a medium date
            // and an hours-and-minutes time.
            lastSync.setText(String.format("%s: %s", present, DateAndTimeFormatter
                    .builder(getContext())
                    .setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES)
                    .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
                    .format(timestamp)));
        } else {
            lastSync.setText(Localization.getString(R.string.core_syncState_notSynchronized));
        }

    }
}
