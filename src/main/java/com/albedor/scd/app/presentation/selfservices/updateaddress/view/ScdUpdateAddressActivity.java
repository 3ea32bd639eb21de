/*
 * Runs the address change flow: an edit screen, then a confirmation screen, then a save request
 * through the presenter, followed by a success or error screen. The toolbar title text acts as the
 * next button. On click it validates the edit fragment, records its address and date, hides itself
 * and adds the confirmation fragment, whose confirm callback calls the presenter's saveAddress. As
 * an AddressFormView, the activity uses showError and showFormErrors to end the confirmation
 * fragment's loading state and open the error or success activity. Both screens go into
 * contentContainer, and fragments are found by scanning the fragment manager for the first
 * instance of a type.
 */
package com.albedor.scd.app.presentation.selfservices.updateaddress.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.ProgressToolbarBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.util.view.Visibility;
import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormPresenter;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormView;
import com.albedor.scd.app.presentation.selfservices.addressupdate.factory.AddressPresenterFactory;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressConfirmationModel;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;
import com.albedor.scd.app.presentation.selfservices.base.SelfServicePresenterActivity;
import com.albedor.scd.app.presentation.selfservices.confirmationscreens.ScdConfirmationActivity;
import com.albedor.scd.app.presentation.selfservices.confirmationscreens.model.ScdConfirmationModel;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.swisscard.prod.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScdUpdateAddressActivity
        extends SelfServicePresenterActivity<ProgressToolbarBinding, AddressFormView, AddressFormPresenter>
        implements AddressFormView {

    /**
     * Obtained once per activity; showError records each reported error in it.
     */
    private final RatingManager ratingManager = ServiceLocator.getRatingPrompt();

    /**
     * Set by onNextButtonClicked from the edit fragment and exposed through getters. The save path
     * does not read them; it takes its values from the confirmation model.
     */
    private AddressFormModel selectedAddress;
    private Long selectedDate;

    public static final Launcher LAUNCHER = new Launcher();

    public final static class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ScdUpdateAddressActivity.class);
        }
    }

    /**
     * Static shortcut to LAUNCHER, so callers need only a Context to start the flow.
     */
    public static final Intent createIntent(Context context) {
        return LAUNCHER.createIntent(context);
    }

    @Override
    protected ScdUpdateAddressActivity createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_update_address;
    }

    @Override
    protected void initViews() {
        // The toolbar's title text serves as the next button that moves from the edit screen to
        // confirmation.
        getBinding().titleText.setOnClickListener(view -> onNextButtonClicked(this, view));
        setToolbarTitle(getBinding().toolbar, R.string.scd_changeAddress_toolbarLabel_text);
        // The edit screen is always the first content, and onBackPressed depends on finding it.
        showEditScreen();
    }

    @Override
    public void showError(ErrorState errorState) {
        this.ratingManager.recordError();
        // Only the first confirmation fragment found is reset; without one, just the error screen
        // is opened.
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof AddressConfirmationFragment)) {
                continue;
            }
            ((AddressConfirmationFragment) fragment).setLoading(false);
            break;
        }
        Integer drawabel = R.drawable.scd_ic_update_address_error;
        // onActivityResult here reacts only to 1092, so the result under 1001 leaves this activity
        // open behind the error screen.
        startActivityForResult(ScdErrorActivity.createIntent(this, errorState, drawabel), 1001);
    }

    @Override
    protected AddressFormPresenter createPresenter() {
        return AddressPresenterFactory.INSTANCE.createPresenter();
    }

    private static final void onNextButtonClicked(ScdUpdateAddressActivity activity, View view) {
        UpdateAddressFragment fragment = null;
        for (Fragment fragment1 : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment1 instanceof UpdateAddressFragment)) {
                continue;
            }
            fragment = (UpdateAddressFragment) fragment1;
            break;
        }
        // Without an edit screen the confirmation screen is still shown
        if (fragment != null) {
            // An invalid form stops here, leaving the next button visible and the stored selection
            // unchanged.
            if (!fragment.isFormValid()) {return;}
            activity.selectedAddress = fragment.buildAddressModel();
            activity.selectedDate = fragment.getSelectedDateMillis();
        }
        // Hiding the button means a second click cannot add another confirmation screen on top.
        activity.setNextButtonEnabled(false);
        activity.showConfirmationScreen();
    }

    private void showEditScreen() {
        final UpdateAddressFragment fragment = UpdateAddressFragment.Companion.newInstance();
        addFragment(fragment, getBinding().contentContainer, true);
    }

    private final void showConfirmationScreen() {
        // The model is read from the edit fragment again at this point, so it reflects the current
        // form. The edit callback acts like back, and the confirm callback starts the save.
        final AddressConfirmationFragment fragment = AddressConfirmationFragment.FACTORY.create(findConfirmationModel(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onBack();
                        return Unit.INSTANCE;
                    }

                    public final void onBack() {
                        ScdUpdateAddressActivity.this.onBackPressed();
                    }
                },
                new Function2<AddressFormModel, Long, Unit>() {
                    @Override
                    public Unit invoke(AddressFormModel newAddress, Long newDate) {
                        selectAddress(newAddress, newDate);
                        return Unit.INSTANCE;
                    }

                    public final void selectAddress(AddressFormModel newAddressModel, Long newDate) {
                        onAddressSelected(ScdUpdateAddressActivity.this, newAddressModel, newDate);
                    }
                }
        );
        addFragment(fragment, getBinding().contentContainer, true);
    }

    /**
     * Both values come from the first UpdateAddressFragment found. With none present, the model
     * holds a null address and date, the confirmation list shows no address lines, and confirming
     * does nothing.
     */
    private AddressConfirmationModel findConfirmationModel() {
        AddressFormModel addressContent = null;
        Long validFromDate = null;

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof UpdateAddressFragment)) {
                continue;
            }
            UpdateAddressFragment updateAddressFragment = fragment instanceof UpdateAddressFragment ? (UpdateAddressFragment) fragment : null;
            addressContent = (updateAddressFragment != null) ? updateAddressFragment.buildAddressModel() : null;
            break;
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof UpdateAddressFragment)) {
                continue;
            }
            UpdateAddressFragment updateAddressFragment = fragment instanceof UpdateAddressFragment ? (UpdateAddressFragment) fragment : null;
            Long dateMillis = (updateAddressFragment != null) ? updateAddressFragment.getSelectedDateMillis() : null;
            validFromDate = dateMillis;
            break;
        }

        return new AddressConfirmationModel(addressContent, validFromDate);
    }

    public static final void onAddressSelected(
            ScdUpdateAddressActivity activity,
            AddressFormModel newAddressModel,
            Long newDate
    ) {
        // Static entry used by the confirm callback; it only forwards to requestAddressChange.
        activity.requestAddressChange(newAddressModel, newDate);
    }

    private void requestAddressChange(AddressFormModel newAddressModel, Long newDate) {
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof AddressConfirmationFragment)) {
                continue;
            }
            ((AddressConfirmationFragment) fragment).setLoading(true);
            break;
        }
        // The address is always saved as the residential address. The loading state set above
        // holds until showError or showFormErrors resets it.
        this.getPresenter().saveAddress(newAddressModel, newDate, AddressType.RESIDENTIAL_ADDRESS);
    }

    @Override
    public void showFormErrors() {
        for (final Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof AddressConfirmationFragment)) {
                continue;
            }
            ((AddressConfirmationFragment) fragment).setLoading(false);
            break;
        }
        final ScdConfirmationModel.AddressChangeSuccess succModel = ScdConfirmationModel.AddressChangeSuccess.INSTANCE;
        // The success model is passed under this key, and that screen's OK result is handled in
        // onActivityResult.
        final Intent intent = new Intent(this, ScdConfirmationActivity.class).putExtra("single_request_action_model_key", succModel);
        this.startActivityForResult(intent, 1092);
    }

    private void showCancelDialog() {
        // Shown only from onBackPressed when the edit form has content.
        new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme)
                .setTitle(R.string.scd_changeAddressEditScreen_cancelDialog_TitleLabel_text)
                .setMessage(R.string.scd_changeAddressEditScreen_cancelDialog_message_text)
                .setPositiveButton(R.string.scd_changeAddressEditScreen_cancelDialog_positiveButton_text, (DialogInterface.OnClickListener) ((dialogInterface, i) -> onCancelConfirmed(this, dialogInterface, i)))
                .setNegativeButton(R.string.scd_changeAddressEditScreen_cancelDialog_negativeButton_text, (DialogInterface.OnClickListener) ((dialogInterface, i) -> onCancelDismissed(dialogInterface, i)))
                .show();
    }

    private static final void onCancelConfirmed(
            ScdUpdateAddressActivity activity,
            DialogInterface dialog,
            int which
    ) {
        dialog.dismiss();
        // Finishing here sets no result, unlike the success path, which returns RESULT_OK.
        activity.finish();
    }


    private static final void onCancelDismissed(
            DialogInterface dialog,
            int which
    ) {
        // Dismissing keeps the user on the edit screen with the form as it was.
        dialog.dismiss();
    }

    public final AddressFormModel getSelectedAddress() {
        return this.selectedAddress;
    }

    public final Long getSelectedDate() {
        return this.selectedDate;
    }

    public final void setNextButtonEnabled(boolean enabled) {
        TextView view = this.getBinding().titleText;
        // Controls visibility, not the enabled state: false hides the title text that acts as the
        // next button.
        Visibility.setVisible(view, enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1092 is the request code of the success confirmation screen
        if (requestCode == 1092 && resultCode == RESULT_OK) {
            // RESULT_OK is passed on to the caller once the success screen returns OK; other
            // results leave this activity open.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When more than one back stack entry exists, the default handling pops the top one
        // instead of leaving the flow.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
            return;
        }
        UpdateAddressFragment updateFragment = null;
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof UpdateAddressFragment)) {
                continue;
            }
            UpdateAddressFragment updateAddressFragment = fragment instanceof UpdateAddressFragment ? (UpdateAddressFragment) fragment : null;
            updateFragment = updateAddressFragment;
            break;
        }
        if (updateFragment == null) {
            // Without an edit screen, back does nothing.
            return;
        }
        // If nothing is entered, the activity finishes at once; otherwise a dialog asks first,
        // and only its positive button finishes.
        if (updateFragment.getViewModel().isAddressEmpty()) {
            this.finish();
        } else {
            this.showCancelDialog();
        }
    }
}
