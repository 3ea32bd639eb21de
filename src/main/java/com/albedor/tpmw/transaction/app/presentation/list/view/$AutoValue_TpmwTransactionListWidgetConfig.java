/*
 * Base value type for the list widget configuration, holding a displayed transaction count and a
 * non-null title, with equality, hash code and string form derived from both. Its nested builder
 * collects the two values, checks that each was set, and builds the Parcelable subclass
 * AutoValue_TpmwTransactionListWidgetConfig.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

@SuppressWarnings("CheckReturnValue")
 abstract class $AutoValue_TpmwTransactionListWidgetConfig extends TpmwTransactionListWidgetConfig {

  private final int displayedTransactions;

  private final String title;

   $AutoValue_TpmwTransactionListWidgetConfig(
      int displayedTransactions,
      String title) {
    // The count is stored as given; zero or negative values are not rejected here.
    this.displayedTransactions = displayedTransactions;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public int getDisplayedTransactions() {
    return displayedTransactions;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return "TpmwTransactionListWidgetConfig{"
        + "displayedTransactions=" + displayedTransactions + ", "
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwTransactionListWidgetConfig) {
      TpmwTransactionListWidgetConfig that = (TpmwTransactionListWidgetConfig) o;
      return (this.displayedTransactions == that.getDisplayedTransactions())
           && (this.title.equals(that.getTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= displayedTransactions;
    h$ *= 1000003;
    h$ ^= this.title.hashCode();
    return h$;
  }

  static class Builder extends TpmwTransactionListWidgetConfig.Builder {
    /**
     * Boxed Integer so that null marks an unset count, letting build report it even though any
     * int, including 0, is an accepted value.
     */
    private Integer displayedTransactions;
    private String title;
    Builder() {
    }
    @Override
    public TpmwTransactionListWidgetConfig.Builder setDisplayedTransactions(int displayedTransactions) {
      this.displayedTransactions = displayedTransactions;
      return this;
    }
    @Override
    public TpmwTransactionListWidgetConfig.Builder setTitle(String title) {
      // Rejects null at the setter, so a null title fails at this call instead of being reported
      // later as missing by build.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public TpmwTransactionListWidgetConfig build() {
      // Lists every unset property; with neither setter called the message is "Missing required
      // properties: displayedTransactions title".
      String missing = "";
      if (this.displayedTransactions == null) {
        missing += " displayedTransactions";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TpmwTransactionListWidgetConfig(
          this.displayedTransactions,
          this.title);
    }
  }

}
