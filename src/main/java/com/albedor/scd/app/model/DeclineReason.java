/*
 * Decline reasons, each pointing back to the ScdSpecification constant that builds it, so
 * WRONG_PIN gives DECLINED_AUTH_WRONG_PIN, whose toEvent passes WRONG_PIN again; both report
 * isEffective as false.
 */
package com.albedor.scd.app.model;

public enum DeclineReason implements ScdDeclineReason {
    CARD_NOT_EFFECTIVE {
      @Override
      public ScdSpecification getSpecification() {
        return ScdSpecification.DECLINED_AUTH_CARD_NOT_EFFECTIVE;
      }

      @Override
      public boolean isEffective() {
        return false;
      }
    },
    WRONG_PIN {
      @Override
      public ScdSpecification getSpecification() {
        return ScdSpecification.DECLINED_AUTH_WRONG_PIN;
      }

      @Override
      public boolean isEffective() {
        return false;
      }
    }
}
