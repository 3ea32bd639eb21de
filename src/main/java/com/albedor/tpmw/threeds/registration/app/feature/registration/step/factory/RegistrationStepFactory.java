/*
 * Builds the registration step presenter for one card. It wires the step to the merchant whitelist
 * request from the app's infrastructure and to a data source that formats dates with the default
 * timestamp formatter.
 */
package com.albedor.tpmw.threeds.registration.app.feature.registration.step.factory;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantDataSource;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.RegistrationStep;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.impl.RegistrationStepImpl;
import com.albedor.tpmw.threeds.registration.infrastructure.provider.Infrastructure;

public final class RegistrationStepFactory {

  public static RegistrationStep create(TextValue cardId) {
    Infrastructure infrastructure = Tpmw3dsRegistrationApp.getInfrastructure();
    TpmwCoreApp.getCoreDependency().getTextSupplier();
    // Each call creates a new data source and formatter, so nothing is shared between steps.
    return new RegistrationStepImpl(cardId, infrastructure.getMerchantWhitelistRequest(), new MerchantDataSource(SimpleTimestampFormatter.createDefault()));
  }
}
