package com.albedor.scd.app.model;

  /**
   * Reason why an SCD event was declined.
   * */
public interface ScdDeclineReason {
  /**
   * Both constants in DeclineReason return false here.
   */
  boolean isEffective();
  ScdSpecification getSpecification();
}
