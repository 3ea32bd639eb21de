package com.albedor.tpmw.transaction.converter;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.errors.TransactionErrors;

/** Utility class with methods for String/TransactionRequest conversion */
public final class OwnerConverter {

  /**
   * Convert from {@link com.albedor.tpmw.transaction.TransactionRequest} to REST
   * owner
   * 
   * @param owner the {@link com.albedor.tpmw.transaction.TransactionRequest}
   * @return the REST owner (reference/key for the corresponding resource)
   * @throws CoreException conversion error from
   *         {@link com.albedor.tpmw.transaction.TransactionRequest} to REST
   *         owner occurred
   */
  public static String formatOwner(final TransactionRequest owner) throws CoreException {
    // Builds the REST owner key. Every request type except ListRequest becomes "prefix_value"; for
    // example, an AccountRequest whose account value is "42" gives "card_42".
    String restOwner;
    if (owner instanceof TransactionRequest.ListRequest) {
      final String prefix = "identity";
      // identity owner is used as is, without a key
      restOwner = prefix;
    } else if (owner instanceof TransactionRequest.AccountRequest) {
      restOwner = formatOwnerKey("card", ((TransactionRequest.AccountRequest) owner).getAccount());
    } else if (owner instanceof TransactionRequest.CardRequest) {
      restOwner = formatOwnerKey("issuingAccount", ((TransactionRequest.CardRequest) owner).getCard());
    } else if (owner instanceof TransactionRequest.ContractRequest) {
      restOwner = formatOwnerKey("statement", ((TransactionRequest.ContractRequest) owner).getContract());
    } else {
      // Any other TransactionRequest subtype ends up here. So does null, because instanceof is
      // false for null.
      throw CoreException.forError(TransactionErrors.defaultError()).withMessage("Unknown transaction owner").build();
    }
    return restOwner;
  }

  private static String formatOwnerKey(String prefix, final TextValue input) {
    String result;
    // The value is appended exactly as given, with nothing checked or escaped. For example,
    // ("statement", "7") gives "statement_7".
    result = String.format("%s%s%s", prefix, "_", input.getValue());
    return result;
  }

}
