/*
 * Exercises the case history module against a started MWS stage. The module is built from the
 * stage's core and SDK, setting a page on its presenter runs a sync, and the service then answers
 * from what was synced. A second test checks how the list builder sorts a case into a month
 * section under a default time zone west of UTC.
 */
package com.albedor.scd.app.casehistory;

import android.app.Application;

import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.casehistory.list.CaseHistoryListBuilder;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.casehistory.module.CaseHistoryModule;
import com.albedor.scd.app.casehistory2.CaseHistoryPage;
import com.albedor.scd.app.services.selfservices.updateaddress.UpdateAddressClient;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.NewAddressValue;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The case history module, built as ServiceLocator builds it, syncs the bank's address-update cases into its
 * encrypted store and lists them from there, by id as the details screen asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaseHistorySyncTest {

    @Test
    public void theBanksCasesAreSyncedIntoTheStoreAndListed() throws Exception {
        // Try-with-resources closes the stage even when an assertion fails.
        try (MwsStage stage = MwsStage.start()) {
            CaseHistoryModule module = new CaseHistoryModule(new CaseHistoryModule.ModuleDependencies(stage.core, stage.sdk));
            // Setting the initial page runs the first sync, and with no request made yet the
            // history is empty.
            module.getCaseHistoryPresenter().setPage(CaseHistoryPage.factory.createInitialPage());
            assertTrue(module.getCaseHistoryService().getHistory().getHistoryCases().isEmpty());

            // An address change opens a case at the bank, scheduled for its activation date.
            new UpdateAddressClient(stage.sdk.getSdk().customRequestProvider.get()).updateAddress(new UpdateAddressPayload(
                    new NewAddressValue("Seestrasse", "12", "", "", "Zurich", "8002", "CH"),
                    AddressType.RESIDENTIAL_ADDRESS, "2027-01-01", false));
            // Setting the initial page again resyncs, which is what picks up the case the address
            // change opened.
            module.getCaseHistoryPresenter().setPage(CaseHistoryPage.factory.createInitialPage());

            List<HistoryCase> cases = module.getCaseHistoryService().getHistory().getHistoryCases();
            assertEquals(1, cases.size());
            HistoryCase historyCase = cases.get(0);
            assertEquals(HistoryCase.CaseType.ADDRESS_UPDATE, historyCase.getType());
            assertEquals(HistoryCase.CaseCategory.CUSTOMER_DATA_CHANGE, historyCase.getCategory());
            assertEquals(HistoryCase.CaseStatus.SCHEDULED, historyCase.getStatus());
            // Looking the case up by its id must give back the same case the list holds, which is
            // the lookup the details screen relies on.
            assertEquals(historyCase, module.getCaseHistoryService().getCase(historyCase.getId()));
            // A successful sync leaves its time on the presenter's sync state.
            assertTrue(module.getCaseHistoryPresenter().getSyncState().getLastSuccessTimestamp().isPresent());
        }
    }

    /** On a device west of UTC, a case of a 30-day month is listed under that month, in one section. */
    @Test
    public void aCaseIsListedUnderItsMonthWestOfUtc() {
        // The default zone is global to the JVM, so the previous one is saved here and restored in
        // finally, which keeps other tests unaffected.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 15 November 2026, 12:00 UTC
            HistoryCase november = HistoryCase.builder().setId(TextValue.of("case-1"))
                    .setCategory(HistoryCase.CaseCategory.CUSTOMER_DATA_CHANGE).setType(HistoryCase.CaseType.ADDRESS_UPDATE)
                    .setStatus(HistoryCase.CaseStatus.CREATED).setLastModified(Timestamp.of(1_794_744_000_000L)).build();
            // In New York this instant is 07:00 on the same day, five hours behind UTC in
            // November, so the case still falls in November.
            CaseHistoryListBuilder builder = CaseHistoryListBuilder.FACTORY.create();
            builder.addCaseHistory(new HistoryCaseViewModel(november, "Open", null, "Address change"));
            List<ListItem> items = builder.buildItems();
            // The two items are one section header for the month, checked first, followed by the
            // case itself.
            assertEquals(2, items.size());
            assertEquals("Nov 2026", ((SectionItem) items.get(0)).getDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
