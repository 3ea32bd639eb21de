/*
 * Enumerates the address kinds a caller can name, plus ALL.
 */
package com.albedor.scd.app.address;

public enum AddressType {

  RESIDENTIAL_ADDRESS,
  CORRESPONDENCE_ADDRESS,
  CARD_ADDRESS,
  PIN_ADDRESS,
  STATEMENT_ADDRESS,
  COPY_STATEMENT_ADDRESS,
  ALL
}
