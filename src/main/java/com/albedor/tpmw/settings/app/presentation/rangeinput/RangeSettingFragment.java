/*
 * Shows one range setting as a list item and lets the user change it in a separate range input
 * activity. onAttach reads the config back from the fragment arguments and fetches the error
 * handler and the currency formatter. createPresenter needs that config to build the presenter; it
 * then attaches an inner listener and starts a load. The listener turns presenter callbacks into
 * item view states and opens the input activity on clicks. The entered value returns through
 * onActivityResult and is saved through the presenter.
 */
package com.albedor.tpmw.settings.app.presentation.rangeinput;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.input.range.TpmwRangeInputActivity;
import com.albedor.tpmw.core.app.presentation.input.range.TpmwRangeInputConfig;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.util.NumberFormatUtils;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.RangeSetting;
import com.albedor.tpmw.settings.app.presentation.factory2.RangeSettingPresenterFactory;
import com.albedor.tpmw.settings.app.presentation.presenter.RangeSettingPresenter;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;
import com.albedor.tpmw.settings.app.presentation.setting.SettingView;
import com.albedor.tpmw.settings.app.presentation.fragment.AbstractSettingFragment;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The range setting fragment is a complete handling of a range setting. It can show the current
 * value and make user interactions to the {@link RangeSettingPresenter}
 */
public class RangeSettingFragment
    extends AbstractSettingFragment<BigDecimal, RangeSetting> {

  /**
   * Named after the runtime class, so subclasses log under their own name.
   */
  private final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * These three fields are null until onAttach assigns them.
   */
  private ErrorHandler errorHandler;
  private CurrencyFormatter formatter;
  private TpmwRangeSettingConfig rangeConfig;

  /**
   * Creates a factory method to create a new instance of this fragment.
   *
   * @param config The configuration for this fragment showing range stuff
   * @return The factory we can use to create a fragment with {@link SettingItem}.
   */
  public static SettingItem.FragmentFactory newFactory(final TpmwRangeSettingConfig config) {
    // Each call of the returned factory creates a new fragment, so the factory can be reused.
    return (context, item) -> {
      final RangeSettingFragment fragment = new RangeSettingFragment();
      final Bundle args = new Bundle();
      // The config goes into the arguments Bundle under "config", which Android keeps when it
      // recreates the fragment; getRangeConfig reads it back with the same key.
      args.putParcelable("config", config);
      fragment.setArguments(args);
      fragment.setViewModel(item);
      return fragment;
    };
  }

  private TpmwRangeSettingConfig getRangeConfig() {
    // Guava's checkNotNull throws NullPointerException, so a fragment built without newFactory
    // fails here during onAttach.
    final Bundle args = Preconditions.checkNotNull(getArguments(), "arguments");
    final TpmwRangeSettingConfig config = args
        .getParcelable("config");
    Preconditions.checkNotNull(config, "config");
    return config;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // The base handling runs first; results for other request codes are ignored.
    super.onActivityResult(requestCode, resultCode, data);

    // request code used when opening the range input
    if (requestCode != 10222) {
      return;
    }

    // 501: value entered, 502: input cancelled
    if (resultCode == 501) {
      // BigDecimal.valueOf goes through the double's shortest string, so an entered 0.1 is stored
      // as 0.1 and not as its long binary expansion.
      final double doubleValue = TpmwRangeInputActivity.getRangeInputValue(data).doubleValue();
      final BigDecimal newValue = BigDecimal.valueOf(doubleValue);
      // Saving runs asynchronously; result codes other than 501 and 502 are ignored without
      // logging.
      getPresenter().saveSetting(newValue);

    } else if (resultCode == 502) {
      logger.debug("Range input value not changed.");
    }
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    errorHandler = ErrorHandler.create(context);
    formatter = RangeSettingPresenterFactory.getRepository();
    rangeConfig = getRangeConfig();
  }

  @Override
  protected RangeSettingPresenter createPresenter() {
    // Relies on rangeConfig, which onAttach has already set.
    final RangeSettingPresenter presenter =
        RangeSettingPresenterFactory.createPresenter(rangeConfig);
    // The listener is attached before reload so that the load result has a view to reach.
    presenter.attach(new RangeSettingListener());
    presenter.reload();
    return presenter;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private class RangeSettingListener
      implements SettingView<BigDecimal, RangeSetting> {

    private void onEditClicked(final RangeSetting setting, final View view) {
      openRangeInput(setting);
    }

    private void onRetryClicked(final RangeSetting setting, final View view) {
      openRangeInput(setting);
    }

    /**
     * This is the only click handler that does not open the range input.
     */
    private void onDisableClicked(final View view) {
      getPresenter().disable();
    }

    private void onSaveClicked(final RangeSetting setting, final View view) {
      openRangeInput(setting);
    }

    private void onChangeClicked(final RangeSetting setting, final View view) {
      openRangeInput(setting);
    }

    /**
     * Uses three cases: with a currency code the value is formatted as a currency amount, without
     * one as a plain number, and without a value the description is cleared.
     */
    private void showValue(final RangeSetting setting) {
      if (setting.value().isPresent()) {
        final BigDecimal value = setting.value().get();

        if (setting.currencyCode().isPresent()) {
          final CurrencyAmount amount =
              CurrencyAmount.newBuilder()
                  .setAmount(value)
                  .setCurrencyCode(setting.currencyCode().get())
                  .build();

          getItemView().setDescription(formatter.format(amount));

        } else {
          getItemView().setDescription(NumberFormatUtils.format(value));
        }

      } else {
        getItemView().clearDescription();
      }
    }

    /**
     * Re-enabling is needed because onEmpty and onNotEditable disable the item.
     */
    private void showSavedValue(final RangeSetting setting) {
      getItemView().reset();
      getItemView().setItemEnabled(true);
      showValue(setting);
    }

    /**
     * The title comes from the item view, the bounds, step, initial value and currency code from
     * the setting, and the labels from the config. The request code must match the check in
     * onActivityResult.
     */
    private void openRangeInput(final RangeSetting setting) {
      final TpmwRangeInputConfig config = RangeInputConfigMapper.buildRangeInputConfig(
          getItemView().getTitleResId(), setting, rangeConfig);

      startActivityForResult(
          TpmwRangeInputActivity.createIntent(requireContext(), config),
          10222);
    }

    /**
     * Also used for load failures, so any unusable setting shows the same disabled item.
     */
    @Override
    public void onEmpty() {
      getItemView().reset();
      getItemView().setItemEnabled(false);
    }

    @Override
    public void onPending(final RangeSetting setting) {
      getItemView().showLoading();
      showValue(setting);
    }

    /**
     * canBeDisabled is the presenter's allowMissing flag. When true, the switch is shown on,
     * tapping it disables the setting and the action opens the input; otherwise a tap anywhere on
     * the row opens the input.
     */
    @Override
    public void onLoaded(final RangeSetting setting, boolean canBeDisabled) {
      showSavedValue(setting);
      if (canBeDisabled) {
        getItemView().showSwitch(true, view -> onDisableClicked(view));
        getItemView().setActionClickListener(view -> onSaveClicked(setting, view));
        getItemView().showArrowIcon();
      } else {
        getItemView().setRootClickListener(view -> onChangeClicked(setting, view));
      }
    }

    /**
     * The switch is shown off, and tapping it or the action opens the input to enter a value.
     */
    @Override
    public void onDisabledUpToDate(final RangeSetting setting) {
      showSavedValue(setting);
      getItemView().showSwitch(false, view -> onEditClicked(setting, view));
      getItemView().setActionClickListener(view -> onRetryClicked(setting, view));
      getItemView().showArrowIcon();
    }

    @Override
    public void onNotEditable(final RangeSetting setting) {
      getItemView().reset();
      showValue(setting);
      getItemView().setItemEnabled(false);
    }

    @Override
    public void onLoadFailed(final CoreException exception) {
      // A load failure is logged only at debug level and shown as an empty item, not passed to the
      // error handler.
      logger.debug(
          "Ignore loading error in range setting and disable it.",
          exception);
      onEmpty();
    }

    @Override
    public void onError(final CoreException e) {
      // Receives save and disable failures from the presenter.
      errorHandler.handle(e);
    }

  }

}
