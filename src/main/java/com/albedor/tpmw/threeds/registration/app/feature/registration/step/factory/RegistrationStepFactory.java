package com.albedor.tpmw.threeds.registration.app.feature.registration.step.factory;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.RegistrationStep;

/**
 * Static entry point that creates a RegistrationStep for one card, identified by a TextValue id.
 */
public final class RegistrationStepFactory {

  public static RegistrationStep create(TextValue cardId) {
    Tpmw3dsRegistrationApp.getInfrastructure();
    TpmwCoreApp.getCoreDependency().getTextSupplier();
    throw null;
  }
}
