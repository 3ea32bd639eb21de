/*
 * Fragment that shows one declined-authorization card. The binding base class inflates a fixed
 * layout, and the widget model is then set on the binding. The nested Factory creates the fragment
 * and assigns the model field directly, before the fragment is shown.
 */
package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.scd.app.binding.AbstractEventItemBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthCardWidgetModel;
import com.swisscard.prod.R;

public final class DeclinedAuthCardFragment extends BaseBindingFragment<AbstractEventItemBinding> {

    public static final Factory factory = new Factory();

    /**
     * Set by Factory.create and read in onCreateView; it is not stored in fragment arguments.
     */
    private DeclinedAuthCardWidgetModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.scd_layout_declined_auth_card_widget;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding exists only after the base class has inflated the layout, so getBinding must
        // come after this call.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final AbstractEventItemBinding binding = getBinding();

        binding.setEventItem(model);

        return view;
    }

    public static final class Factory {

        /**
         * The private constructor leaves the static factory field as the only Factory instance.
         */
        private Factory() {
        }

        public final DeclinedAuthCardFragment create(DeclinedAuthCardWidgetModel model) {
            DeclinedAuthCardFragment fragment = new DeclinedAuthCardFragment();

            fragment.model = model;

            return fragment;
        }
    }
}
