package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

/**
 * Each createFragment call returns a new fragment that shares the same model and listener. When
 * built by DeclinedAuthDetailsFragment, the listener calls back into that fragment's
 * executeResolution.
 */
public final class ResolutionActionFragmentProvider implements FragmentFactory {

  private final ResolutionActionWidgetModel model;
  private final DeclinedAuthActionListener listener;

  @Override
  public ResolutionActionFragment createFragment() {
    return ResolutionActionFragment.companion.create(this.model, this.listener);
  }

  public ResolutionActionFragmentProvider(ResolutionActionWidgetModel model, DeclinedAuthActionListener listener) {
    this.model = model;
    this.listener = listener;
  }
}
