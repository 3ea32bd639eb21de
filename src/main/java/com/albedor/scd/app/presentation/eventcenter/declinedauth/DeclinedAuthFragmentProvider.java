/*
 * Adapts a declined-authorization card model to FragmentFactory. It keeps the model, and each
 * createFragment call builds a new card fragment for it.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import androidx.fragment.app.Fragment;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthCardWidgetModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

public final class DeclinedAuthFragmentProvider implements FragmentFactory {

    private final DeclinedAuthCardWidgetModel model;

    public DeclinedAuthFragmentProvider(DeclinedAuthCardWidgetModel model) {
        this.model = model;
    }

    @Override
    public Fragment createFragment() {
        return DeclinedAuthCardFragment.factory.create(model);
    }
}
