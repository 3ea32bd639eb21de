/*
 * Holds the immutable statement count and title of a StatementWidgetConfig, with equality, hashing
 * and a text form over both fields. Its Builder requires both values before build() creates the
 * Parcelable AutoValue_StatementWidgetConfig subclass.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.widget;

abstract class $AutoValue_StatementWidgetConfig extends StatementWidgetConfig {

  private final int displayedStatements;

  private final String title;

  $AutoValue_StatementWidgetConfig(
      int displayedStatements,
      String title) {
    // The count is stored without a check, so zero or negative values pass; only a null title is
    // rejected.
    this.displayedStatements = displayedStatements;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public int getDisplayedStatements() {
    return displayedStatements;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatementWidgetConfig) {
      StatementWidgetConfig that = (StatementWidgetConfig) o;
      // Compares against any StatementWidgetConfig implementation through its getters, not only
      // this class.
      return (this.displayedStatements == that.getDisplayedStatements())
           && (this.title.equals(that.getTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: with displayedStatements 3, h is 1000003 after the first multiply and 1000000 after
    // XOR with 3. That is multiplied again, with int overflow wrapping, and XORed with the title's
    // hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= displayedStatements;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StatementWidgetConfig{"
        + "displayedStatements=" + displayedStatements + ", "
        + "title=" + title
        + "}";
  }

  static class Builder extends StatementWidgetConfig.Builder {
    /**
     * Boxed so null marks an unset count; StatementWidgetConfig.builder() presets nothing, so the
     * count and the title must both be set or build() throws IllegalStateException naming the
     * missing ones.
     */
    private Integer displayedStatements;
    private String title;
    Builder() {
    }
    @Override
    public StatementWidgetConfig.Builder setDisplayedStatements(int displayedStatements) {
      this.displayedStatements = displayedStatements;
      return this;
    }
    @Override
    public StatementWidgetConfig.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public StatementWidgetConfig build() {
      String missing = "";
      if (displayedStatements == null) {
        missing += " displayedStatements";
      }
      if (title == null) {
        missing += " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StatementWidgetConfig(
          displayedStatements,
          title);
    }
  }

}
