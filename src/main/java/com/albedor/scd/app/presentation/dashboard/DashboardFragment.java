/*
 * Builds the card dashboard on top of OverviewFragment. getDashboardConfig lists the widgets from
 * top to bottom, and the factories it registers create the balance card, transaction list, account
 * list and statement widgets. When the view is created, a DashboardPresenter from DashboardFactory
 * is attached and reports back through DashboardView: errors go to an ErrorHandler and hide the
 * account list, and content reloads that list. The account list widget is kept in a field by its
 * factory so these callbacks can reach it. The presenter is detached and dropped together with the
 * view or the fragment, whichever ends first.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.widget.WidgetHost;
import com.albedor.scd.app.presentation.dashboard.balance.BalanceRenderer;
import com.albedor.scd.app.presentation.dashboard.factory.DashboardFactory;
import com.albedor.scd.app.presentation.eventcenter.widget.EventCenterWidgetFragment;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.presentation.widget.StatementWidgetConfig;
import com.albedor.tpmw.issuingaccount.app.balance.BalanceRowStyle;
import com.albedor.tpmw.issuingaccount.app.balance.ChargeBalanceView;
import com.albedor.tpmw.issuingaccount.app.balance.PrepaidBalanceView;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;
import com.albedor.tpmw.issuingaccount.app.balance.widget.BalanceWidget;
import com.albedor.tpmw.issuingaccount.app.header.pager.HeaderPagerWidget;
import com.albedor.tpmw.issuingaccount.app.overview.OverviewFragment;
import com.albedor.tpmw.issuingaccount.app.transaction.widget.TransactionWidget;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.transaction.app.presentation.list.view.TpmwTransactionListWidgetConfig;
import com.swisscard.prod.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardFragment extends OverviewFragment implements DashboardView {

    /**
     * Created in onViewCreated and cleared in onDestroyView or onDestroy, so it is null outside
     * that span.
     */
    private DashboardPresenter presenter;
    /**
     * Set only by createAccountsWidget, so showError and showContent rely on that factory having
     * run before the presenter reports.
     */
    private WidgetHost listWidget;
    /**
     * Created in onCreateView from the fragment's context.
     */
    private ErrorHandler errorHandler;

    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * The same AccountCardWidgetFragment instance is both the dashboard item and the WidgetHost
     * that showError hides and showContent reloads. Each call replaces the remembered instance
     * with the new one.
     */
    private DashboardConfig.ItemView createAccountsWidget(Context c, ViewGroup container) {
        AccountCardWidgetFragment widget = new AccountCardWidgetFragment();
        this.listWidget = widget;
        return widget;
    }

    /**
     * One colour config is shared by all balance kinds: negative amounts get the negative branding
     * colour, while positive and zero amounts both get the neutral one. The charge, prepaid and
     * credit styles are then combined with a card-details button into a single BalanceRenderer.
     */
    private BalanceRenderer buildCustomizer(Context c) {
        BalanceColorConfig commonConfig =
                BalanceColorConfig.builder()
                        .setNegativeColor(BrandingColors.negativeColor(c))
                        .setPositiveColor(BrandingColors.neutralColor(c))
                        .setZeroColor(BrandingColors.neutralColor(c))
                        .build();

        ChargeBalanceView.ChargeBalanceModel chargeCustomizer =
                ChargeBalanceView.ChargeBalanceModel.builder()
                        .setCurrentBalanceColor(commonConfig)
                        .setReservedAmountColor(commonConfig)
                        .build();

        PrepaidBalanceView.PrepaidBalanceColors prepaidCustomizer =
                PrepaidBalanceView.PrepaidBalanceColors.builder()
                        .setAvailableColor(commonConfig)
                        .setReservedColor(commonConfig)
                        .build();

        BalanceRowStyle creditCustomizer =
                BalanceRowStyle.builder()
                        .setAvailableColors(commonConfig)
                        .setReservedColors(commonConfig)
                        .setCurrentLabelRes(BrandingColors.currentLabelColor(c))
                        .setCurrentColors(commonConfig)
                        .setReservedLabelRes(BrandingColors.accentColor(c))
                        .setAmountStyleRes(BrandingColors.amountStyle(c))
                        .setAvailableLabelRes(BrandingColors.availableLabelColor(c))
                        .build();

        // The action receives the SyncRequest of the account shown on the card and opens its
        // detail screen, using the context captured when the renderer was built.
        BalanceRenderer.ButtonConfig buttonConfig =
                BalanceRenderer.ButtonConfig.builder()
                        .setAction(issuingAccount -> openIssuingAccountDetail(c, issuingAccount))
                        .setTitle(R.string.scd_dashboard_balanceWidget_cardDetails_Button_text)
                        .build();

        BalanceRenderer.BalanceConfig customizer =
                BalanceRenderer.BalanceConfig.builder()
                        .setCharge(chargeCustomizer)
                        .setPrepaid(prepaidCustomizer)
                        .setCredit(creditCustomizer)
                        .setButton(buttonConfig)
                        .build();

        return new BalanceRenderer(customizer);
    }

    private DashboardConfig.ItemView createDetailsWidget(Context context, ViewGroup container) {
        // BrandedCardView is used as the BalanceWidget. Each call builds a fresh renderer, so
        // colours and styles are resolved from the context passed in.
        BalanceWidget cardView = new BrandedCardView(context);
        cardView.setCustomizer(buildCustomizer(context));
        return cardView;
    }

    /**
     * The detail activity needs both the issuing account id and the integratorIssuingAccountId
     * entry from the account's additional info. If the entry is absent, nothing opens and only a
     * debug line is logged, so the button does nothing visible.
     */
    private void openIssuingAccountDetail(Context context, SyncRequest issuingAccount) {
        Optional<StringItem> integratorId =
                issuingAccount
                        .getIssuingAccount()
                        .getAdditionalInfo()
                        .getOptional("integratorIssuingAccountId");

        if (integratorId.isPresent()) {
            Intent intent =
                    ScdIssuingAccountDetailActivity.createIntent(
                            context, issuingAccount.getIssuingAccountId(), integratorId.get().getValue());
            context.startActivity(intent);
        } else {
            log.debug("Expected integratorIssuingAccountId, but it was missing.");
        }
    }

    @Override
    protected DashboardConfig<SelectedAccount, SyncRequest> getDashboardConfig() {
        // Items are added in this order, each followed by a 16dp spacer: header pager,
        // blocked-card item, balance card, the optional event center, transactions, accounts and
        // statements.
        DashboardConfig.Builder dashboardBuilder =
                DashboardConfig.<SelectedAccount, SyncRequest>builder()
                        .setHeader((ctx, parent) -> new HeaderPagerWidget(ctx))
                        .addSpacer(R.dimen.tpmw_spacing_16)
                        .addItem((ctx, parent) -> new BlockedCardAccountFragment())
                        .addSpacer(R.dimen.tpmw_spacing_16)
                        .addItem(this::createDetailsWidget)
                        .addSpacer(R.dimen.tpmw_spacing_16);


        // The event center widget and its spacer are added only when isDeclinedAuthEnabled is on.
        // With the flag off, the transaction widget follows the balance card after a single
        // spacer.
        if (ServiceLocator.getFeatureFlags().isDeclinedAuthEnabled()) {
            dashboardBuilder
                    .addItem((ctx, parent) -> EventCenterWidgetFragment.newInstance())
                    .addSpacer(R.dimen.tpmw_spacing_16);
        }

        dashboardBuilder
                .addItem(
                        (ctx, parent) -> {
                            TransactionWidget widget = new TransactionWidget();
                            // Each factory call builds a new widget that shows three transactions
                            // under a title taken from the item context's string resources.
                            widget.setConfig(
                                    TpmwTransactionListWidgetConfig.builder()
                                            .setDisplayedTransactions(3)
                                            .setTitle(
                                                    ctx.getString(R.string.transaction_widget_title))
                                            .build());
                            return widget;
                        })
                .addSpacer(R.dimen.tpmw_spacing_16)
                .addItem(this::createAccountsWidget)
                .addSpacer(R.dimen.tpmw_spacing_16)
                .addItem(
                        (c, parent) -> {
                            StatementsWidgetFragment statementsWidget =
                                    new StatementsWidgetFragment();
                            // Shows two statements, titled from the item context's string
                            // resources.
                            statementsWidget.setWidgetConfig(
                                    StatementWidgetConfig.builder()
                                            .setDisplayedStatements(2)
                                            .setTitle(
                                                    c.getString(R.string.statement_widget_title))
                                            .build());
                            return statementsWidget;
                        })
                .addSpacer(R.dimen.tpmw_spacing_16);

        return dashboardBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created here because onCreateView runs before onViewCreated attaches the presenter, so
        // the handler exists before any presenter callback can reach showError.
        errorHandler = ErrorHandler.create(requireContext());
        return view;
    }

    @Override
    public void onDestroy() {
        // onDestroyView normally clears the presenter first. This covers a fragment destroyed
        // while a presenter is still set, and the null check keeps detach from running twice.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The presenter belongs to the current view, so it is detached together with it.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void showError(CoreException exception) {
        // The error is reported first and the accounts list is hidden afterwards, so a failure
        // leaves no stale list on screen.
        errorHandler.handle(exception);
        listWidget.hide();
    }

    @Override
    public void showContent() {
        // Reloads the accounts list widget once the presenter reports that its work is done.
        listWidget.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is created for every view, matching the detach in onDestroyView, and
        // attach hands it this fragment as its DashboardView.
        presenter = DashboardFactory.companion.createPresenter();
        presenter.attach(this);
    }
}
