/*
 * Holds the immutable statement id and PDF download flag behind
 * TpmwStatementDetailsActivity.Config, with equality, hashing and a text form built from those two
 * fields. The nested Builder collects the fields one at a time. build() checks that both were set,
 * then creates the Parcelable AutoValue_TpmwStatementDetailsActivity_Config subclass.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view;

abstract class $AutoValue_TpmwStatementDetailsActivity_Config extends TpmwStatementDetailsActivity.Config {

  private final String statementId;

  private final boolean enablePdfDownload;

  $AutoValue_TpmwStatementDetailsActivity_Config(
      String statementId,
      boolean enablePdfDownload) {
    // Rejecting null here keeps statementId non-null, which equals, hashCode and toString rely on
    // without checking.
    if (statementId == null) {
      throw new NullPointerException("Null statementId");
    }
    this.statementId = statementId;
    this.enablePdfDownload = enablePdfDownload;
  }

  @Override
  public boolean isEnablePdfDownload() {
    return enablePdfDownload;
  }

  @Override
  public String getStatementId() {
    return statementId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Config implementation through its getters, not only this class, so two configs
    // with the same id and flag are equal whatever their concrete type.
    if (o instanceof TpmwStatementDetailsActivity.Config) {
      TpmwStatementDetailsActivity.Config that = (TpmwStatementDetailsActivity.Config) o;
      return (this.statementId.equals(that.getStatementId()))
           && (this.enablePdfDownload == that.isEnablePdfDownload());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, multiplies by 1000003, XORs in the id's hash, multiplies again, then XORs in
    // 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= statementId.hashCode();
    h$ *= 1000003;
    h$ ^= enablePdfDownload ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "statementId=" + statementId + ", "
        + "enablePdfDownload=" + enablePdfDownload
        + "}";
  }

  static class Builder extends TpmwStatementDetailsActivity.Config.Builder {
    private String statementId;
    /**
     * Boxed so that null means not yet set; Config.builder() presets it to false, so on that path
     * only a missing statementId can make build() fail.
     */
    private Boolean enablePdfDownload;
    Builder() {
    }
    @Override
    public TpmwStatementDetailsActivity.Config.Builder setStatementId(String statementId) {
      if (statementId == null) {
        throw new NullPointerException("Null statementId");
      }
      this.statementId = statementId;
      return this;
    }
    @Override
    public TpmwStatementDetailsActivity.Config.Builder setEnablePdfDownload(boolean enablePdfDownload) {
      this.enablePdfDownload = enablePdfDownload;
      return this;
    }
    @Override
    public TpmwStatementDetailsActivity.Config build() {
      // Collects every unset property before failing, so with neither set the message reads
      // "Missing required properties: statementId enablePdfDownload".
      String missing = "";
      if (statementId == null) {
        missing += " statementId";
      }
      if (enablePdfDownload == null) {
        missing += " enablePdfDownload";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TpmwStatementDetailsActivity_Config(
          statementId,
          enablePdfDownload);
    }
  }

}
