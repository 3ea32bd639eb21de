/*
 * Builds each self-service client on the custom request of a fresh MwsStage and checks the bank
 * state in stage.server after each call. The tests cover card blocking by the holder and the
 * refusal when the issuer already blocked the card, and card replacement and PIN mailer cases.
 * They also cover statement delivery changes and their refusal, and an address change that stays
 * pending until its history case is cancelled. Each test starts and closes its own stage, so state
 * changes from one test do not reach another.
 */
package com.albedor.scd.app.services.selfservices;

import android.app.Application;

import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.services.casehistory.network.cancelcase.CancelHistoryCaseClient;
import com.albedor.scd.app.services.casehistory.network.getcases.HistoryCaseClient;
import com.albedor.scd.app.services.selfservices.cardlock.CardBlockHandlerImpl;
import com.albedor.scd.app.services.selfservices.cardreplacement.CardReplacementServiceImpl;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementSubmitResponseBody;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.PinMailerClient;
import com.albedor.scd.app.services.selfservices.statementmanagement.StatementManagementClient;
import com.albedor.scd.app.services.selfservices.updateaddress.Response$UpdateAddressResponse;
import com.albedor.scd.app.services.selfservices.updateaddress.UpdateAddressClient;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.NewAddressValue;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.card.blocking.BlockingChecker;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The self services, built on the shared custom request as ServiceLocator builds them, send their
 * payloads to the MWS stand-in's custom endpoints and read its state back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfServicesTest {

    @Test
    public void selfServicesChangeTheBanksStateAndMapItsAnswers() throws Exception {
        // One custom request is shared by every client in this test, as each client takes it in
        // its constructor.
        try (MwsStage stage = MwsStage.start()) {
            CustomRequestV2 request = stage.sdk.getSdk().customRequestProvider.get();

            // Blocking card-2 through the handler must leave it blocked by the cardholder in the
            // server state.
            new CardBlockHandlerImpl(request).check(BlockingChecker.CardIdRequest.ofCardId("card-2"));
            assertEquals("BLOCKED_BY_CARDHOLDER", stage.server.getState().cardState("card-2"));

            CardReplacementServiceImpl replacement = new CardReplacementServiceImpl(request);
            // The replacement info carries the holder's first name from the server. Submitting the
            // replacement opens a CARD_REPLACEMENT case with the card-not-stolen agreement set to
            // true.
            assertEquals("Anna", replacement.getReplacementInfo("card-1").personInfo.firstName);
            Response$CardReplacementSubmitResponseBody replaced = replacement.submitReplacement("card-1");
            assertEquals("CARD_REPLACEMENT", replaced.caseInfo.type);
            assertEquals(true, replaced.replacementAgreement.cardNotStolen);

            // A PIN mailer request for card-1 opens a FORGOT_PIN case.
            assertEquals("FORGOT_PIN", new PinMailerClient(request).submit("card-1").caseInfo.type);

            StatementManagementClient statements = new StatementManagementClient(request);
            // account-1 starts with paper delivery only. The update opens a paperless case, and a
            // second read must show digital delivery only.
            assertEquals("PAPER_DELIVERY_ONLY", statements.getDelivery("account-1").activeDeliverySetting);
            assertEquals("STATEMENT_PAPERLESS_ENABLE", statements.updateDelivery("account-1", "MODIFY_INTO_DIGITAL").caseInfo.type);
            assertEquals("DIGITAL_DELIVERY_ONLY", statements.getDelivery("account-1").activeDeliverySetting);
        }
    }

    @Test
    public void cardTheIssuerBlockedIsRefusedWithTheBanksCode() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            // The issuer's block is set on the server first, so the holder's block below meets a
            // card that is already blocked.
            stage.server.getState().blockByIssuer("card-3");
            try {
                new CardBlockHandlerImpl(stage.sdk.getSdk().customRequestProvider.get())
                        .check(BlockingChecker.CardIdRequest.ofCardId("card-3"));
                fail("the holder blocked a card the issuer blocked");
            } catch (CoreException expected) {
                // The error must be an ScdError whose message carries the bank's code.
                assertTrue(expected.getError() instanceof ScdError);
                assertTrue(expected.getMessage(), expected.getMessage().contains("SelfServices-FC-0006"));
            }
            // The refused block leaves the issuer's state unchanged.
            assertEquals("BLOCKED_BY_ISSUER", stage.server.getState().cardState("card-3"));
        }
    }

    /** An address change goes to the bank as pending, shows as its case and is withdrawn by cancelling that case. */
    @Test
    public void addressChangeIsPendingUntilItsCaseIsCancelled() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            CustomRequestV2 request = stage.sdk.getSdk().customRequestProvider.get();
            // The payload carries the new residential address. A null failure list means the bank
            // took the change, and the server then holds it as its pending address.
            Response$UpdateAddressResponse taken = new UpdateAddressClient(request).updateAddress(new UpdateAddressPayload(
                    new NewAddressValue("Seestrasse", "12", "", "", "Zurich", "8002", "CH"), AddressType.RESIDENTIAL_ADDRESS,
                    "2026-12-16", true));
            assertNull(taken.getFailureInfos());
            assertEquals("Seestrasse", stage.server.getState().pendingAddress().get("streetName").getAsString());

            // Takes the first case returned with a null argument as the address change's case.
            // Cancelling it must close the case and clear the pending address.
            String caseId = new HistoryCaseClient(request).fetchHistoryCases(null).getCases().get(0).getId();
            assertEquals("CLOSED", new CancelHistoryCaseClient(request).cancelCase(caseId).getCaseInfo().status);
            assertNull(stage.server.getState().pendingAddress());
        }
    }

    @Test
    public void aRefusedRequestReachesTheCallerAsItsError() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            StatementManagementClient statements = new StatementManagementClient(stage.sdk.getSdk().customRequestProvider.get());
            try {
                // account-2 already has paper delivery, so asking for paper again must be refused.
                statements.updateDelivery("account-2", "MODIFY_INTO_PAPER");
                fail("the bank refuses a delivery the account already has");
            } catch (CoreException expected) {
                // The bank's code 4002 must reach the caller unchanged as the CoreException's
                // code.
                assertEquals(4002, expected.getCode());
            }
            // After the refusal, account-2 still has a delivery setting. The test does not check
            // which one.
            assertFalse(statements.getDelivery("account-2").activeDeliverySetting.isEmpty());
        }
    }
}
