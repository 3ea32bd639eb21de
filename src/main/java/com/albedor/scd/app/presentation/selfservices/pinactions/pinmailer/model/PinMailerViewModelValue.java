/*
 * Concrete value type behind PinMailerViewModel, together with its builder. The builder rejects
 * null in each setter and checks at build time that both properties were set, so a built object
 * never holds a null field. The built object compares, hashes and prints by its two fields.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil.MailingInfo;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.PersonInfo;

final class PinMailerViewModelValue extends PinMailerViewModel {

  private final PersonInfo personInfo;
  private final MailingInfo mailingInfo;

  @Override
  public MailingInfo getMailingInfo() {
    return mailingInfo;
  }

  @Override
  public PersonInfo getPersonInfo() {
    return personInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PinMailerViewModel) {
      PinMailerViewModel that = (PinMailerViewModel) o;
      return (this.personInfo.equals(that.getPersonInfo()))
             && (this.mailingInfo.equals(that.getMailingInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.personInfo.hashCode();
    h *= 1000003;
    h ^= this.mailingInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ScdPinMailerViewModel{"
           + "personInfo=" + personInfo + ", "
           + "mailingInfo=" + mailingInfo
           + "}";
  }

  private PinMailerViewModelValue(
      PersonInfo personInfo,
      MailingInfo mailingInfo) {
    this.personInfo = personInfo;
    this.mailingInfo = mailingInfo;
  }

  static final class Builder extends PinMailerViewModel.Builder {
    private PersonInfo personInfo;
    private MailingInfo mailingInfo;

    @Override
    public PinMailerViewModel build() {
      String missing = "";
      if (this.personInfo == null) {
        missing += " personInfo";
      }
      if (this.mailingInfo == null) {
        missing += " mailingInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new PinMailerViewModelValue(
          this.personInfo,
          this.mailingInfo);
    }

    /**
     * Null is rejected here with NullPointerException, so build only has to catch properties that
     * were never set.
     */
    @Override
    public PinMailerViewModel.Builder setMailingInfo(MailingInfo mailingInfo) {
      if (mailingInfo == null) {
        throw new NullPointerException("Null mailingInfo");
      }
      this.mailingInfo = mailingInfo;
      return this;
    }

    @Override
    public PinMailerViewModel.Builder setPersonInfo(PersonInfo personInfo) {
      if (personInfo == null) {
        throw new NullPointerException("Null personInfo");
      }
      this.personInfo = personInfo;
      return this;
    }
  }

}
