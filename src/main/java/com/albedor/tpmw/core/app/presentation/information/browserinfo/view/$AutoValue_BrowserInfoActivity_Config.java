/*
 * Holds the values of a browser screen configuration and gives them value semantics: an optional
 * toolbar title resource, title text and icon, a required url and a JavaScript flag. The Builder
 * collects values through chained setters. build checks the required ones and then creates the
 * parcelable subclass. Every instance passes the constructor's null check on url. equals, hashCode
 * and toString each read all five fields in the same order.
 */
package com.albedor.tpmw.core.app.presentation.information.browserinfo.view;

abstract class $AutoValue_BrowserInfoActivity_Config extends BrowserInfoActivity.Config {

  private final Integer toolbarTitleStringRes;

  private final String toolbarTitle;

  private final Integer toolbarIcon;

  private final String url;

  private final boolean javaScriptEnabled;

  $AutoValue_BrowserInfoActivity_Config(
      Integer toolbarTitleStringRes,
      String toolbarTitle,
      Integer toolbarIcon,
      String url,
      boolean javaScriptEnabled) {
    this.toolbarTitleStringRes = toolbarTitleStringRes;
    this.toolbarTitle = toolbarTitle;
    this.toolbarIcon = toolbarIcon;
    // url is the only reference field rejected when null; the three toolbar fields may stay null,
    // and equals, hashCode and toString all handle that case.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.javaScriptEnabled = javaScriptEnabled;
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
  public boolean isJavaScriptEnabled() {
    return javaScriptEnabled;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, not its fields, so an instance of any other
    // Config subclass holding the same values is also equal.
    if (o instanceof BrowserInfoActivity.Config) {
      BrowserInfoActivity.Config that = (BrowserInfoActivity.Config) o;
      // Nullable fields match when both are null or when equals holds; url is compared directly
      // because the constructor guarantees it is non-null.
      return ((this.toolbarTitleStringRes == null) ? (that.getToolbarTitleStringRes() == null) : this.toolbarTitleStringRes.equals(that.getToolbarTitleStringRes()))
           && ((this.toolbarTitle == null) ? (that.getToolbarTitle() == null) : this.toolbarTitle.equals(that.getToolbarTitle()))
           && ((this.toolbarIcon == null) ? (that.getToolbarIcon() == null) : this.toolbarIcon.equals(that.getToolbarIcon()))
           && this.url.equals(that.getUrl())
           && this.javaScriptEnabled == that.isJavaScriptEnabled();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before mixing in each field, so the same values in a different field
    // order give a different hash; null fields contribute 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (toolbarTitleStringRes == null) ? 0 : this.toolbarTitleStringRes.hashCode();
    h$ *= 1000003;
    h$ ^= (toolbarTitle == null) ? 0 : this.toolbarTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (toolbarIcon == null) ? 0 : this.toolbarIcon.hashCode();
    h$ *= 1000003;
    h$ ^= this.url.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the result
    // matches what a boxed flag would give.
    h$ ^= this.javaScriptEnabled ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
         + "toolbarTitleStringRes=" + toolbarTitleStringRes + ", "
         + "toolbarTitle=" + toolbarTitle + ", "
         + "toolbarIcon=" + toolbarIcon + ", "
         + "url=" + url + ", "
         + "javaScriptEnabled=" + javaScriptEnabled
        + "}";
  }

  @Override
  public Integer getToolbarIcon() {
    return toolbarIcon;
  }

  static class Builder extends BrowserInfoActivity.Config.Builder {
    private Integer toolbarTitleStringRes;
    private String toolbarTitle;
    private Integer toolbarIcon;
    private String url;
    /**
     * Boxed so that null can mean not yet set, which build then reports as missing.
     */
    private Boolean javaScriptEnabled;
    @Override
    public BrowserInfoActivity.Config.Builder setToolbarTitle(String toolbarTitle) {
      this.toolbarTitle = toolbarTitle;
      return this;
    }
    @Override
    public BrowserInfoActivity.Config.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    public BrowserInfoActivity.Config.Builder setJavaScriptEnabled2(boolean javaScriptEnabled) {
      this.javaScriptEnabled = javaScriptEnabled;
      return this;
    }
    @Override
    public BrowserInfoActivity.Config build() {
      // Collects every missing name before failing: a builder with neither url nor flag set throws
      // with the message "Missing required properties: url javaScriptEnabled".
      String missing = "";
      if (this.url == null) {
        missing += " url";
      }
      if (this.javaScriptEnabled == null) {
        missing += " javaScriptEnabled";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BrowserInfoActivity_Config(
          this.toolbarTitleStringRes,
          this.toolbarTitle,
          this.toolbarIcon,
          this.url,
          this.javaScriptEnabled);
    }
  }

}
