/*
 * Shows the entered address for review, with its activation date and a consent checkbox, and
 * passes the confirmed address and date back through a callback. The host builds it through
 * FACTORY.create, which stores the model and callbacks in fields. onViewCreated then disables the
 * confirm button and, when the model is present, fills the recycler list and adds a note widget.
 * Ticking the checkbox row toggles the button's enabled state. A click on the button starts a
 * loading state that also blocks back navigation in ScdUpdateAddressActivity until
 * setLoading(false) is called.
 */
package com.albedor.scd.app.presentation.selfservices.updateaddress.view;

import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.albedor.scd.app.binding.BottomActionBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.core.util.DateFormattingKt;
import com.albedor.scd.app.core.util.TextUtilsKt;
import com.albedor.scd.app.presentation.contactdata.model.CheckBoxItemModel;
import com.albedor.scd.app.presentation.contactdata.model.ContactDataClickListener;
import com.albedor.scd.app.presentation.contactdata.model.ContactDataComponentModel;
import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressConfirmationModel;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.AddressInfoModel;
import com.swisscard.prod.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class AddressConfirmationFragment extends BaseBindingFragment<BottomActionBinding> {
    private AddressConfirmationModel addressConfirmationModel;
    /**
     * Receives the address and its valid-from time in milliseconds, which may be null; it is set
     * only by Factory.create.
     */
    private Function2<? super AddressFormModel, ? super Long, Unit> onConfirmationButtonClick;
    private Function0<Unit> onEditButtonClick;
    public static final AddressConfirmationFragment.Factory FACTORY = new AddressConfirmationFragment.Factory();

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * check before use.
     */
    private final ScdUpdateAddressActivity getHostActivity() {
        FragmentActivity activity = this.getActivity();
        return activity instanceof ScdUpdateAddressActivity ? (ScdUpdateAddressActivity) activity : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_fragment_update_address_confirmation;
    }

    private final void setupConfirmButton() {
        // Starts disabled; only the checkbox row in setupAddressList turns it on, so confirming
        // needs an explicit tick.
        this.getBinding().progressButton.setEnabled(false);
        this.getBinding().progressButton.setOnClickListener(view -> onConfirmClicked(this, view));
    }

    private static final void onConfirmClicked(
            AddressConfirmationFragment fragment,
            View view
    ) {
        // Loading is set before the null check so back navigation is blocked at once. On a null
        // address it is undone and the callback is skipped; otherwise it stays on until the host
        // calls setLoading(false).
        fragment.setLoading(true);
        AddressFormModel address = fragment.addressConfirmationModel.getNewAddressContent();
        if (address == null) {
            fragment.setLoading(false);
            return;
        }
        Long dateMillis = fragment.addressConfirmationModel.getNewAddressValidFromMillis();
        fragment.onConfirmationButtonClick.invoke(address, dateMillis);
    }

    private final void setupAddressList() {
        ScdRecyclerView.ModelWrapper contactDataClickListener = this.buildConfirmationItems(new ContactDataClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the clicked row view, so the checkbox is looked up inside it,
                // and a row without one is ignored.
                CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                if (checkbox == null) {
                    return;
                }
                checkbox.setChecked(!checkbox.isChecked());
                // The button mirrors the new checkbox state: a tick enables it, and removing the
                // tick disables it again.
                AddressConfirmationFragment.this.getBinding().progressButton.setEnabled(checkbox.isChecked());
            }
        });
        getBinding().recyclerView.setModelWrappers(contactDataClickListener);
    }

    private final ScdRecyclerView.ModelWrapper buildConfirmationItems(ContactDataClickListener contactDataClickListener) {
        String activationLabel = this.getString(R.string.scd_changeAddress_addressConfirmationScreen_activationDate);
        Long validFromMillis = this.addressConfirmationModel.getNewAddressValidFromMillis();
        String formattedDate;
        if (validFromMillis == null) {
            formattedDate = null;
        } else {
            // Formats the date with the default pattern
            formattedDate = DateFormattingKt.formatShortDate$default(validFromMillis, this.requireContext(), null, 2, null);
        }
        // A null date is replaced by an empty string, so the activation label is always passed to
        // the join.
        String activationText = TextUtilsKt.joinNonNull$default(new Object[]{activationLabel, formattedDate == null ? "" : formattedDate}, null, false, 6, null);

        // Three sections in order: the address lines, the activation line between two empty text
        // lines, and the checkbox, which is the only section that gets the click listener.
        ScdRecyclerView.ModelWrapper[] sections = new ScdRecyclerView.ModelWrapper[]{
                this.buildAddressInfoItems(this.addressConfirmationModel.getNewAddressContent()),
                new ScdRecyclerView.ModelWrapper(new ItemAdapter.Item[]{
                        new InfoComponentTextLineModel("", 0, 2, null),
                        new InfoComponentTextLineModel(activationText, 0, 2, null),
                        new InfoComponentTextLineModel("", 0, 2, null)}, null, 2, null),
                new ScdRecyclerView.ModelWrapper(new ItemAdapter.Item[]{
                        new CheckBoxItemModel(this.getString(R.string.scd_changeAddressConfirmationScreen_checkBox_text))}, contactDataClickListener)
        };
        // All sections are nested in one component with an empty title, which becomes the list's
        // single top-level item.
        return new ScdRecyclerView.ModelWrapper(new ItemAdapter.Item[]{new ContactDataComponentModel("", sections)}, null, 2, null);
    }

    private final ScdRecyclerView.ModelWrapper buildAddressInfoItems(AddressFormModel address) {
        List<InfoComponentTextLineModel> displayItems;
        AddressInfoModel addressInfoModel;
        // A null address or a null info model both yield an empty list instead of a null one.
        if (address != null && (addressInfoModel = address.toAddressInfoModel(null)) != null) {
            displayItems = addressInfoModel.getDisplayItems();
        } else {
            displayItems = null;
        }
        List<InfoComponentTextLineModel> items = displayItems == null ? CollectionsKt.<InfoComponentTextLineModel>emptyList() : displayItems;
        return new ScdRecyclerView.ModelWrapper(items, null, 2, null);
    }

    public final void setLoading(boolean loading) {
        ScdUpdateAddressActivity hostActivity = this.getHostActivity();

        if (hostActivity != null) {
            // Back presses stay disabled for as long as the request is loading.
            hostActivity.setBackPressEnabled(!loading);
        }

        if (loading) {
            getBinding().progressButton.startLoading();
        } else {
            getBinding().progressButton.stopLoading();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupConfirmButton();
        // The system recreates the fragment without them; the activity shows the edit screen again
        // in its place.
        if (this.addressConfirmationModel == null) return;
        this.setupAddressList();
        addFragmentOrDefer(getBinding().cardView, new TextWidgetFactory(Integer.valueOf(R.string.scd_changeAddressConfirmationScreen_note_titleLable_text), Integer.valueOf(R.string.scd_changeAddressConfirmationScreen_note_description_text), Gravity.START, null));
    }

    public static final class Factory {
        public final AddressConfirmationFragment create(AddressConfirmationModel addressConfirmationModel, Function0<Unit> onEditButtonClick, Function2<? super AddressFormModel, ? super Long, Unit> onConfirmationButtonClick) {
            AddressConfirmationFragment fragment = new AddressConfirmationFragment();
            // Values are kept only in fields, not in fragment arguments, so a recreated instance
            // has a null model and a confirm button that stays disabled.
            fragment.addressConfirmationModel = addressConfirmationModel;
            fragment.onEditButtonClick = onEditButtonClick;
            fragment.onConfirmationButtonClick = onConfirmationButtonClick;
            return fragment;
        }

        private Factory() {
        }
    }
}
