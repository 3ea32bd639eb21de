/*
 * Holds optional card registration settings, here an optional FAQ launcher that builds an Intent
 * from a Context; instances come from builder(), backed by CardRegistrationConfigImpl.BuilderImpl.
 */
package com.albedor.tpmw.threeds.auth.ui.cardregistration.config;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;

/** Optional parameters to override behavior of the card registration view. */
public abstract class CardRegistrationConfig {

  public static Builder builder() {
    return new CardRegistrationConfigImpl.BuilderImpl();
  }

  public abstract Optional<FaqLauncher> getFaq();

  public abstract static class Builder {

    public abstract CardRegistrationConfig build();
  }

  public interface FaqLauncher {
    Intent createIntent(Context context);
  }
}
