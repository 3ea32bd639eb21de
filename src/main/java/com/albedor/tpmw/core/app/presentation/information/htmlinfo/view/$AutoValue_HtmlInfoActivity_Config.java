/*
 * Holds the values of an HTML screen configuration and gives them value semantics: optional
 * toolbar title resource, title text and icon, plus a required HtmlType and a value string whose
 * meaning depends on that type. The Builder gathers values through chained setters, and build
 * checks that type and value are set before it creates the parcelable subclass. Every instance
 * passes the constructor's null checks. equals, hashCode and toString each read all five fields in
 * the same order.
 */
package com.albedor.tpmw.core.app.presentation.information.htmlinfo.view;

abstract class $AutoValue_HtmlInfoActivity_Config extends HtmlInfoActivity.Config {

  private final Integer toolbarTitleStringRes;

  private final String toolbarTitle;

  private final Integer toolbarIcon;

  private final HtmlInfoActivity.Config.HtmlType type;

  private final String value;

  $AutoValue_HtmlInfoActivity_Config(
      Integer toolbarTitleStringRes,
      String toolbarTitle,
      Integer toolbarIcon,
      HtmlInfoActivity.Config.HtmlType type,
      String value) {
    this.toolbarTitleStringRes = toolbarTitleStringRes;
    this.toolbarTitle = toolbarTitle;
    this.toolbarIcon = toolbarIcon;
    // type and value are both required, so later code such as the presenter's switch can read them
    // without null checks; the toolbar fields may be null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public Integer getToolbarTitleStringRes() {
    return toolbarTitleStringRes;
  }

  @Override
  public String getToolbarTitle() {
    return toolbarTitle;
  }

  @Override
  public HtmlInfoActivity.Config.HtmlType getType() {
    return type;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Uses the other object's getters, so any Config subclass carrying the same five values counts
    // as equal.
    if (o instanceof HtmlInfoActivity.Config) {
      HtmlInfoActivity.Config that = (HtmlInfoActivity.Config) o;
      // Nullable toolbar fields match when both are null or equal. type and value are compared
      // directly because the constructor rejected nulls; type is an enum, so its equals is
      // identity.
      return ((this.toolbarTitleStringRes == null) ? (that.getToolbarTitleStringRes() == null) : this.toolbarTitleStringRes.equals(that.getToolbarTitleStringRes()))
           && ((this.toolbarTitle == null) ? (that.getToolbarTitle() == null) : this.toolbarTitle.equals(that.getToolbarTitle()))
           && ((this.toolbarIcon == null) ? (that.getToolbarIcon() == null) : this.toolbarIcon.equals(that.getToolbarIcon()))
           && this.type.equals(that.getType())
           && this.value.equals(that.getValue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each XOR, so field order affects the result; null toolbar
    // fields add 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (toolbarTitleStringRes == null) ? 0 : this.toolbarTitleStringRes.hashCode();
    h$ *= 1000003;
    h$ ^= (toolbarTitle == null) ? 0 : this.toolbarTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (toolbarIcon == null) ? 0 : this.toolbarIcon.hashCode();
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    h$ *= 1000003;
    h$ ^= this.value.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
         + "toolbarTitleStringRes=" + toolbarTitleStringRes + ", "
         + "toolbarTitle=" + toolbarTitle + ", "
         + "toolbarIcon=" + toolbarIcon + ", "
         + "type=" + type + ", "
         + "value=" + value
        + "}";
  }

  @Override
  public Integer getToolbarIcon() {
    return toolbarIcon;
  }

  /**
   * setType and setValue are package-private, so only code in this package can set the required
   * properties. Outside callers get a filled builder from Config factories such as forRawHtml.
   */
  static class Builder extends HtmlInfoActivity.Config.Builder {
    private Integer toolbarTitleStringRes;
    private String toolbarTitle;
    private Integer toolbarIcon;
    private HtmlInfoActivity.Config.HtmlType type;
    private String value;
    @Override
    public HtmlInfoActivity.Config.Builder setToolbarTitle(String toolbarTitle) {
      this.toolbarTitle = toolbarTitle;
      return this;
    }
    @Override
     HtmlInfoActivity.Config.Builder setType(HtmlInfoActivity.Config.HtmlType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
     HtmlInfoActivity.Config.Builder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }
    @Override
    public HtmlInfoActivity.Config build() {
      // Reports all missing names together: a builder with only a title set throws with the
      // message "Missing required properties: type value".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HtmlInfoActivity_Config(
          this.toolbarTitleStringRes,
          this.toolbarTitle,
          this.toolbarIcon,
          this.type,
          this.value);
    }
  }

}
