/*
 * Loads the service name by running cardService.getValue on a BackgroundTask and routing the
 * outcome to the view. A present Optional shows the name, an absent one shows the unavailable
 * state, and a CoreException shows the error. Both outcomes are logged at debug level.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.servicename.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.ServiceNamePresenter;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.ServiceNameView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceNamePresenterImpl extends BasePresenter<ServiceNameView>
    implements ServiceNamePresenter {

  private final Logger log = LoggerFactory.getLogger(ServiceNamePresenterImpl.class);

  private final TextInput cardService;

  public ServiceNamePresenterImpl(TextInput cardService) {
    this.cardService = cardService;
  }

  private void onServiceNameError(CoreException error) {
    log.debug("Retrieving of service name failed.", error);

    runWithView(view -> view.showServiceNameError(error));
  }

  /**
   * This Optional is Guava's, so absence is checked with isPresent, and the log line prints the
   * Optional itself, for example Optional.of(name) or Optional.absent().
   */
  private void onServiceNameLoaded(Optional<String> serviceName) {
    log.debug("Service name {} successfully retrieved.", serviceName);

    if (serviceName.isPresent()) {
      runWithView(view -> view.showServiceName(serviceName.get()));
    } else {
      runWithView(ServiceNameView::showServiceNameUnavailable);
    }
  }

  @Override
  public void loadServiceName() {
    BackgroundTask.ofSupplier(cardService::getValue)
        .setCompletedCallback(this::onServiceNameLoaded)
        .setFailureCallback(this::onServiceNameError)
        .execute();
  }
}
