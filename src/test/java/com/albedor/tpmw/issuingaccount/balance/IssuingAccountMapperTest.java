/*
 * Checks that the issuing-accounts response fetched through the MWS SDK becomes IssuingAccount
 * objects, and that rendering the first one shows its available balance. MwsStage starts the local
 * server and logs in. The request's response body is wrapped, mapped and turned into domain
 * accounts. AccountSelector then converts the first account into the model that
 * IssuingAccountRenderer draws into a plain FrameLayout.
 */
package com.albedor.tpmw.issuingaccount.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.balance.IssuingAccountRenderer;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.AccountSelector;
import com.albedor.tpmw.mws.MwsStage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An issuing account from the MWS replacement is mapped with its balance and the dashboard's
 * balance renderer shows its available amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IssuingAccountMapperTest {

    @Test
    public void showsTheAvailableBalanceOfAnAccount() throws Exception {
        // Try-with-resources closes the stage, and with it the server, even when an assertion
        // throws.
        try (MwsStage stage = MwsStage.start()) {
            CoreUiTestSetup.start(null);
            // The request runs against the server the stage started, over the session MwsStage
            // opened by answering the credentials step.
            List<IssuingAccount> accounts = IssuingAccountMapper.toIssuingAccounts(IssuingAccountMapper.mapAccounts(
                    IssuingAccountsRequestWrapper.of(stage.sdk.getSdk().getIssuingAccountsRequest.get()).getResponseBody()));
            // Fails with an index error if the server returns no accounts; the seeded first
            // account is expected to be account-1.
            IssuingAccount account = accounts.get(0);
            assertEquals("account-1", account.getId().getValue());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            // All three colours are set to build the config, but the test checks only the rendered
            // text, not its colour.
            new IssuingAccountRenderer(BalanceColorConfig.builder()
                    .setPositiveColor(Color.BLACK)
                    .setNegativeColor(Color.RED)
                    .setZeroColor(Color.GRAY)
                    .build())
                    .render(activity, container, AccountSelector.create(activity).convert(account));

            // The replacement's 1200.50, less the seeded transactions of the account's cards.
            TextView available = container.findViewById(R.id.availableBalanceAmount);
            // A contains check leaves room for whatever surrounds the formatted amount, and the
            // message argument shows the actual text on failure; the expected grouping comma makes
            // the result depend on how the amount is formatted.
            assertTrue(available.getText().toString(), available.getText().toString().contains("1,001.55"));
        }
    }
}
