package com.albedor.tpmw.transaction.converter;

import com.albedor.tpmw.transaction.Transaction2.TransactionCategory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Utility class with methods for String/type conversion */
public final class TransactionTypeConverter {
  private TransactionTypeConverter() {
  }

  /**
   * Convert from REST type to {@link TransactionCategory}.
   * 
   * @param type the REST type
   * @return the {@link TransactionCategory}
   */
  public static TransactionCategory parseType(final String type) {
    // The logger is looked up on every call, not held in a static field.
    final Logger log = LoggerFactory.getLogger(TransactionTypeConverter.class);
    TransactionCategory tpmwType;
    // Null is checked first because switching on a null String throws NullPointerException. Null
    // maps to UNKNOWN without a log entry.
    if (type == null) { // value not supplied
      tpmwType = TransactionCategory.UNKNOWN;
    } else
      switch (type) {
        case "PAYMENT":
          tpmwType = TransactionCategory.PAYMENT;
          break;
        case "P2P":
          tpmwType = TransactionCategory.P2P;
          break;
        case "ATM":
          tpmwType = TransactionCategory.ATM;
          break;
        case "FEE":
          tpmwType = TransactionCategory.FEE;
          break;
        case "TRANSFER":
          tpmwType = TransactionCategory.TRANSFER;
          break;
        // Unrecognised non-null values are logged at warn level and mapped to UNKNOWN. They are
        // not rejected.
        default:
          log.warn("Unknown TPMW Transaction type received: {}.", type);
          tpmwType = TransactionCategory.UNKNOWN;
          break;
      }
    return tpmwType;
  }

  /**
   * Convert from {@link TransactionCategory} to REST type.
   * 
   * @param tpmwType the {@link TransactionCategory}
   * @return the REST type
   */
  public static String formatType(final TransactionCategory tpmwType) {
    String type;
    // This is the inverse of parseType for the five known types. UNKNOWN formats to "UNKNOWN",
    // which parseType logs as unknown before mapping it back to UNKNOWN.
    switch (tpmwType) {
      case PAYMENT:
        type = "PAYMENT";
        break;
      case P2P:
        type = "P2P";
        break;
      case ATM:
        type = "ATM";
        break;
      case FEE:
        type = "FEE";
        break;
      case TRANSFER:
        type = "TRANSFER";
        break;
      default:
        type = "UNKNOWN";
        break;
    }
    return type;
  }

}
