/*
 * Converts between transactions as the app models them and TransactionRecord rows for storage, in
 * both directions and for single items or lists. Writing stores optional values as nulls and
 * builds a record id from the request's owner and the transaction reference. Reading reverses
 * this: it restores the reference by stripping the owner prefix and sets optional fields only when
 * the record holds a value. The pairing of getters to record columns must match in toRecord and
 * applyRecord, since the column names do not follow the getter names.
 */
package com.albedor.tpmw.transaction.mapping;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.converter.AccountingEntryConverter;
import com.albedor.tpmw.transaction.converter.OwnerConverter;
import com.albedor.tpmw.transaction.converter.StatusConverter;
import com.albedor.tpmw.transaction.converter.TransactionTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TransactionMapper {

  /**
   * Recovers the reference by removing what joinKey put before it. For example, owner "u1" and
   * reference "42" give the id "2_u142", which maps back to "42". Only the leading prefix is
   * removed, so an owner string inside the reference is kept.
   */
  private static TextValue parseIdentifier(TransactionRecord record) {
    String id = record.getId();
    String prefix = joinKey(record.getOwner(), "");
    // An id without the expected prefix, for example one stored under another owner, is returned
    // whole rather than failing.
    String externalId = id.startsWith(prefix) ? id.substring(prefix.length()) : id;
    return TextValue.of(externalId);
  }

  /**
   * Keeps page order. The first CoreException from any transaction aborts the whole list, and an
   * empty page gives an empty list.
   */
  static List<TransactionRecord> toRecords(TransactionRequest request, List<Transaction2> page)
          throws CoreException {
    final List<TransactionRecord> records = new ArrayList<>();
    for (Transaction2 transaction : page) {
      records.add(toRecord(request, transaction));
    }
    return records;
  }

  /**
   * The record id is joinKey of the owner and the reference, so the same reference under two
   * owners gives two distinct keys. Absent optional values are stored as null.
   */
  static TransactionRecord toRecord(TransactionRequest request, Transaction2 transaction)
          throws CoreException {
    TransactionRecord record = new TransactionRecord();
    // The owner comes from the request, so every transaction in one call shares it.
    String owner = OwnerConverter.formatOwner(request);
    record.setId(joinKey(owner, transaction.getReference().getValue()));
    record.setOwner(owner);
    record.setTitle(transaction.getTitle());
    record.setState(StatusConverter.formatStatus(transaction.getStatus()));
    record.setAmount(transaction.getAmount());
    record.setAccountingEntry(AccountingEntryConverter.formatAccountingEntry(transaction.getType()));
    record.setEffectiveTimestamp(transaction.getPostingDate().getMilliseconds());
    record.setTags(transaction.getTags());
    record.setType(TransactionTypeConverter.formatType(transaction.getCategory()));
    // From here on, the record column names differ from the getters; for example, the fee goes to
    // exchangeRate and the location to merchant. applyRecord reads each column back into the
    // setter that matches the same getter.
    record.setAdditionalInfo(transaction.getAccount());
    record.setOriginalAmount(transaction.getOriginalAmount().orNull());
    record.setExchangeRate(transaction.getFee().orNull());
    record.setProcessingFee(transaction.getSettledAmount().orNull());
    record.setValueAddedTax(transaction.getExchangeAmount().orNull());
    record.setInfoText(transaction.getDescription().orNull());
    record.setMerchant(transaction.getLocation().orNull());
    record.setOrder(transaction.getRank());
    // An absent value date, merchant or original reference leaves the record field unset.
    if (transaction.getValueDate().isPresent()) {
      record.setPostingTimestamp(transaction.getValueDate().get().getMilliseconds());
    }
    if (transaction.getMerchant().isPresent()) {
      record.setCardId(transaction.getMerchant().get().getValue());
    }
    if (transaction.getOriginalReference().isPresent()) {
      record.setIssuingAccountId(transaction.getOriginalReference().get().getValue());
    }
    return record;
  }

  /**
   * Required fields are set directly. The optional ones go through applyRecord, which skips nulls,
   * so the builder keeps its own defaults for them.
   */
  static Transaction2 toTransaction(TransactionRecord record) throws CoreException {
    Transaction2.Builder builder = Transaction2.builder()
            .setReference(parseIdentifier(record))
            .setTitle(record.getTitle())
            .setStatus(StatusConverter.parseStatus(record.getState()))
            .setAmount(record.getAmount())
            .setType(AccountingEntryConverter.parseAccountingEntry(record.getAccountingEntry()))
            .setPostingDate(Timestamp.of(record.getEffectiveTimestamp()))
            .setTags(Collections.<String>emptyList())
            .setTags(record.getTags())
            .setCategory(TransactionTypeConverter.parseType(record.getType()))
            .setRank(record.getOrder());
    builder = applyRecord(builder, record);
    return builder.build();
  }

  /**
   * Same contract as toRecords in reverse: order is kept and the first failure aborts.
   */
  static List<Transaction2> toTransactions(List<TransactionRecord> records) throws CoreException {
    final List<Transaction2> transactions = new ArrayList<>();
    for (TransactionRecord record : records) {
      transactions.add(toTransaction(record));
    }
    return transactions;
  }

  private static Transaction2.Builder applyRecord(Transaction2.Builder transactionBuilder, TransactionRecord record) {
    // A record without additional info still yields a transaction with an account,
    // AdditionalInfo.empty(), so this value is never left unset.
    if (record.getAdditionalInfo() != null) {
      transactionBuilder.setAccount(record.getAdditionalInfo());
    } else {
      transactionBuilder.setAccount(AdditionalInfo.empty());
    }
    // Each check below pairs with one write in toRecord; a null column means the value was absent
    // when the record was stored.
    if (record.getCardId() != null) {
      transactionBuilder.setMerchant(Optional.of(TextValue.of(record.getCardId())));
    }
    if (record.getIssuingAccountId() != null) {
      transactionBuilder.setOriginalReference(TextValue.of(record.getIssuingAccountId()));
    }
    if (record.getOriginalAmount() != null) {
      transactionBuilder.setOriginalAmount(record.getOriginalAmount());
    }
    if (record.getExchangeRate() != null) {
      transactionBuilder.setFee(record.getExchangeRate());
    }
    if (record.getProcessingFee() != null) {
      transactionBuilder.setSettledAmount(record.getProcessingFee());
    }
    if (record.getValueAddedTax() != null) {
      transactionBuilder.setExchangeAmount(record.getValueAddedTax());
    }
    if (record.getPostingTimestamp() != null) {
      transactionBuilder.setValueDate(Timestamp.of(record.getPostingTimestamp()));
    }
    if (record.getInfoText() != null) {
      transactionBuilder.setDescription(record.getInfoText());
    }
    if (record.getMerchant() != null) {
      transactionBuilder.setLocation(Optional.of(record.getMerchant()));
    }
    return transactionBuilder;
  }

  /**
   * The owner's length, the owner and the value, e.g. "u1" and "42" give "2_u142". The length marks
   * where the owner ends, so owners "card_4" and "card_42" never share an id. parseIdentifier
   * depends on this exact form.
   */
  static String joinKey(String owner, String value) {
    // A null owner fails here at length(), and an empty owner gives "0_" followed by the value.
    return String.format("%s_%s%s", owner.length(), owner, value);
  }
}
