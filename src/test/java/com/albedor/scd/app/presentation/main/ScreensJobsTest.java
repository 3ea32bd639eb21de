package com.albedor.scd.app.presentation.main;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.binding.AbstractDetailBinding2;
import com.albedor.scd.app.presentation.card.details.view.ScdCardDetailsActivity;
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity;
import com.albedor.scd.app.presentation.casehistory.list.view.ScdCaseHistoryListActivity;
import com.albedor.scd.app.presentation.dashboard.ScdIssuingAccountDetailActivity;
import com.albedor.scd.app.presentation.deviceregistration.request.DeviceRegistrationRequestFragment;
import com.albedor.scd.app.presentation.eventcenter.ScdEventCenterListActivity;
import com.albedor.scd.app.presentation.eventcenter.ScdEventDetailsActivity;
import com.albedor.scd.app.presentation.faq.view.ScdFaqDetailsActivity;
import com.albedor.scd.app.presentation.faq.view.ScdFaqListActivity;
import com.albedor.scd.app.presentation.help.ScdCustomerServiceActivity;
import com.albedor.scd.app.presentation.help.ScdHelpActivity;
import com.albedor.scd.app.presentation.statements.view.ScdPaymentInstructionsActivity;
import com.albedor.scd.app.presentation.statements.view.ScdStatementDetailsActivity;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.swisscard.prod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.next;
import static com.albedor.scd.StartWalker.open;
import static com.albedor.scd.StartWalker.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' jobs as a user reaches them: from the launcher through the login to the main screen, then
 * through its tabs, widgets and rows, against the MWS stand-in's customer. A tall screen lets every widget
 * of the dashboard lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class ScreensJobsTest {

    private MwsServer server;

    @Before
    public void servers() throws Exception {
        server = StageServer.get();
        // FileProvider keeps each authority's roots in a static cache; every Robolectric test has its own data dir.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The stand-in is shared by the JVM's tests: its login goes back to the plain one. */
    @After
    public void plainLogin() {
        server.getState().setLoginSteps("CREDENTIALS");
    }

    /** The dashboard shows the account and its balance; the balance opens the account with its cards, a card its details. */
    @Test
    public void dashboardShowsAccountAndBalanceAndOpensAccountAndCardDetails() throws Exception {
        Activity main = walk(new StartWalker(), "MainActivity");
        String shown = StartWalker.texts(main);
        assertTrue(shown, shown.contains("Main card account"));
        // Available: the stand-in's 1200.50 less the purchases it books on the account.
        assertTrue(shown, shown.matches("(?s).*1.?001[.,]55.*"));
        // Each balance row's dot keeps its own color.
        assertEquals(BrandingColors.accentColor(main), dotColor(main.findViewById(R.id.current)));
        assertEquals(BrandingColors.amountStyle(main), dotColor(main.findViewById(R.id.reserved)));
        assertEquals(BrandingColors.availableLabelColor(main), dotColor(main.findViewById(R.id.available)));

        Activity account = open(main, main.getString(R.string.scd_dashboard_balanceWidget_cardDetails_Button_text));
        assertTrue(account instanceof ScdIssuingAccountDetailActivity);
        Activity card = open(account, "Gold card");
        assertTrue(card instanceof ScdCardDetailsActivity);
        assertTrue(StartWalker.texts(card), StartWalker.texts(card).contains("4242"));
        // The card's expiry, 2029-12 at the bank, as the card shows it.
        assertTrue(StartWalker.texts(card), StartWalker.texts(card).contains("12/29"));
    }

    /** A statement of the widget opens its details, its PDF and its payment instructions. */
    @Test
    public void statementOpensDetailsPdfAndPaymentInstructions() throws Exception {
        Intent pdfReader = new Intent(Intent.ACTION_VIEW).setType("application/pdf");
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "reader";
        reader.activityInfo.name = "reader.Pdf";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pdfReader, reader);
        Activity main = walk(new StartWalker(), "MainActivity");
        // The statements of a first login come with the next sync: the user pulls the dashboard down.
        pullToRefresh(main);

        Activity details = open(main, "Statement 1");
        assertTrue(details instanceof ScdStatementDetailsActivity);
        AbstractDetailBinding2 binding = DataBindingUtil.findBinding(
                ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        // The PDF and payment-instruction rows show their labels inside them.
        assertNotNull(StartWalker.withText(binding.footerLayout, details.getString(R.string.scd_statementDetailsScreen_pdfAction_text)));
        assertNotNull(StartWalker.withText(binding.contentLayout,
                details.getString(R.string.scd_statementDetailsScreen_paymentDetailsAction_text)));
        binding.footerLayout.performClick();
        StartWalker.settle();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertNotNull(pdf);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());

        binding.contentLayout.performClick();
        assertTrue(next(details) instanceof ScdPaymentInstructionsActivity);
    }

    /** The dashboard's event center lists the declined authorisations; one opens its details. */
    @Test
    public void declinedAuthorisationsListAndDetails() throws Exception {
        Activity main = walk(new StartWalker(), "MainActivity");
        assertTrue(StartWalker.texts(main), StartWalker.texts(main).contains("Fuel station"));

        Activity list = open(main, main.getString(R.string.scd_dashboard_eventCenterWidget_showAllButton_text));
        assertTrue(list instanceof ScdEventCenterListActivity);
        Activity details = open(list, "Fuel station");
        assertTrue(details instanceof ScdEventDetailsActivity);
        assertTrue(StartWalker.texts(details), StartWalker.texts(details).contains("80"));
        // The travel account's card was declined as not yet valid: the details name the card's date.
        ((ViewPager) main.findViewById(R.id.accountSwitcher)).setCurrentItem(1);
        pullToRefresh(main);
        Activity notEffective = open(main, "Airline");
        assertTrue(StartWalker.texts(notEffective), StartWalker.texts(notEffective).contains("12/29"));
    }

    /** The declined authorisation's details, turned with the device, are made anew and show the event again. */
    @Test
    public void declinedAuthorisationDetailsSurviveRecreation() throws Exception {
        Activity main = walk(new StartWalker(), "MainActivity");
        Activity list = open(main, main.getString(R.string.scd_dashboard_eventCenterWidget_showAllButton_text));
        row(list, "Fuel station").performClick();
        StartWalker.settle();
        Intent opened = shadowOf(list).getNextStartedActivity();
        ActivityController<ScdEventDetailsActivity> details =
                Robolectric.buildActivity(ScdEventDetailsActivity.class, opened).setup();
        StartWalker.settle();
        details.recreate();
        StartWalker.settle();
        assertTrue(StartWalker.texts(details.get()), StartWalker.texts(details.get()).contains("80"));
    }

    /**
     * The service tab's case history widget shows the latest of the open cases (the app's case history asks for
     * the address changes); the case opens its details, the widget's button the list of all.
     */
    @Test
    public void caseHistoryWidgetListAndDetails() throws Exception {
        server.getState().openCase("ADDRESS_UPDATE", null);
        server.getState().openCase("ADDRESS_UPDATE", null);
        Activity main = walk(new StartWalker(), "MainActivity");
        tab(main, 1);
        ViewGroup cases = main.findViewById(R.id.scd_recyclerView_latestCaseHistoryWidgetLayout_caseHistoryList);
        assertNotNull(cases);
        assertEquals(1, cases.getChildCount());
        View row = cases.getChildAt(0);
        while (!row.hasOnClickListeners() && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performClick();
        assertTrue(next(main) instanceof ScdHistoryCaseDetailsActivity);

        main.findViewById(R.id.scd_button_latestCaseHistoryWidgetLayout_showMore).performClick();
        Activity list = next(main);
        assertTrue(list instanceof ScdCaseHistoryListActivity);
        assertTrue(StartWalker.texts(list), find(list.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getChildCount() >= 2);
    }

    /** The service tab opens customer service and help; help opens the FAQ and an answer. */
    @Test
    public void serviceTabOpensCustomerServiceHelpAndFaq() throws Exception {
        Activity main = walk(new StartWalker(), "MainActivity");
        tab(main, 1);
        Activity service = open(main, main.getString(R.string.scd_helpAndContactScreen_helpAndCustomerService_titleLabel_text));
        assertTrue(service instanceof ScdCustomerServiceActivity);
        // The card loss button shows the number it dials.
        String cardLoss = service.getString(R.string.scd_helpAndContactScreen_cardLoss_phoneNumber_value);
        row(service, cardLoss).performClick();
        assertEquals("tel:" + cardLoss, shadowOf(service).getNextStartedActivity().getDataString());
        Activity help = open(main, main.getString(R.string.scd_serviceScreen_AboutSection_help_titleLabel_text));
        assertTrue(help instanceof ScdHelpActivity);
        Activity faq = open(help, help.getString(R.string.scd_helpAndContactScreen_faq_titleLabel_text));
        assertTrue(faq instanceof ScdFaqListActivity);
        String question = faq.getResources().getStringArray(R.array.scd_faq_questions)[0];
        assertTrue(open(faq, question) instanceof ScdFaqDetailsActivity);
    }

    /** A login that asks for device binding sends the SMS; its link confirms the device and the login goes on. */
    @Test
    public void deviceBindingStepConfirmsTheDeviceByTheSmsLink() throws Exception {
        server.getState().setLoginSteps("CREDENTIALS", "CUSTOM");
        // The login's further step opens its screen only while the app is in front, as its process lifecycle tells.
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        StartWalker walker = new StartWalker();
        FragmentActivity auth = (FragmentActivity) walk(walker, "AuthNavigatorActivity");
        Fragment step = auth.getSupportFragmentManager().findFragmentByTag("AUTH_FRAGMENT");
        assertTrue(String.valueOf(step), step instanceof DeviceRegistrationRequestFragment);
        StartWalker.settle();
        String verificationId = server.getState().getLastOtp();
        assertNotNull(verificationId);

        // The user opens the SMS link and comes back to the app.
        auth.getIntent().setData(Uri.parse("scd://deviceBinding?verificationId=" + verificationId));
        step.onResume();
        StartWalker.settle();
        String success = auth.getString(R.string.scd_deviceRegistration_successScreen_title_text);
        assertTrue(StartWalker.texts(auth), StartWalker.texts(auth).contains(success));
        row(auth, auth.getString(R.string.scd_deviceRegistration_successScreen_buttonTitle_text)).performClick();
        Activity stepDone = Robolectric.buildActivity(Activity.class).create().get();
        stepDone.finish();
        walkOn(walker, stepDone, "MainActivity");
    }

    private static int dotColor(View row) {
        Drawable dot = ((TextView) row.findViewById(R.id.label)).getCompoundDrawablesRelative()[0];
        return ReflectionHelpers.<ColorStateList>getField(dot.getConstantState(), "mTint").getDefaultColor();
    }

    private static Activity walk(StartWalker walker, String until) throws Exception {
        // The device has a screen lock, as the app's launch check asks.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        Activity launcher = StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK);
        return walkOn(walker, launcher, until);
    }

    /**
     * Walks on to the given screen. The question after the login whether to log in by biometrics from now on
     * is answered "don't ask again" (the walker would accept it, and the biometric prompt never answers here).
     */
    private static Activity walkOn(StartWalker walker, Activity from, String until) throws Exception {
        Activity reached = walker.walk(from, until.equals("MainActivity") ? "ScdBiometryRequestActivity" : until, 300);
        if (reached.getClass().getSimpleName().equals("ScdBiometryRequestActivity")) {
            reached.findViewById(R.id.buttonDontAskAgain).performClick();
            // The walk goes on from the screens it holds, the biometry question handing its result back.
            Activity answered = Robolectric.buildActivity(Activity.class).create().get();
            answered.finish();
            reached = walker.walk(answered, until, 300);
        }
        assertTrue("reached " + walker.shown, reached.getClass().getName().endsWith("." + until));
        return reached;
    }

    /** The user pulls the dashboard down, as its refresh layout reports it. */
    private static void pullToRefresh(Activity main) throws InterruptedException {
        SwipeRefreshLayout dashboard = find(main.getWindow().getDecorView(), SwipeRefreshLayout.class);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(dashboard, "mListener")).onRefresh();
        for (int i = 0; i < 4; i++) {
            StartWalker.settle();
        }
    }

    private static void tab(Activity main, int index) throws InterruptedException {
        BottomNavigationView tabs = find(main.getWindow().getDecorView(), BottomNavigationView.class);
        tabs.setSelectedItemId(index);
        StartWalker.settle();
    }
}
