/*
 * Lists the entity kinds a custom notification payload can refer to.
 */
package com.albedor.scd.app.services.notification;

public enum EntityIdType {
  PAYMENTCARD, 
  ISSUINGACCOUNT, 
  IDENTITY
}
