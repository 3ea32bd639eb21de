/*
 * Converts issuing accounts in two stages. First, mapAccounts turns the v2 response body into
 * IssuingAccountRecord objects and keeps each account's position as its order key. Then
 * toIssuingAccounts and toIssuingAccount turn those records into IssuingAccount domain values.
 * State and type strings go through AccountStateMapper and AccountTypeMapper, the balance through
 * BalanceMapper, and additional info through AdditionalInfoParser; a CoreException from the parser
 * propagates out of mapAccounts.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountsRequestV2;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class IssuingAccountMapper {

  /**
   * Copies the response fields one to one into a new record. A missing additionalInfo becomes
   * AdditionalInfo.empty(), so the record never holds null there.
   */
  private static IssuingAccountRecord mapAccount(int orderKey,
      GetIssuingAccountsRequestV2.ResponseBody.IssuingAccount account) throws CoreException {
    final IssuingAccountRecord record = new IssuingAccountRecord();
    record.setId(account.id);
    record.setCurrency(account.currency);
    record.setOriginalName(account.originalName);
    record.setState(account.state);
    record.setType(account.type);
    record.setBic(account.bic);
    record.setIban(account.iban);
    record.setName(account.name);
    record.setAccountBalance(BalanceMapper.toBalance(account.accountBalance));
    record.setOrderKey(orderKey);
    if (account.additionalInfo != null) {
      final AdditionalInfo additionalInfo =
          AdditionalInfoParser.parseAdditionalInfo(account.additionalInfo);
      record.setAdditionalInfo(additionalInfo);
    } else {
      record.setAdditionalInfo(AdditionalInfo.empty());
    }
    return record;
  }

  static List<IssuingAccountRecord> mapAccounts(
      GetIssuingAccountsRequestV2.ResponseBody responseBody) throws CoreException {

    // A null account list gives the shared immutable empty list rather than an error, so callers
    // must not add to the result.
    if (responseBody.issuingAccounts == null) {
      return Collections.emptyList();
    }

    final List<IssuingAccountRecord> result = new ArrayList<>();
    for (int i = 0; i < responseBody.issuingAccounts.size(); i++) {
      final GetIssuingAccountsRequestV2.ResponseBody.IssuingAccount account =
          responseBody.issuingAccounts.get(i);
      // The list index becomes the order key: the first account gets 0, the second gets 1, and so
      // on. This keeps the order of the response.
      final IssuingAccountRecord record = mapAccount(i, account);
      result.add(record);
    }
    return result;
  }

  /**
   * Guava's transform is a lazy view, and copyOf runs each conversion once into an immutable list.
   * Because ImmutableList rejects null elements, every record passed in must be non-null.
   */
  static List<IssuingAccount> toIssuingAccounts(List<IssuingAccountRecord> accountRecords) {
    return ImmutableList.copyOf(
        Collections2.transform(accountRecords, IssuingAccountMapper::toIssuingAccount));
  }

  static IssuingAccount toIssuingAccount(IssuingAccountRecord accountRecord) {
    // A null record gives null rather than an exception.
    if (accountRecord == null) {
      return null;
    }

    // The id is wrapped with TextValue.of and the currency resolved with CurrencyCode.fromCode.
    // The balance, order key and additional info are copied from the record as stored.
    final IssuingAccount.IssuingAccountBuilder builder =
        IssuingAccount.builder()
            .setId(TextValue.of(accountRecord.getId()))
            .setCurrency(CurrencyCode.fromCode(accountRecord.getCurrency()))
            .setOriginalName(accountRecord.getOriginalName())
            .setState(AccountStateMapper.parseState(accountRecord.getState()))
            .setType(AccountTypeMapper.parseType(accountRecord.getType()))
            .setAdditionalInfo(accountRecord.getAdditionalInfo())
            .setBalance(accountRecord.getAccountBalance())
            .setOrderKey(accountRecord.getOrderKey());

    // Bic, iban and name are set only when the value is not empty. Otherwise the
    // builder keeps whatever it holds for them.
    if (!StringUtils.isEmpty(accountRecord.getBic())) {
      builder.setBic(accountRecord.getBic());
    }
    if (!StringUtils.isEmpty(accountRecord.getIban())) {
      builder.setIban(accountRecord.getIban());
    }
    if (!StringUtils.isEmpty(accountRecord.getName())) {
      builder.setName(accountRecord.getName());
    }
    return builder.build();
  }
}
