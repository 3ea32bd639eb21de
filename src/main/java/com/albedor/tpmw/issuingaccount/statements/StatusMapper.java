/*
 * Maps stored state text to a StatementState; matching is exact and case-sensitive, so "paid" or
 * any unlisted value becomes UNKNOWN.
 */
package com.albedor.tpmw.issuingaccount.statements;

final class StatusMapper {

  static Statement.StatementState toStatus(final String source) {
    switch (source) {
      case "PENDING":
        return Statement.StatementState.PENDING;
      case "PAID":
        return Statement.StatementState.PAID;
      case "PAST_DUE":
        return Statement.StatementState.PAST_DUE;
      default:
        return Statement.StatementState.UNKNOWN;
    }
  }
}
