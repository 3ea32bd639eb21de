/*
 * Drives the show-PIN presenter against a service lambda that returns one prepared answer, a
 * connector over an auth SDK proxy that answers null to every call, and recording fakes for rating
 * and view that log into one list. Tasks run in place and observers are notified on the calling
 * thread, while the 15-second wait runs on Robolectric's main looper clock, which the tests
 * advance by hand.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.showpin.presenter;

import android.app.Application;
import android.os.Looper;

import com.albedor.scd.app.presentation.selfservices.SelfServiceFakes;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.ShowPinView;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.scd.app.services.selfservices.pin.showpin.Response$ShowPinResponseBody;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.auth.AuthSdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The show-PIN rules: the bank's failure code picks the business error, a suspended case is an error, and an
 * accepted request waits 15 seconds for the PIN before it gives up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowPinPresenterTest {

    private final List<String> calls = new ArrayList<>();

    @Before
    public void inPlace() {
        SelfServiceFakes.tasksInPlace();
        Subject.setDefaultExecutor(Runnable::run);
    }

    /**
     * Builds a fresh presenter per request and clears the log, so the list afterwards holds only
     * this request's calls; a failure list exists only when a code is given.
     */
    private ShowPinPresenter requestedWith(String status, String failureCode) {
        calls.clear();
        SelfServiceUtil.CaseInfo caseInfo = new SelfServiceUtil.CaseInfo();
        caseInfo.type = "SHOW_PIN";
        caseInfo.status = status;
        List<SelfServiceUtil.FailureInfos> failures = null;
        if (failureCode != null) {
            SelfServiceUtil.FailureInfos failure = new SelfServiceUtil.FailureInfos();
            failure.code = failureCode;
            failures = Collections.singletonList(failure);
        }
        Response$ShowPinResponseBody answer = new Response$ShowPinResponseBody(caseInfo, failures);
        AuthSdk sdk = (AuthSdk) Proxy.newProxyInstance(AuthSdk.class.getClassLoader(), new Class<?>[] {AuthSdk.class},
                (proxy, method, args) -> null);
        ShowPinPresenter presenter = new ShowPinPresenter((cardId, certificate) -> answer,
                new TransaktConnector(() -> sdk, "session", null, null), SelfServiceFakes.recorder(RatingManager.class, calls));
        presenter.attach(SelfServiceFakes.recorder(ShowPinView.class, calls));
        presenter.showPin("card-1");
        return presenter;
    }

    private static void waitSeconds(int seconds) {
        // Moves the main looper's clock forward and runs every task that falls due, which is how
        // the PIN timeout gets triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void failureCodePicksTheBusinessErrorAndASuspendedCaseIsAnError() {
        // A known code maps to its own business error, an unknown one falls back to
        // GENERAL_BUSINESS_ERROR, and a Suspended status fails even without a failure code; each
        // case records the error first.
        requestedWith("OPEN", "SelfServices-FC-0021");
        assertEquals(asList("recordError", "showBusinessError EM_CERT_ID_NOT_FOUND"), calls);
        requestedWith("OPEN", "SelfServices-FC-0099");
        assertEquals(asList("recordError", "showBusinessError GENERAL_BUSINESS_ERROR"), calls);
        requestedWith("Suspended", null);
        assertEquals(asList("recordError", "showError GENERIC_ERROR"), calls);
    }

    @Test
    public void acceptedRequestGivesUpWhenNoPinArrivesWithin15Seconds() {
        requestedWith("OPEN", null);
        // After 14 seconds nothing has happened; the 15th second fires the timeout.
        waitSeconds(14);
        assertEquals(Collections.emptyList(), calls);
        waitSeconds(1);
        assertEquals(asList("showError GENERIC_ERROR"), calls);

        ShowPinPresenter presenter = requestedWith("OPEN", null);
        // A PIN arriving before the wait is rated and shown, and the full 15 seconds then pass
        // without a timeout error.
        presenter.onPinRetrieved("4711");
        waitSeconds(15);
        assertEquals(asList("adjustScore 1", "showPin"), calls);
    }
}
