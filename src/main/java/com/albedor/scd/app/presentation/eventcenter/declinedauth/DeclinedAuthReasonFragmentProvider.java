package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import androidx.fragment.app.Fragment;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthTextModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

/**
 * Each createFragment call builds a new reason fragment that holds the same text model instance.
 */
public final class DeclinedAuthReasonFragmentProvider implements FragmentFactory {

  private final DeclinedAuthTextModel model;

  @Override
  public Fragment createFragment() {
    return DeclinedAuthReasonFragment.companion.create(this.model);
  }

  public DeclinedAuthReasonFragmentProvider(DeclinedAuthTextModel model) {
    this.model = model;
  }
}
