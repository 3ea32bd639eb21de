package com.albedor.scd.app.presentation.selfservices.updateaddress.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.albedor.scd.app.binding.SelfServicesFormBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.core.util.TextUtilsKt;
import com.albedor.scd.app.presentation.customviews.textfield.TextFieldModel;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormViewModel;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;
import com.swisscard.prod.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The edit step of the address change: street, number, two extra lines, postal code, city,
 * country and the date from which the new address is valid. Street, number, postal code, city
 * and country are required; the date starts as today. The country is picked from the dropdown by
 * its name; the field holds its code.
 */
public final class UpdateAddressFragment extends BaseBindingFragment<SelfServicesFormBinding> {

    public static final Companion Companion = new Companion();

    private final long initialDateMillis = System.currentTimeMillis();

    private AddressFormViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.scd_fragment_update_address_edit;
    }

    @Override
    protected Object getViewModelOrNull() {
        return getViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> codesByName = new LinkedHashMap<>();
        for (String code : Locale.getISOCountries()) {
            codesByName.put(TextUtilsKt.countryName(code), code);
        }
        getBinding().dropdownInput.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, codesByName.keySet().toArray(new String[0])));
        // A name that is no country leaves the field empty, so the form stays invalid.
        getBinding().dropdownInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String code = codesByName.get(text.toString().trim());
                getViewModel().getCountryField().setText(code == null ? "" : code);
            }
        });
    }

    /**
     * Built on first use, so the fields keep their input for the life of this fragment.
     */
    public final AddressFormViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new AddressFormViewModel(
                    field(R.string.scd_changeAddress_addressConfirmationScreen_activationDate, formatDate(this.initialDateMillis), true),
                    field(R.string.scd_changeAddressEditScreen_streetName_label_text, null, true),
                    field(R.string.scd_changeAddressEditScreen_streetNumber_label_text, null, true),
                    field(R.string.scd_changeAddressEditScreen_addressLine2_label_text, null, false),
                    field(R.string.scd_changeAddressEditScreen_addressLine3_label_text, null, false),
                    field(R.string.scd_changeAddressEditScreen_zipCode_label_text, null, true),
                    field(R.string.scd_changeAddressEditScreen_city_label_text, null, true),
                    field(R.string.scd_changeAddressEditScreen_country_label_text, null, true),
                    null);
        }
        return this.viewModel;
    }

    /**
     * Validates every required field, so each empty one shows its error, and returns whether all
     * passed.
     */
    public final boolean isFormValid() {
        return getViewModel().areAllFieldsValid();
    }

    /**
     * Empty extra lines become null. The country field holds the country's code.
     */
    public final AddressFormModel buildAddressModel() {
        AddressFormViewModel form = getViewModel();
        String country = text(form.getCountryField());
        return new AddressFormModel(
                text(form.getStreetNameField()),
                text(form.getStreetNumberField()),
                textOrNull(form.getFirstAddressLineField()),
                textOrNull(form.getSecondAddressLineField()),
                text(form.getPlzField()),
                text(form.getCityField()),
                country.isEmpty() ? "" : TextUtilsKt.countryName(country),
                country);
    }

    /**
     * The date as entered in the short date style of the default locale, or null when it cannot
     * be read. An unchanged field gives the moment the form was opened.
     */
    public final Long getSelectedDateMillis() {
        String date = text(getViewModel().getDateField());
        if (date.equals(formatDate(this.initialDateMillis))) {
            return this.initialDateMillis;
        }
        try {
            return DateFormat.getDateInstance(DateFormat.SHORT).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The form binding applies a field's maxLines as its length limit, so the builder's default stays. */
    private TextFieldModel field(int labelRes, String text, boolean required) {
        return new TextFieldModel.Builder()
                .setLabel(getString(labelRes))
                .setHint(getString(labelRes))
                .setText(text != null ? text : "")
                .setRequired(required)
                .build();
    }

    private static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(millis));
    }

    private static String text(TextFieldModel field) {
        return field.getText() == null ? "" : field.getText().trim();
    }

    private static String textOrNull(TextFieldModel field) {
        String text = text(field);
        return text.isEmpty() ? null : text;
    }

    public static final class Companion {

        private Companion() {
        }

        public final UpdateAddressFragment newInstance() {
            return new UpdateAddressFragment();
        }
    }
}
