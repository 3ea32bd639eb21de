/*
 * Immutable view data for the mailer screen, holding person and mailing info. builder() hands out
 * the package-private PinMailerViewModelValue builder, which is the concrete implementation, so
 * callers set both properties and then call build().
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil.MailingInfo;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.PersonInfo;

public abstract class PinMailerViewModel {

  public static Builder builder() {
    return new PinMailerViewModelValue.Builder();
  }

  public abstract PersonInfo getPersonInfo();

  public abstract MailingInfo getMailingInfo();

  public abstract static class Builder {

    public abstract Builder setPersonInfo(PersonInfo value);

    public abstract Builder setMailingInfo(MailingInfo value);

    public abstract PinMailerViewModel build();
  }

}
