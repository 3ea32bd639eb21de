package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

import java.math.BigDecimal;

/**
 * Provides functions to convert points to other currency representation.
 */
public abstract class PointsConverter extends BasePresenter {

  /**
   * Formatted monetary value of a point count, with its currency, for use in labels.
   */
  public abstract String toDisplayAmount(long points);

  /**
   * Monetary value of the same count; the rate and currency are set by the implementation.
   */
  public abstract BigDecimal toAmount(long points);
}
