/*
 * Tests three self-service presenters against services written in the test. The anonymous services
 * all read the single answer field: they return it as the bank's response body, or throw it when
 * it is a CoreException. The views and RatingManager are proxies from SelfServiceFakes.recorder
 * that append each call to the shared calls list. replacement and pinMailer reset both fields
 * before building a presenter, so each assertion compares the full ordered list of calls from one
 * presenter call. Background tasks run on the calling thread, so that list is complete when the
 * call returns.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.app.Application;

import com.albedor.scd.app.presentation.selfservices.cardlock.CardLockView;
import com.albedor.scd.app.presentation.selfservices.cardlock.presenter.CardLockPresenter;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementView;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModelMapper;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.presenter.CardReplacementPresenterImpl;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerView;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model.PinMailerViewModelMapper;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.presenter.PinMailerPresenterImpl;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.ScdError;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.scd.app.services.selfservices.cardlock.CardLockService;
import com.albedor.scd.app.services.selfservices.cardreplacement.CardReplacementService;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementInfoResponseBody;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementResponseBody;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementSubmitResponseBody;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.PinMailerApi;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerInfoResponseBody;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerResponseBody;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerSubmitResponseBody;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;

import org.junit.Before;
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
 * The rules of card block, replacement and PIN mailer: the bank's first failure code decides the screen (an
 * open request of the same kind, a card or code not eligible, anything else an error); a request counts as
 * done only when its case is not suspended; a block the bank refuses is the generic error while other
 * failures keep their own; the rating follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfServiceAnswersTest {

    /**
     * One log is shared by the views and the rating manager, so the order between them is asserted
     * too (recordError before showError). Each entry is a method name, with a single enum or int
     * argument appended.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * What the next service call gives back: null, a response body, or a CoreException to be
     * thrown. It must be set before the presenter is called.
     */
    private Object answer;

    @Before
    public void tasksInPlace() {
        SelfServiceFakes.tasksInPlace();
    }

    private Object answerOrThrow() throws CoreException {
        // An exception answer is thrown as it is, so the presenter takes the same path as with a
        // failing call; anything else, null included, is returned.
        if (answer instanceof CoreException) {
            throw (CoreException) answer;
        }
        return answer;
    }

    /**
     * Both methods cast the same answer, so a test must set a body of the type the called method
     * returns, or the cast throws a ClassCastException.
     */
    private final CardReplacementService replacements = new CardReplacementService() {
        @Override
        public Response$CardReplacementSubmitResponseBody submitReplacement(String cardId) throws CoreException {
            return (Response$CardReplacementSubmitResponseBody) answerOrThrow();
        }

        @Override
        public Response$CardReplacementInfoResponseBody getReplacementInfo(String cardId) throws CoreException {
            return (Response$CardReplacementInfoResponseBody) answerOrThrow();
        }
    };

    /**
     * The same rule as for replacements applies: submit needs a PinMailerSubmit body and fetchInfo
     * a PinMailerInfo body.
     */
    private final PinMailerApi pinMailers = new PinMailerApi() {
        @Override
        public Response$PinMailerSubmitResponseBody submit(String cardId) throws CoreException {
            return (Response$PinMailerSubmitResponseBody) answerOrThrow();
        }

        @Override
        public Response$PinMailerInfoResponseBody fetchInfo(String cardId) throws CoreException {
            return (Response$PinMailerInfoResponseBody) answerOrThrow();
        }
    };

    private CardReplacementPresenterImpl replacement(Object bankAnswer) {
        // Clearing here lets each case start from an empty log while a test reuses the same list.
        calls.clear();
        answer = bankAnswer;
        // Each case gets a new presenter, so state left by one answer cannot change the next case.
        CardReplacementPresenterImpl presenter = new CardReplacementPresenterImpl(replacements,
                new CardReplacementViewModelMapper(new DefaultCurrencyFormatter(Locale::getDefault, true)),
                SelfServiceFakes.recorder(RatingManager.class, calls));
        // attach is called after the clear, so any call that attach itself makes is also in the
        // log the test compares.
        presenter.attach(SelfServiceFakes.recorder(CardReplacementView.class, calls));
        return presenter;
    }

    private PinMailerPresenterImpl pinMailer(Object bankAnswer) {
        calls.clear();
        answer = bankAnswer;
        PinMailerPresenterImpl presenter = new PinMailerPresenterImpl(pinMailers, new PinMailerViewModelMapper(),
                SelfServiceFakes.recorder(RatingManager.class, calls));
        presenter.attach(SelfServiceFakes.recorder(PinMailerView.class, calls));
        return presenter;
    }

    /**
     * The method is generic over the response type, so one helper fills both info and submit
     * bodies. The fee is CHF 20.00 and the person and mailing info are empty objects, so the
     * failure code is the only thing that changes between cases.
     */
    private static <T extends Response$CardReplacementResponseBody> T replacementAnswer(T body, String failureCode) {
        body.serviceFee = new SelfServiceUtil.ServiceFee();
        body.serviceFee.amount = "20.00";
        body.serviceFee.currency = "CHF";
        body.personInfo = new SelfServiceUtil.PersonInfo();
        body.mailingInfo = new SelfServiceUtil.MailingInfo();
        body.failureInfos = failures(failureCode);
        return body;
    }

    private static <T extends Response$PinMailerResponseBody> T pinMailerAnswer(T body, String failureCode) {
        body.personInfo = new SelfServiceUtil.PersonInfo();
        body.mailingInfo = new SelfServiceUtil.MailingInfo();
        body.failureInfos = failures(failureCode);
        return body;
    }

    /**
     * A null code gives a null array, meaning no failure at all, not an empty array. Any other
     * code gives a one-element array, so only a first failure is ever tested.
     */
    private static SelfServiceUtil.FailureInfos[] failures(String code) {
        if (code == null) {
            return null;
        }
        SelfServiceUtil.FailureInfos failure = new SelfServiceUtil.FailureInfos();
        failure.code = code;
        return new SelfServiceUtil.FailureInfos[] {failure};
    }

    private static SelfServiceUtil.CaseInfo caseWithStatus(String status) {
        SelfServiceUtil.CaseInfo caseInfo = new SelfServiceUtil.CaseInfo();
        // The PIN mailer tests use this same case type; only the status is varied.
        caseInfo.type = "CARD_REPLACEMENT";
        caseInfo.status = status;
        return caseInfo;
    }

    @Test
    public void replacementFailureCodeDecidesBetweenOpenRequestNotEligibleAndError() {
        // With no failure the form is shown. FC-0001 leads to showResult, FC-0006 to
        // showNotEligible, and FC-0002, which has no screen of its own, to the generic error.
        replacement(replacementAnswer(new Response$CardReplacementInfoResponseBody(), null)).loadCardInfo("card-1");
        assertEquals(asList("showLoading", "showInfo"), calls);
        replacement(replacementAnswer(new Response$CardReplacementInfoResponseBody(), "SelfServices-FC-0001")).loadCardInfo("card-1");
        assertEquals(asList("showLoading", "showResult"), calls);
        replacement(replacementAnswer(new Response$CardReplacementInfoResponseBody(), "SelfServices-FC-0006")).loadCardInfo("card-1");
        assertEquals(asList("showLoading", "showNotEligible"), calls);
        replacement(replacementAnswer(new Response$CardReplacementInfoResponseBody(), "SelfServices-FC-0002")).loadCardInfo("card-1");
        assertEquals(asList("showLoading", "recordError", "showError GENERIC_ERROR"), calls);
        // A thrown error, unlike a failure code in a body, adds hideLoading before showError and
        // maps to NO_CONNECTIVITY instead of the generic error.
        replacement(CoreException.forError(MwsError.createWithIdentifier(101002)).build()).loadCardInfo("card-1");
        assertEquals(asList("showLoading", "recordError", "hideLoading", "showError NO_CONNECTIVITY"), calls);
    }

    @Test
    public void pinMailerFailureCodeDecidesBetweenConfirmationInvalidCodeAndError() {
        // The same codes on the PIN mailer: FC-0001 shows the confirmation, FC-0006 the invalid
        // code error and FC-0002 the generic error.
        pinMailer(pinMailerAnswer(new Response$PinMailerInfoResponseBody(), null)).loadPinMailerInfo("card-1");
        assertEquals(asList("showLoading", "showPinMailerInfo"), calls);
        pinMailer(pinMailerAnswer(new Response$PinMailerInfoResponseBody(), "SelfServices-FC-0001")).loadPinMailerInfo("card-1");
        assertEquals(asList("showLoading", "showPinMailerConfirmation"), calls);
        pinMailer(pinMailerAnswer(new Response$PinMailerInfoResponseBody(), "SelfServices-FC-0006")).loadPinMailerInfo("card-1");
        assertEquals(asList("showLoading", "showInvalidCodeError"), calls);
        pinMailer(pinMailerAnswer(new Response$PinMailerInfoResponseBody(), "SelfServices-FC-0002")).loadPinMailerInfo("card-1");
        assertEquals(asList("showLoading", "recordError", "showError GENERIC_ERROR"), calls);
        // A refused submit counts against the rating whatever the code.
        pinMailer(pinMailerAnswer(new Response$PinMailerSubmitResponseBody(), "SelfServices-FC-0001")).submitPinMailerCode("card-1");
        assertEquals(asList("hideLoading", "recordError", "showPinMailerConfirmation"), calls);
    }

    @Test
    public void blockTheBankRefusesIsTheGenericErrorWhileOtherFailuresKeepTheirOwn() {
        // One presenter serves all three steps, so calls is cleared by hand between them. A null
        // answer makes blockCard and unblockCard return normally.
        CardLockPresenter presenter = new CardLockPresenter(new CardLockService() {
            @Override
            public void blockCard(String cardId) throws CoreException {
                answerOrThrow();
            }

            @Override
            public void unblockCard(String cardId) throws CoreException {
                answerOrThrow();
            }
        }, SelfServiceFakes.recorder(RatingManager.class, calls));
        presenter.attach(SelfServiceFakes.recorder(CardLockView.class, calls));
        answer = null;
        presenter.lockCard("card-1");
        // A successful block raises the rating by 1 before the view shows the card locked; no
        // loading call is recorded on this path.
        assertEquals(asList("adjustScore 1", "showCardLocked"), calls);
        calls.clear();
        // A failure the bank reports for a block is shown as the generic error, even though it
        // carries its own code and text.
        answer = CoreException.forError(new ScdError(0, null, null, "SelfServices-FC-0006", "CARD_BLOCKED_BY_ISSUER")).build();
        presenter.lockCard("card-1");
        assertEquals(asList("recordError", "showError GENERIC_ERROR"), calls);
        calls.clear();
        answer = CoreException.forError(MwsError.createWithIdentifier(101002)).build();
        presenter.unlockCard("card-1");
        // A connectivity error from unlockCard still shows its own NO_CONNECTIVITY error.
        assertEquals(asList("recordError", "showError NO_CONNECTIVITY"), calls);
    }

    @Test
    public void submittedRequestIsDoneOnlyWhenItsCaseIsNotSuspended() {
        // The same body is reused and only its caseInfo changes, so the status alone decides
        // between success and error.
        Response$CardReplacementSubmitResponseBody replaced = replacementAnswer(new Response$CardReplacementSubmitResponseBody(), null);
        replaced.caseInfo = caseWithStatus("CREATED");
        replacement(replaced).submitReplacement("card-1");
        // CREATED counts as done: the rating goes up by 1 and the success screen is shown.
        assertEquals(asList("hideLoading", "adjustScore 1", "showSubmitSuccess"), calls);
        // Lowercase "suspended" is still treated as suspended, while the PIN mailer case below
        // uses uppercase; both end in the generic error.
        replaced.caseInfo = caseWithStatus("suspended");
        replacement(replaced).submitReplacement("card-1");
        assertEquals(asList("hideLoading", "recordError", "showError GENERIC_ERROR"), calls);

        Response$PinMailerSubmitResponseBody ordered = pinMailerAnswer(new Response$PinMailerSubmitResponseBody(), null);
        ordered.caseInfo = caseWithStatus("CREATED");
        pinMailer(ordered).submitPinMailerCode("card-1");
        assertEquals(asList("hideLoading", "adjustScore 1", "showPinMailerSuccess"), calls);
        ordered.caseInfo = caseWithStatus("SUSPENDED");
        pinMailer(ordered).submitPinMailerCode("card-1");
        assertEquals(asList("hideLoading", "recordError", "showError GENERIC_ERROR"), calls);
    }
}
