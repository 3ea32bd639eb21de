/*
 * Renders an account's balance into a container. The first render inflates the layout and shows
 * the configured button; every render clears the balance container and adds the view for the
 * balance type. The balance's visitor dispatch picks the view, which is bound with the account
 * currency and the matching style from BalanceConfig. The binding field is state shared between
 * these steps, so render must run before any visitor callback. BalanceConfig and ButtonConfig are
 * abstract values whose builders return BalanceConfigValue and ButtonValue.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.Balance;
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.UnknownBalance;
import com.albedor.tpmw.issuingaccount.app.binding.DefaultBalanceBinding;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.balance.BalanceRowStyle;
import com.albedor.tpmw.issuingaccount.app.balance.ChargeBalanceView.ChargeBalanceModel;
import com.albedor.tpmw.issuingaccount.app.balance.IssuingAccountRendererContract;
import com.albedor.tpmw.issuingaccount.app.balance.PrepaidBalanceView.PrepaidBalanceColors;

/*
  BalanceRenderer handles rendering of balances within a component.
*/
public class BalanceRenderer
  implements IssuingAccountRendererContract {

  /**
   * Null until the first render; later renders reuse it and ignore the context and container
   * passed in.
   */
  private DefaultBalanceBinding binding;
  private BalanceConfig config;

  public BalanceRenderer(BalanceConfig config) {
    this.config = config;
  }

  private void bindContent(Context context, ViewGroup container) {
    // attachToRoot is true, so the inflated layout is added to the container once and kept.
    binding = DefaultBalanceBinding.inflate(LayoutInflater.from(context), container, true);

    // optional button
    if (config.button().isPresent()) {
      binding.button.setVisibility(View.VISIBLE);
      binding.button.setText(config.button().get().title());
    }
  }

  private void onButtonClick(SyncRequest syncRequest, View view) {
    // Calls get() without a check; the listener that reaches here is only installed when a button
    // is configured.
    config.button().get().action().onClick(syncRequest);
  }


  private void renderBalance(SyncRequest data) {

    // Clears the previous balance view, so repeated renders show only the current one.
    binding.balanceContainer.removeAllViews();

    if (config.button().isPresent()) {
      // Replaced on each render, so a click hands the newest SyncRequest to the action, not the
      // one from the first render.
      binding.button.setOnClickListener(view -> onButtonClick(data, view));
    }

    // The balance's accept dispatches to the visit method for its type; the listener carries the
    // account currency into the view it builds.
    data.getAccount().getBalance().accept(new BalanceTypeListener(data.getAccount().getCurrency()));
  }

  @Override
  public void render(Context context, ViewGroup container, SyncRequest data) {
    if (binding == null) {
      bindContent(context, container);
    }

    renderBalance(data);
  }


  public interface ButtonClickAction {
    void onClick(SyncRequest syncRequest);
  }

  public abstract static class ButtonConfig {

    public static ButtonConfigBuilder builder() {
      return new ButtonValue.ButtonValueBuilder();
    }

    public abstract ButtonClickAction action();

    public abstract int title();

    public abstract static class ButtonConfigBuilder {

      public abstract ButtonConfigBuilder setAction(ButtonClickAction action);

      public abstract ButtonConfigBuilder setTitle(int title);

      public abstract ButtonConfig build();
    }
  }

  public abstract static class BalanceConfig {

    public static BalanceConfig.BalanceConfigBuilder builder() {
      return new BalanceConfigValue.BalanceConfigValueBuilder();
    }

    public abstract Optional<ButtonConfig> button();
    public abstract ChargeBalanceModel charge();
    public abstract BalanceRowStyle credit();
    public abstract PrepaidBalanceColors prepaid();

    public abstract static class BalanceConfigBuilder {
      public abstract BalanceConfig build();

      public abstract BalanceConfigBuilder setButton(ButtonConfig config);

      public abstract BalanceConfigBuilder setCharge(ChargeBalanceModel charge);

      public abstract BalanceConfigBuilder setCredit(BalanceRowStyle credit);

      public abstract BalanceConfigBuilder setPrepaid(PrepaidBalanceColors prepaid);
    }
  }


  /**
   * Inner class, so it can reach the renderer's binding and config; each render creates a new one
   * for that render's currency.
   */
  private class BalanceTypeListener
    implements Balance.BalanceVisitor {

    private final CurrencyCode currency;

    BalanceTypeListener(CurrencyCode currency) {
      this.currency = currency;
    }

    @Override
    public void visitPrepaidBalance(PrepaidBalance prepaidBalance) {
      PrepaidBalanceView prepaidBalanceView =
        new PrepaidBalanceView(binding.balanceContainer.getContext());

      prepaidBalanceView.bind(prepaidBalance, currency, config.prepaid());
      binding.balanceContainer.addView(prepaidBalanceView);

      if (config.button().isPresent()) {
        // The divider is only shown when a button sits with the balance; here only an unknown
        // balance hides it again.
        binding.divider.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void visitCreditBalance(CreditBalance creditBalance) {
      CreditBalanceView creditBalanceView =
        new CreditBalanceView(binding.balanceContainer.getContext());

      creditBalanceView.bind(creditBalance, currency, config.credit());
      binding.balanceContainer.addView(creditBalanceView);

      if (config.button().isPresent()) {
        binding.divider.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void visitUnknownBalance(UnknownBalance unknownBalance) {
      // No view is added for an unknown balance, so after the clear the container stays empty and
      // the divider is hidden.
      binding.divider.setVisibility(View.GONE);
    }

    @Override
    public void visitChargeBalance(ChargeBalance chargeBalance) {
      ChargeBalanceView chargeBalanceView =
        new ChargeBalanceView(binding.balanceContainer.getContext());

      chargeBalanceView.bind(chargeBalance, currency, config.charge());
      binding.balanceContainer.addView(chargeBalanceView);

      if (config.button().isPresent()) {
        binding.divider.setVisibility(View.VISIBLE);
      }
    }
  }

}
