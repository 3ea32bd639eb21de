/*
 * Holds the eight StringConfig values of a help screen as final fields and gives HelpConfig value
 * semantics. The constructor stores each reference as given, and each getter returns its field
 * unchanged. equals compares field by field against any HelpConfig through that object's getters,
 * and hashCode combines the same eight fields in the same order, so equal objects hash alike. Any
 * field may be null, and every comparison handles null. Parceling is left to the subclass, which
 * builds instances through this constructor.
 */
package com.albedor.tpmw.core.app.presentation.help.config;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

abstract class $AutoValue_HelpConfig extends HelpConfig {

  private final StringConfig title;

  private final StringConfig topDescription;

  private final StringConfig phoneNumber;

  private final StringConfig email;

  private final StringConfig emailSubject;

  private final StringConfig bottomDescription;

  private final StringConfig supportUrl;

  private final StringConfig supportUrlDisplayText;

  /**
   * Stores the arguments without copying or checking them; null is allowed for every field and
   * means the value was not set.
   */
  $AutoValue_HelpConfig(
      StringConfig title,
      StringConfig topDescription,
      StringConfig phoneNumber,
      StringConfig email,
      StringConfig emailSubject,
      StringConfig bottomDescription,
      StringConfig supportUrl,
      StringConfig supportUrlDisplayText) {
    this.title = title;
    this.topDescription = topDescription;
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.emailSubject = emailSubject;
    this.bottomDescription = bottomDescription;
    this.supportUrl = supportUrl;
    this.supportUrlDisplayText = supportUrlDisplayText;
  }

  @Override
  public StringConfig getBottomDescription() {
    return bottomDescription;
  }

  @Override
  public StringConfig getEmail() {
    return email;
  }

  @Override
  public StringConfig getEmailSubject() {
    return emailSubject;
  }

  @Override
  public StringConfig getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public StringConfig getSupportUrl() {
    return supportUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any HelpConfig, not only this class, and reads the other side through its getters,
    // so another subclass with the same eight values compares equal.
    if (o instanceof HelpConfig) {
      HelpConfig that = (HelpConfig) o;
      // For each field, null matches only null; otherwise StringConfig.equals decides, and the
      // first mismatch ends the chain.
      return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
          && (this.topDescription == null ? that.getTopDescription() == null : this.topDescription.equals(that.getTopDescription()))
          && (this.phoneNumber == null ? that.getPhoneNumber() == null : this.phoneNumber.equals(that.getPhoneNumber()))
          && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
          && (this.emailSubject == null ? that.getEmailSubject() == null : this.emailSubject.equals(that.getEmailSubject()))
          && (this.bottomDescription == null ? that.getBottomDescription() == null : this.bottomDescription.equals(that.getBottomDescription()))
          && (this.supportUrl == null ? that.getSupportUrl() == null : this.supportUrl.equals(that.getSupportUrl()))
          && (this.supportUrlDisplayText == null ? that.getSupportUrlDisplayText() == null : this.supportUrlDisplayText.equals(that.getSupportUrlDisplayText()));
    }
    return false;
  }

  @Override
  public StringConfig getSupportUrlDisplayText() {
    return supportUrlDisplayText;
  }

  @Override
  public StringConfig getTitle() {
    return title;
  }

  @Override
  public StringConfig getTopDescription() {
    return topDescription;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it is multiplied by 1000003 and then XORed with
    // that field's hash, or 0 for null. After the title step it is 1000003 ^ title.hashCode(); int
    // overflow in later steps wraps silently, which hashing tolerates.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (topDescription == null) ? 0 : topDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (emailSubject == null) ? 0 : emailSubject.hashCode();
    h$ *= 1000003;
    h$ ^= (bottomDescription == null) ? 0 : bottomDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (supportUrl == null) ? 0 : supportUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (supportUrlDisplayText == null) ? 0 : supportUrlDisplayText.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Each value prints through its own toString, and a null field prints as "null".
    return "HelpConfig{"
        + "title=" + title
        + ", topDescription=" + topDescription
        + ", phoneNumber=" + phoneNumber
        + ", email=" + email
        + ", emailSubject=" + emailSubject
        + ", bottomDescription=" + bottomDescription
        + ", supportUrl=" + supportUrl
        + ", supportUrlDisplayText=" + supportUrlDisplayText
        + "}";
  }

}
