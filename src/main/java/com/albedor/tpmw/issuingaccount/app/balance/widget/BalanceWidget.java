/*
 * Dashboard card that shows an account's balance by handing each SyncRequest it receives to a
 * replaceable renderer. The constructors chain down to the three-argument one, which installs an
 * IssuingAccountRenderer as the default; setCustomizer can swap it later. The skip and refresh
 * callbacks make the same render call, so a forced refresh differs here only in its log message.
 */
package com.albedor.tpmw.issuingaccount.app.balance.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.dashboard.widget.ThemedCardView;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.balance.IssuingAccountRenderer;
import com.albedor.tpmw.issuingaccount.app.balance.IssuingAccountRendererContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget implementation for showing a balance.
 */
public class BalanceWidget extends ThemedCardView implements DashboardConfig.ItemView<SyncRequest> {

  /**
   * Named after the runtime class, so a subclass logs under its own name.
   */
  private final Logger logger = LoggerFactory.getLogger(getClass());
  /**
   * Set in the constructor, so it is non-null on every callback unless setCustomizer is given
   * null.
   */
  private IssuingAccountRendererContract customizer;

  public BalanceWidget(@NonNull Context context) {
    this(context, null);
  }

  @Override
  public void onItemSkip(@NonNull SyncRequest item, int itemIndex) {
    logger.debug("Updating balance widget with account: '{}'", item);
    // Passes this card as the view to render into, together with the card's own context.
    customizer.render(getContext(), this, item);
  }

  @Override
  public void onItemRefresh(@NonNull SyncRequest item, int itemIndex) {
    logger.debug("Updating balance widget and doing a force refresh for account: '{}'", item);
    customizer.render(getContext(), this, item);
  }

  /**
   * Replaces the renderer used to display the balance of an account.
   *
   * @param customizer the renderer with which to display balance values.
   */
  public void setCustomizer(IssuingAccountRendererContract customizer) {
    this.customizer = customizer;
  }

  public BalanceWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BalanceWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The default renderer is built from the same context the card was created with.
    customizer = new IssuingAccountRenderer(context);
  }
}
