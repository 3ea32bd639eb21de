package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.scd.app.binding.EventItemBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthTextModel;
import com.swisscard.prod.R;

/**
 * Shows the decline title and description from a DeclinedAuthTextModel through data binding.
 */
public final class DeclinedAuthReasonFragment extends BaseBindingFragment<EventItemBinding> {

  public static final DeclinedAuthReasonFragmentFactory companion = new DeclinedAuthReasonFragmentFactory();
  /**
   * Set only by the factory; a fragment created any other way binds a null model.
   */
  private DeclinedAuthTextModel detailsModel;

  public static final class DeclinedAuthReasonFragmentFactory {

    private DeclinedAuthReasonFragmentFactory() {}

    public final DeclinedAuthReasonFragment create(DeclinedAuthTextModel model) {
      DeclinedAuthReasonFragment fragment = new DeclinedAuthReasonFragment();
      fragment.detailsModel = model;
      return fragment;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    EventItemBinding binding = getBinding();
    DeclinedAuthTextModel declinedAuthTextModel = this.detailsModel;

    // Bound on each view creation, so a recreated view shows the same model again.
    binding.setEventItem(declinedAuthTextModel);
    return view;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.scd_layout_declined_auth_reason_widget;
  }
}
