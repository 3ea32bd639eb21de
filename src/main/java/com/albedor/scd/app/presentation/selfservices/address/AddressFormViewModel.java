/*
 * Bundles the eight text field models of an address form with its button text and answers two
 * questions about them: whether the address inputs are empty, and whether every required field
 * validates. The constructor fixes the set of fields to validate once, from each field's required
 * flag at that moment. Later changes to that flag therefore do not change what areAllFieldsValid
 * checks.
 */
package com.albedor.scd.app.presentation.selfservices.address;

import com.albedor.scd.app.presentation.customviews.textfield.TextFieldModel;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Holds the field models of the address form and the text of its submit button. */
public final class AddressFormViewModel {
    private final TextFieldModel dateField;
    private final TextFieldModel streetNameField;
    private final TextFieldModel streetNumberField;
    private final TextFieldModel firstAddressLineField;
    private final TextFieldModel secondAddressLineField;
    private final TextFieldModel plzField;
    private final TextFieldModel cityField;
    private final TextFieldModel countryField;
    private final String buttonText;
    /**
     * Holds the fields whose getRequired() was true when the constructor ran, in the order date,
     * street name, street number, first and second address line, plz, city, country.
     */
    private final List<TextFieldModel> enabledFields;

    public final TextFieldModel getDateField() {
        return this.dateField;
    }

    public final TextFieldModel getStreetNameField() {
        return this.streetNameField;
    }

    public final TextFieldModel getStreetNumberField() {
        return this.streetNumberField;
    }

    public final TextFieldModel getFirstAddressLineField() {
        return this.firstAddressLineField;
    }

    public final TextFieldModel getSecondAddressLineField() {
        return this.secondAddressLineField;
    }

    public final TextFieldModel getPlzField() {
        return this.plzField;
    }

    public final TextFieldModel getCityField() {
        return this.cityField;
    }

    public final TextFieldModel getCountryField() {
        return this.countryField;
    }

    /** Returns whether the city, street, address line and postal code inputs are all empty. */
    public final boolean isAddressEmpty() {
        // Checks each text in turn and returns false at the first non-empty one, so the final
        // return is reached only when city, street number, street name, both address lines and plz
        // are all empty. The date and country fields are never consulted. For example, an empty
        // city with street number "5" returns false at the second check.
        CharSequence input = this.cityField.getText();
        if ((input.length() == 0)) {
            input = this.streetNumberField.getText();
            if ((input.length() == 0)) {
                input = this.streetNameField.getText();
                if ((input.length() == 0)) {
                    input = this.firstAddressLineField.getText();
                    if ((input.length() == 0)) {
                        input = this.secondAddressLineField.getText();
                        if ((input.length() == 0)) {
                            input = this.plzField.getText();
                            if ((input.length() == 0)) {
                                input = this.cityField.getText();
                                return input.length() == 0;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /** Validates every enabled field, so each one can show its error, and returns whether all passed. */
    public final boolean areAllFieldsValid() {
        boolean isValid = true;
        // With no required fields the loop body never runs and the method returns true.
        Iterator<TextFieldModel> iterator = this.enabledFields.iterator();

        while(iterator.hasNext()) {
            TextFieldModel field = iterator.next();
            // validate() runs before isValid is consulted, so the loop never short-circuits. With
            // three required fields where the first fails, the second and third are still
            // validated.
            boolean fieldValid = field.validate();
            if (!fieldValid && isValid) {
                isValid = false;
            }
        }

        return isValid;
    }

    public AddressFormViewModel(TextFieldModel dateFieldModel, TextFieldModel streetNameFieldModel, TextFieldModel streetNumberFieldModel, TextFieldModel firstAddressLineFieldModel, TextFieldModel secondAddressLineFieldModel, TextFieldModel plzFieldModel, TextFieldModel cityFieldModel, TextFieldModel countryFieldModel, String buttonText) {
        this.dateField = dateFieldModel;
        this.streetNameField = streetNameFieldModel;
        this.streetNumberField = streetNumberFieldModel;
        this.firstAddressLineField = firstAddressLineFieldModel;
        this.secondAddressLineField = secondAddressLineFieldModel;
        this.plzField = plzFieldModel;
        this.cityField = cityFieldModel;
        this.countryField = countryFieldModel;
        this.buttonText = buttonText;
        // Lists all eight models in a fixed order, and the filter below keeps that order for the
        // required subset.
        Iterable<?> fields = CollectionsKt.listOf(new TextFieldModel[]{this.dateField, this.streetNameField, this.streetNumberField, this.firstAddressLineField, this.secondAddressLineField, this.plzField, this.cityField, this.countryField});
        List<TextFieldModel> requiredFields = new ArrayList<>();
        for (Object field : fields) {
            if (((TextFieldModel) field).getRequired()) {
                requiredFields.add((TextFieldModel) field);
            }
        }
        this.enabledFields = requiredFields;
    }
}
