/*
 * Renders the balance of the account in a SyncRequest into a container. render() stores the
 * context, container and request in fields, inflates a DefaultBalanceBinding on the first call
 * only, hides all content, and then lets the balance dispatch to ResultListener. Prepaid, credit
 * and charge balances each build their own view with a color model, swap it into balanceContainer
 * and make the container visible; an unknown balance leaves the container hidden. The protected
 * helpers read the fields that render() sets, so they only work after render() has run.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.Balance;
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.UnknownBalance;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;
import com.albedor.tpmw.issuingaccount.app.binding.DefaultBalanceBinding;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

public class IssuingAccountRenderer implements IssuingAccountRendererContract {

    /**
     * Used for both amount colors of prepaid and charge balances; credit balances use branding
     * colors instead.
     */
    private BalanceColorConfig colorConfig;
    /**
     * Null until the first render(), then reused by every later call.
     */
    private DefaultBalanceBinding binding;

    private ViewGroup container;
    private SyncRequest request;
    private Context context;

    /**
     * Passes the same onSurface color for negative, positive and zero values, so amounts are drawn
     * in one color whatever their value.
     */
    public IssuingAccountRenderer(
            final Context context) {
        this(BalanceColorConfig.builder()
                .setNegativeColor(BrandingColors.onSurface(context))
                .setPositiveColor(BrandingColors.onSurface(context))
                .setZeroColor(BrandingColors.onSurface(context))
                .build());
    }

    public IssuingAccountRenderer(final BalanceColorConfig config) {
        colorConfig = config;
    }

    /**
     * Overwrites the three fields on each call before initialize() reads them, so every render
     * uses the latest context, container and request.
     */
    @Override
    public final void render(final Context renderContext, final ViewGroup contentContainer,
                             final SyncRequest syncRequest) {
        this.context = renderContext;
        this.container = contentContainer;
        this.request = syncRequest;

        initialize();
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * Needs a prior render(); before that, request is null and this call throws a
     * NullPointerException.
     */
    protected final CurrencyCode getCurrencyCode() {
        return this.request.getAccount().getCurrency();
    }

    private void initialize() {
        // Inflated with attachToRoot true into the container of the first call; later calls reuse
        // this binding even if they pass a different container.
        if (binding == null) {
            binding = DefaultBalanceBinding.inflate(LayoutInflater.from(context), container, true);
        }

        // Hides the container before dispatching, so the view of a previous balance does not stay
        // visible when the new balance is unknown.
        hideContent();
        // The balance's accept selects the matching visit method of ResultListener, which forwards
        // to the show method for that balance type.
        this.request.getAccount().getBalance().accept(new ResultListener());
    }

    /**
     * Makes the whole container GONE and also empties balanceContainer and hides the button and
     * divider, leaving no stale content for a later show.
     */
    protected final void hideContent() {
        this.container.setVisibility(View.GONE);

        clearContent();
        resetPlaceholder();
    }

    protected final void clearContent() {
        this.binding.balanceContainer.removeAllViews();
        this.binding.balanceContainer.setVisibility(View.GONE);
    }

    protected final void resetPlaceholder() {
        this.binding.button.setVisibility(View.GONE);
        this.binding.button.setText("");
        this.binding.button.setOnClickListener(null);
        this.binding.divider.setVisibility(View.GONE);
    }

    /**
     * Removes all views before adding, so balanceContainer holds exactly one balance view at a
     * time.
     */
    protected final void showView(final View itemContent) {
        this.container.setVisibility(View.VISIBLE);

        this.binding.balanceContainer.removeAllViews();
        this.binding.balanceContainer.addView(itemContent);
        this.binding.balanceContainer.setVisibility(View.VISIBLE);
    }

    protected void showAccountsList(final ChargeBalance balance) {
        final ChargeBalanceView.ChargeBalanceModel model = ChargeBalanceView.ChargeBalanceModel.builder()
                .setCurrentBalanceColor(colorConfig)
                .setReservedAmountColor(colorConfig)
                .build();

        final ChargeBalanceView chargeBalanceView = new ChargeBalanceView(getContext());
        chargeBalanceView.bindBalances(balance, getCurrencyCode(), model);

        showView(chargeBalanceView);
        // Called after showView so the button and divider stay hidden and the button keeps no
        // click listener.
        resetPlaceholder();
    }

    protected void showChart(final CreditBalance creditBalance) {
        // Maps the branding colors to roles: negative for the current amount, positive for
        // available, secondary for reserved, primary for current.
        final CreditBalanceView.CreditBalanceColors colorScheme = CreditBalanceView.CreditBalanceColors.builder()
                .setCurrentAmountColor(BrandingColors.negative(getContext()))
                .setAvailableColor(BrandingColors.positive(getContext()))
                .setReservedColor(BrandingColors.secondary(getContext()))
                .setCurrentColor(BrandingColors.primary(getContext()))
                .build();

        final CreditBalanceView creditBalanceView = new CreditBalanceView(getContext());
        creditBalanceView.bindBalances(creditBalance, getCurrencyCode(), colorScheme);

        showView(creditBalanceView);
        resetPlaceholder();
    }

    /**
     * The unknown balance is not read; hiding leaves the container GONE and balanceContainer
     * empty.
     */
    protected void showEmpty(final UnknownBalance emptyBalance) {
        hideContent();
    }

    protected void showSummary(final PrepaidBalance prepaidBalance) {
        final PrepaidBalanceView.PrepaidBalanceColors colors
                = PrepaidBalanceView.PrepaidBalanceColors.builder()
                .setAvailableColor(colorConfig)
                .setReservedColor(colorConfig)
                .build();

        final PrepaidBalanceView balanceView = new PrepaidBalanceView(getContext());
        balanceView.bindBalances(prepaidBalance, getCurrencyCode(), colors);

        showView(balanceView);
        resetPlaceholder();
    }

    /**
     * As an inner (non-static) class it calls the renderer's protected show methods, so a subclass
     * that overrides one of them changes what is shown for that balance type.
     */
    private class ResultListener implements Balance.BalanceVisitor {

        @Override
        public void visitPrepaidBalance(PrepaidBalance prepaidBalance) {
            showSummary(prepaidBalance);
        }

        @Override
        public void visitCreditBalance(CreditBalance creditBalance) {
            showChart(creditBalance);
        }

        @Override
        public void visitUnknownBalance(UnknownBalance emptyBalance) {
            showEmpty(emptyBalance);
        }

        @Override
        public void visitChargeBalance(ChargeBalance chargeBalance) {
            showAccountsList(chargeBalance);
        }
    }
}
