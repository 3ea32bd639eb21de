package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.scd.app.binding.AbstractEventCenterBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel;
import com.swisscard.prod.R;

/**
 * Shows the resolution description and button; the chosen action goes to the listener given at
 * creation.
 */
public final class ResolutionActionFragment extends BaseBindingFragment<AbstractEventCenterBinding> {
  public static final ResolutionActionFragmentFactory companion = new ResolutionActionFragmentFactory();
  /**
   * Both fields are set only by the factory and are not saved as arguments; a fragment created
   * otherwise binds nulls.
   */
  private ResolutionActionWidgetModel widgetModel;
  private DeclinedAuthActionListener resolutionListener;

  public static final class ResolutionActionFragmentFactory {

    private ResolutionActionFragmentFactory() {}

    public final ResolutionActionFragment create(ResolutionActionWidgetModel model, DeclinedAuthActionListener listener) {
      ResolutionActionFragment fragment = new ResolutionActionFragment();
      fragment.widgetModel = model;
      fragment.resolutionListener = listener;
      return fragment;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    AbstractEventCenterBinding binding = getBinding();

    ResolutionActionWidgetModel model = this.widgetModel;
    // The first handler carries the description, button text and action; the second is the
    // listener that receives the action.
    binding.setFirstHandler(model);

    AbstractEventCenterBinding binding2 = getBinding();
    DeclinedAuthActionListener listener = this.resolutionListener;

    binding2.setSecondHandler(listener);
    return view;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.scd_layout_declined_auth_resolution_action_widget;
  }
}
