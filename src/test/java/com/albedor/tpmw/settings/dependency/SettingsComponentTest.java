/*
 * Round-trips a card's minimal-amount range setting through SettingsComponent and the stage's
 * server. The first card's settings are synced and the range read. A value inside the range is
 * written and synced back as UP_TO_DATE. A value above the maximum must throw CoreException and
 * leave the stored value as it was. The sync helper waits on the owner's Synchronizer status
 * rather than a fixed sleep.
 */
package com.albedor.tpmw.settings.dependency;

import android.app.Application;
import android.os.Looper;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.settings.RangeSetting;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.SettingOwners;
import com.albedor.tpmw.settings.SettingsOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A range setting of a card is changed on the MWS stand-in and read back; a value outside its range is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsComponentTest {

    /**
     * The server must define this key as a range setting whose maximum is 5000.
     */
    private static final String MINIMAL_AMOUNT = "TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE";

    @Test
    public void aRangeSettingIsChangedAndReadBackAndAValueOutsideItsRangeIsRefused() throws Exception {
        // WorkManager runs work only in the app's default process; Robolectric's process name differs from
        // the one the application info names, so the two are made the same.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = Application.getProcessName();
        try (MwsStage stage = MwsStage.start()) {
            SettingsComponent settings = new SettingsComponent(SettingsComponent.Dependencies.builder()
                    .setApplicationComponent(stage.core)
                    .setMwsSdk(stage.sdk)
                    .build());
            // Settings are owned per card, so the first card the server returns supplies the
            // owner.
            String cardId = stage.sdk.getSdk().getCardsRequest.get().fetchCards().getBody().cards.get(0).id;
            SettingsOwner owner = SettingOwners.of(TextValue.of(cardId));
            // The first sync fetches the server's settings, so the setting and its range are there
            // to read.
            sync(settings, owner);
            RangeSetting.Range range = setting(settings, owner).range().get();
            // compareTo is used because BigDecimal.equals also compares scale: 5000 and 5000.00
            // compare as 0 but are not equal.
            assertEquals(0, range.max().compareTo(new BigDecimal("5000")));

            settings.getReader().writeValue(owner, MINIMAL_AMOUNT, new BigDecimal("250"));
            // Syncing again after the write shows the value came back from the server, not just
            // from the local write.
            sync(settings, owner);
            RangeSetting changed = setting(settings, owner);
            assertEquals(0, changed.value().get().compareTo(new BigDecimal("250")));
            assertEquals(RecordIdEnumerator.State.UP_TO_DATE, changed.state());

            try {
                // 6000 lies above the 5000 maximum read earlier.
                settings.getReader().writeValue(owner, MINIMAL_AMOUNT, new BigDecimal("6000"));
                fail("a value above the maximum was accepted");
            } catch (CoreException expected) {
                // The server refuses it and the stored setting keeps its value.
            }
            // No sync here: the local store is read directly to show the refused write changed
            // nothing.
            RangeSetting kept = setting(settings, owner);
            assertEquals(0, kept.value().get().compareTo(new BigDecimal("250")));
            assertEquals(RecordIdEnumerator.State.UP_TO_DATE, kept.state());
        }
    }

    private static RangeSetting setting(SettingsComponent settings, SettingsOwner owner) throws CoreException {
        // The type argument only casts; a setting of another kind would fail with
        // ClassCastException on use.
        return settings.getReader().get(owner).<RangeSetting>getSetting(MINIMAL_AMOUNT).get();
    }

    /** Requests a forced sync of the owner's settings and runs the main looper until it has succeeded once more. */
    private static void sync(SettingsComponent settings, SettingsOwner owner) throws InterruptedException {
        Synchronizer sync = settings.getSettingsRegistry().getSyncState(owner);
        // The last success before the request is kept so that a later, different success proves
        // this sync completed.
        Object before = sync.getStatus().getLastSuccessTimestamp();
        // The short pause lets the clock move on, so a sync that finishes at once does not record
        // the same timestamp as before.
        Thread.sleep(5);
        sync.requestSync(SyncPolicy.forcePolicy());
        // The wait is capped at 20 seconds; each round drains the main looper so callbacks posted
        // there can run.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            SyncStatus status = sync.getStatus();
            // All three checks matter: a sync still running or the old success from before would
            // otherwise pass.
            if (!status.isSyncInProgress() && status.getLastSuccessTimestamp().isPresent()
                    && !status.getLastSuccessTimestamp().equals(before)) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when the deadline passes without a new success.
        fail("settings not synchronized");
    }
}
