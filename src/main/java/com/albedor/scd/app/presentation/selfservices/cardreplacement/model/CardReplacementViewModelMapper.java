package com.albedor.scd.app.presentation.selfservices.cardreplacement.model;

import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementResponseBody;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter;

import java.math.BigDecimal;

/**
 * Mapper class that converts the replacement service response object into a presentation layer
 * view model.
 * Default implementation uses input currency formatter to format currency amount.
 */
public class CardReplacementViewModelMapper {

  private final CurrencyFormatter currencyFormatter;

  /**
   * creates new instance with the given dependency
   *
   * @param currencyFormatter currency formatter.
   */
  public CardReplacementViewModelMapper(CurrencyFormatter currencyFormatter) {
    this.currencyFormatter = currencyFormatter;
  }

  /**
   * converts service response to view model.
   *
   * @param input response data.
   * @return view model.
   */
  public CardReplacementViewModel toViewModel(final Response$CardReplacementResponseBody input) {

    // serviceFee.amount must be a decimal string. BigDecimal throws on null or on text that is not
    // a number.
    BigDecimal amount = new BigDecimal(input.serviceFee.amount);

    // compareTo ignores scale, so "0.00" counts as free just like "0", and negative fees are free
    // as well. "9.90" is not free.
    boolean free = amount.compareTo(BigDecimal.ZERO) <= 0;

    // personInfo and mailingInfo are passed through unchanged, so a null in the response makes the
    // builder throw.
    return CardReplacementViewModel
        .builder()
        .deliveryFree(free)
        .currencyAmount(currencyFormatter.format(CurrencyAmount
            .builder()
            .currencyCode(CurrencyCode.of(input.serviceFee.currency))
            .amount(amount)
            .build()))
        .personInfo(input.personInfo)
        .mailingInfo(input.mailingInfo)
        .build();
  }
}
