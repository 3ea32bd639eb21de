/*
 * Presenter for a ServiceNameView that can be asked to load the service name.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.servicename;

import com.albedor.tpmw.core.common.presenter.Presenter;

public interface ServiceNamePresenter extends Presenter<ServiceNameView> {

  void loadServiceName();
}
