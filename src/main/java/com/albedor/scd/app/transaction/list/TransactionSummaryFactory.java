/*
 * Builds the header item for one month group: the formatted month date and, when possible, a
 * signed total of the group's pending and posted transactions in a matching color. Every check and
 * sum ignores items in any other status. A total appears only if at least one active item exists
 * and all active items share its currency; otherwise the header carries the date alone.
 */
package com.albedor.scd.app.transaction.list;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.viewmodel.CurrencyAmountViewModelFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Class responsible for creating header item with total sum for one month group.
 */
public class TransactionSummaryFactory {

  private final DateAndTimeFormatter dateFormatter;
  private final CurrencyAmountViewModelFactory amountFormatter;

  public TransactionSummaryFactory(
      DateAndTimeFormatter dateFormatter,
      CurrencyAmountViewModelFactory amountFormatter) {
    this.dateFormatter = dateFormatter;
    this.amountFormatter = amountFormatter;
  }

  /**
   * Returns the first PENDING or POSTED item in list order. Its currency becomes the reference for
   * allSameCurrency.
   */
  private Optional<TransactionItem> findActiveTransaction(List<TransactionItem> group) {
    for (TransactionItem transactionItem : group) {
      Transaction2.TransactionStatus status = transactionItem
          .transactionViewModel().getTransaction().getStatus();
      if (Transaction2.TransactionStatus.PENDING.equals(status)
          || Transaction2.TransactionStatus.POSTED.equals(status)) {
        return Optional.of(transactionItem);
      }
    }
    return Optional.absent();
  }

  /**
   * Zero counts as DEBIT, so a zero balance is shown with the debit color.
   */
  private Transaction2.TransactionType debitOrCredit(CurrencyAmount summ) {
    if (summ.getValue().compareTo(BigDecimal.ZERO) >= 0) {
      return Transaction2.TransactionType.DEBIT;
    } else {
      return Transaction2.TransactionType.CREDIT;
    }
  }

  /**
   * Only active items are compared, so a differing currency on a non-active item does not block
   * the total.
   */
  private boolean allSameCurrency(CurrencyCode currencyCode, List<TransactionItem> group) {
    for (TransactionItem transactionItem : group) {
      Transaction2.TransactionStatus status = transactionItem
          .transactionViewModel().getTransaction().getStatus();
      CurrencyCode code = transactionItem
          .transactionViewModel().getTransaction().getAmount().getCurrencyCode();
      if (Transaction2.TransactionStatus.PENDING.equals(status)
          || Transaction2.TransactionStatus.POSTED.equals(status)) {
        if (!currencyCode.equals(code)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Active debits of 30 and 20 and a credit of 15 give 50 - 15 = 35, typed DEBIT. Debits of 10 and
   * a credit of 25 give -15, typed CREDIT. The amount keeps this signed value, and both the color
   * and the view model follow that type.
   */
  private SectionItem buildSummary(Date date, List<TransactionItem> group, CurrencyCode currencyCode) {
    BigDecimal summ = sumAmounts(group, Transaction2.TransactionType.DEBIT)
        .subtract(sumAmounts(group, Transaction2.TransactionType.CREDIT));

    CurrencyAmount amount = CurrencyAmount.builder().setValue(summ).setCurrencyCode(currencyCode).build();
    Transaction2.TransactionType operationType = debitOrCredit(amount);
    int color = amountFormatter.getAmountColor(operationType);
    String formattedDate = dateFormatter.format(date.getTime());

    CurrencyAmountViewModel amountViewModel = amountFormatter.create(amount, operationType);
    return SectionItem.builder().setFormattedDate(formattedDate)
        .setFormattedSum(Optional.of(amountViewModel)).setTextColor(Optional.of(color)).build();
  }

  private SectionItem buildEmptySummary(Date date) {
    String formattedDate = dateFormatter.format(date.getTime());
    return SectionItem.builder().setFormattedDate(formattedDate).build();
  }

  /**
   * Adds absolute values, so a stored sign never changes a debit or credit contribution. Items of
   * other transaction types add nothing.
   */
  private BigDecimal sumAmounts(List<TransactionItem> group, Transaction2.TransactionType type) {
    BigDecimal res = new BigDecimal("0");
    for (TransactionItem transactionItem : group) {
      Transaction2.TransactionStatus status = transactionItem
          .transactionViewModel().getTransaction().getStatus();
      if (Transaction2.TransactionStatus.PENDING.equals(status)
          || Transaction2.TransactionStatus.POSTED.equals(status)) {
        if (type.equals(transactionItem.transactionViewModel().getTransaction().getType())) {
          res = res.add(transactionItem.transactionViewModel().getTransaction().getAmount().getValue().abs());
        }
      }
    }
    return res;
  }

  /**
   * TransactionGroupBuilder.build calls this with the month key's date. A null or empty group, a
   * group without active items, or mixed currencies each yield a date-only header.
   */
  SectionItem createSummary(Date date, List<TransactionItem> group) {
    if (group == null || group.isEmpty()) {
      return buildEmptySummary(date);
    }
    Optional<TransactionItem> activeTransaction = findActiveTransaction(group);
    if (!activeTransaction.isPresent()) {
      return buildEmptySummary(date);
    }
    CurrencyCode code = activeTransaction.get().transactionViewModel().getTransaction().getAmount().getCurrencyCode();
    if (!allSameCurrency(code, group)) {
      return buildEmptySummary(date);
    }

    return buildSummary(date, group, code);
  }


}
