package com.albedor.scd.app.presentation.selfservices.statements.model;

/**
 * Display values for the statement settings screen; all four properties are required and non-null.
 */
public abstract class StatementManagementViewModel {
  public abstract String getActiveDeliverySetting();

  public abstract String getCurrencyAmount();

  public abstract String getBillingCycle();

  public abstract String getFee();

  /**
   * Each call returns a new builder; build() throws if any setter was skipped.
   */
  public static StatementManagementViewModel.Builder builder() {
    return new StatementManagementViewModelImpl.Builder();
  }

  public abstract static class Builder {
    /** Sets activeDeliverySetting to the view model. */
    public abstract StatementManagementViewModel.Builder setActiveDeliverySetting(
        String activeDeliverySetting);
    /** Sets currencyAmount to the view model. */
    public abstract StatementManagementViewModel.Builder setCurrencyAmount(String currencyAmount);
    /** Sets billingCycle to the view model. */
    public abstract StatementManagementViewModel.Builder setBillingCycle(String billingCycle);
    /** Sets fee to the view model. */
    public abstract StatementManagementViewModel.Builder setFee(String fee);
    /** Returns a new view model. */
    public abstract StatementManagementViewModel build();
  }
}
