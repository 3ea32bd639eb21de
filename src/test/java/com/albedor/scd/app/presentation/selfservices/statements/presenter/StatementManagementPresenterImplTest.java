/*
 * Drives the statement delivery presenter against a hand-written service whose two calls both
 * return or throw the one answer the current step set, with recording fakes for rating and view
 * logging into a single list. Each helper call builds a new presenter, resets the log and sets the
 * answer first, so the list read right after a submit or load holds only that call's effects.
 */
package com.albedor.scd.app.presentation.selfservices.statements.presenter;

import android.app.Application;

import com.albedor.scd.app.presentation.selfservices.SelfServiceFakes;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementView;
import com.albedor.scd.app.presentation.selfservices.statements.model.StatementManagementViewModelMapper;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.scd.app.services.selfservices.statementmanagement.Response$StatementManagementInfoResponseBody;
import com.albedor.scd.app.services.selfservices.statementmanagement.Response$StatementManagementSubmitResponseBody;
import com.albedor.scd.app.services.selfservices.statementmanagement.StatementManagementService;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;
import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * The statement delivery's rules: what the bank answers to a delivery change decides the screen and the
 * rating; a delivery kept outside the app has its own screen; a load without connection asks to retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementManagementPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Either a response body for the call under test or a CoreException to throw; the service
     * casts it, so a body of the other call's type would fail with a ClassCastException.
     */
    private Object answer;

    private final StatementManagementService bank = new StatementManagementService() {
        @Override
        public Response$StatementManagementSubmitResponseBody updateDelivery(String accountId, String modifyAction) throws CoreException {
            return (Response$StatementManagementSubmitResponseBody) answerOrThrow();
        }

        @Override
        public Response$StatementManagementInfoResponseBody getDelivery(String accountId) throws CoreException {
            return (Response$StatementManagementInfoResponseBody) answerOrThrow();
        }
    };

    private Object answerOrThrow() throws CoreException {
        if (answer instanceof CoreException) {
            throw (CoreException) answer;
        }
        return answer;
    }

    /**
     * The log is read straight after submit or load, which relies on the tasks being put in place
     * before the presenter is built.
     */
    private StatementManagementPresenterImpl presenter(Object bankAnswer) {
        SelfServiceFakes.tasksInPlace();
        calls.clear();
        answer = bankAnswer;
        StatementManagementPresenterImpl presenter = new StatementManagementPresenterImpl(bank,
                new StatementManagementViewModelMapper(new DefaultCurrencyFormatter(Locale::getDefault, true)),
                SelfServiceFakes.recorder(RatingManager.class, calls), Optional.absent(), "account-1");
        presenter.attach(SelfServiceFakes.recorder(StatementManagementView.class, calls));
        return presenter;
    }

    /**
     * Returns the shared list itself, so it must be compared before the next helper call clears
     * it.
     */
    private List<String> afterSubmit(Object bankAnswer) {
        presenter(bankAnswer).submit("account-1", "MODIFY_INTO_DIGITAL");
        return calls;
    }

    private List<String> afterLoad(Object bankAnswer) {
        presenter(bankAnswer).loadStatement(null, "account-1");
        return calls;
    }

    /**
     * A submit answer with only case status and type set; failureInfos stays unset.
     */
    private static Response$StatementManagementSubmitResponseBody changed(String status, String type) {
        Response$StatementManagementSubmitResponseBody body = new Response$StatementManagementSubmitResponseBody();
        body.caseInfo = new SelfServiceUtil.CaseInfo();
        body.caseInfo.status = status;
        body.caseInfo.type = type;
        return body;
    }

    /**
     * A delivery answer with the given active setting and a fee of 2.00 CHF for the mapper to
     * format.
     */
    private static Response$StatementManagementInfoResponseBody delivery(String setting) {
        Response$StatementManagementInfoResponseBody body = new Response$StatementManagementInfoResponseBody();
        body.activeDeliverySetting = setting;
        body.serviceFee = new SelfServiceUtil.ServiceFee();
        body.serviceFee.amount = "2.00";
        body.serviceFee.currency = "CHF";
        return body;
    }

    @Test
    public void changeAnswerDecidesScreenAndRating() {
        // Every submit answer hides the progress first; failure infos with no case status, or a
        // Suspended status, end in the recorded generic error.
        Response$StatementManagementSubmitResponseBody refused = changed(null, null);
        refused.failureInfos = new SelfServiceUtil.FailureInfos[] {new SelfServiceUtil.FailureInfos()};
        assertEquals(asList("hideProgress", "recordError", "showGenericError"), afterSubmit(refused));
        assertEquals(asList("hideProgress", "recordError", "showGenericError"),
                afterSubmit(changed("Suspended", "STATEMENT_PAPERLESS_ENABLE")));
        // Only status CREATED with a paperless case type counts as done: it raises the rating by 1
        // and the type picks the enabled or disabled screen, while the same status with
        // ADDRESS_UPDATE is an error.
        assertEquals(asList("hideProgress", "adjustScore 1", "showPaperlessEnabled"),
                afterSubmit(changed("CREATED", "STATEMENT_PAPERLESS_ENABLE")));
        assertEquals(asList("hideProgress", "adjustScore 1", "showPaperlessDisabled"),
                afterSubmit(changed("CREATED", "STATEMENT_PAPERLESS_DISABLE")));
        assertEquals(asList("hideProgress", "recordError", "showGenericError"), afterSubmit(changed("CREATED", "ADDRESS_UPDATE")));
    }

    @Test
    public void deliveryKeptOutsideTheAppHasItsOwnScreenAndNoConnectionAsksToRetry() {
        // A loaded setting picks its screen with no hideProgress in the log, while a thrown error
        // is recorded before the progress is hidden.
        assertEquals(asList("showProgress", "showExternalDelivery"), afterLoad(delivery("EXTERNAL_DELIVERY")));
        assertEquals(asList("showProgress", "showArchiveOnly"), afterLoad(delivery("ONLY_ARCHIVE")));
        assertEquals(asList("showProgress", "showSettings"), afterLoad(delivery("PAPER_DELIVERY_ONLY")));
        // The MWS error identifier picks the screen: 101002 leads to showNotAllowed, 101007 to the
        // generic error.
        assertEquals(asList("showProgress", "recordError", "hideProgress", "showNotAllowed"),
                afterLoad(CoreException.forError(MwsError.createWithIdentifier(101002)).build()));
        assertEquals(asList("showProgress", "recordError", "hideProgress", "showGenericError"),
                afterLoad(CoreException.forError(MwsError.createWithIdentifier(101007)).build()));
    }
}
