package com.albedor.tpmw.issuingaccount.statements;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.statementmanagement.GetStatementsRequestV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StatementMapper {

  private static StatementRecordEntity toStatement(
      final GetStatementsRequestV2.ResponseBody.Statement source,
      final String issuingAccountId) throws CoreException {

    final StatementRecordEntity target = new StatementRecordEntity();
    target.setStatementId(source.id);
    target.setTitle(source.title);
    target.setAmount(source.amount.toString());
    target.setCurrency(source.currency);
    target.setTimestampFrom(source.timestampFrom);
    target.setTimestampPosted(source.timestampPosted);
    target.setTimestampTo(source.timestampTo);
    target.setState(source.state);
    target.setTags(source.tags);
    // The account id comes from the caller rather than from the response, so StatementCache can
    // delete and reload rows per account.
    target.setIssuingAccountId(issuingAccountId);

    // Missing additional info becomes an empty value rather than null, so every row written here
    // carries one.
    if (source.additionalInfo != null) {
      target.setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(source.additionalInfo));
    } else {
      target.setAdditionalInfo(AdditionalInfo.empty());
    }

    return target;
  }

  static List<StatementRecordEntity> toStatements(final GetStatementsRequestV2.ResponseBody source, final String issuingAccountId) throws CoreException {
    // A null list yields an empty result; storeStatements then removes the account's rows and
    // inserts nothing.
    if (source.statements == null) {
      return Collections.emptyList();
    }
    final List<StatementRecordEntity> result = new ArrayList<>();
    for (final GetStatementsRequestV2.ResponseBody.Statement statement : source.statements) {
      result.add(toStatement(statement, issuingAccountId));
    }
    return result;
  }

  static List<Statement> toDomainList(final List<StatementRecordEntity> statements) {
    // copyOf walks the lazy transformed view once, so mapping happens here and callers get a list
    // they cannot change.
    return ImmutableList.copyOf(Collections2.transform(statements, StatementMapper::toDomain));
  }

  static Statement toDomain(final StatementRecordEntity source) {
    final Statement.StatementBuilder target = Statement.builder()
        .setStatementId(TextValue.of(source.getStatementId()))
        .setAmount(CurrencyAmount.builder()
            .setAmount(new BigDecimal(source.getAmount()))
            .setCurrencyCode(CurrencyCode.of(source.getCurrency()))
            .build()
        )
        .setDateFrom(Timestamp.of(source.getTimestampFrom()))
        .setDatePosted(Timestamp.of(source.getTimestampPosted()))
        .setState(StatusMapper.toStatus(source.getState()))
        .setTags(source.getTags())
        .setAdditionalInfo(source.getAdditionalInfo());

    // The title and end timestamp are optional and are left unset when the stored value is null.
    if (source.getTitle() != null) {
      target.setTitle(source.getTitle());
    }
    if (source.getTimestampTo() != null) {
      target.setDateTo(Timestamp.of(source.getTimestampTo()));
    }

    return target.build();
  }
}
