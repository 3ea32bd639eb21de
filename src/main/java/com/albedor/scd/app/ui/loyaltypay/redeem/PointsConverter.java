package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.tpmw.core.ui.presenter.BasePresenter;

import java.math.BigDecimal;

/**
 * Provides functions to convert points to other currency representation.
 */
public abstract class PointsConverter extends BasePresenter {

  /**
   * Text form of a point count, for use in labels.
   */
  public abstract String toPointsText(long points);

  /**
   * Monetary value of the same count; the rate and currency are set by the implementation.
   */
  public abstract BigDecimal toAmount(long points);
}
