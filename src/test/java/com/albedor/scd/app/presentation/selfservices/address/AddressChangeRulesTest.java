/*
 * Checks the address change from two sides: the form view model's validation and emptiness checks
 * on hand-built text fields, and the update presenter driven with a fake sender, recording fakes
 * for rating, case history and view, and a contact data vault over a pass-through encryptor. The
 * presenter test runs three saves in order on one presenter and vault, so each step sees the state
 * the earlier one left.
 */
package com.albedor.scd.app.presentation.selfservices.address;

import android.app.Application;

import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.presentation.contactdata.model.AddressModel;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.scd.app.presentation.customviews.textfield.TextFieldModel;
import com.albedor.scd.app.presentation.selfservices.SelfServiceFakes;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;
import com.albedor.scd.app.presentation.selfservices.addressupdate.presenter.AddressUpdatePresenter;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.scd.app.services.selfservices.updateaddress.Response$UpdateAddressResponse;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.core.encryption.StringEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The address change's rules: an empty required field is refused and marked while the extra lines may stay
 * empty; the form is empty (back leaves without asking) until an address field holds input; a change is sent
 * only with its date, and once the bank takes it the stored contact data no longer offers a change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressChangeRulesTest {

    /**
     * Builds a text field from only its starting text and whether the form requires it.
     */
    private static TextFieldModel field(String text, boolean required) {
        return new TextFieldModel.Builder().setText(text).setRequired(required).build();
    }

    @Test
    public void emptyRequiredFieldIsRefusedAndMarkedWhileExtraLinesMayStayEmpty() {
        // Street and extra line are kept so their error marks can be read after validation; every
        // other required field holds text, so the empty street alone makes the form invalid.
        TextFieldModel street = field("", true);
        TextFieldModel extraLine = field("", false);
        AddressFormViewModel form = new AddressFormViewModel(field("16.12.26", true), street, field("12", true), extraLine,
                field("", false), field("8002", true), field("Zurich", true), field("CH", true), null);

        assertFalse(form.areAllFieldsValid());
        assertTrue(street.getErrorState().get());
        assertFalse(extraLine.getErrorState().get());
        // Validation reads the fields' current text, so filling the street after construction
        // turns the same form valid.
        street.setText("Seestrasse");
        assertTrue(form.areAllFieldsValid());
    }

    @Test
    public void formIsEmptyUntilAnAddressFieldHoldsInput() {
        TextFieldModel city = field("", true);
        // The first and eighth fields hold text ("16.12.26", "CH") yet the form still counts as
        // empty, so those two fields do not decide emptiness.
        AddressFormViewModel form = new AddressFormViewModel(field("16.12.26", true), field("", true), field("", true),
                field("", false), field("", false), field("", true), city, field("CH", true), null);
        assertTrue(form.isAddressEmpty());
        city.setText("Zurich");
        assertFalse(form.isAddressEmpty());
    }

    @Test
    public void changeIsSentOnlyWithItsDateAndOnceTakenTheContactDataNoLongerOffersAChange() {
        List<String> calls = new ArrayList<>();
        List<UpdateAddressPayload> sent = new ArrayList<>();
        // Holder array, because the sender lambda can only capture an effectively final local; it
        // reads whatever failures the current step puts in slot 0.
        SelfServiceUtil.FailureInfos[][] failures = {null};
        // Encryptor proxy that returns its first argument unchanged (null for calls without
        // arguments), so the vault stores and returns contact data as given.
        StringEncryptor plain = (StringEncryptor) Proxy.newProxyInstance(StringEncryptor.class.getClassLoader(),
                new Class<?>[] {StringEncryptor.class}, (proxy, method, args) -> args == null ? null : args[0]);
        ContactDataVault vault = new ContactDataVault(RuntimeEnvironment.getApplication(), plain);
        vault.setUserData(new UserDataModel("Anna Muster", "user", "+41", new AddressModel("Bahnhofstrasse 1", null, null,
                "8001", "Zurich", "Switzerland", "CH"), true));
        SelfServiceFakes.tasksInPlace();
        AddressUpdatePresenter presenter = new AddressUpdatePresenter(payload -> {
            sent.add(payload);
            return new Response$UpdateAddressResponse(failures[0], new SelfServiceUtil.CaseInfo());
        }, SelfServiceFakes.recorder(RatingManager.class, calls), SelfServiceFakes.recorder(CaseHistoryController.class,
                new ArrayList<>()), vault);
        presenter.attach(SelfServiceFakes.recorder(AddressFormView.class, calls));
        AddressFormModel address = new AddressFormModel("Seestrasse", "12", null, null, "8002", "Zurich", "Switzerland", "CH");

        // Step 1: without an activation date the presenter shows the generic error and never calls
        // the sender.
        presenter.saveAddress(address, null, AddressType.RESIDENTIAL_ADDRESS);
        assertEquals(asList("showError GENERIC_ERROR"), calls);
        assertEquals(Collections.emptyList(), sent);

        calls.clear();
        failures[0] = new SelfServiceUtil.FailureInfos[] {new SelfServiceUtil.FailureInfos()};
        // Step 2: with date 0L the payload is sent (sent index 0), but the answer carries one
        // failure, so the error is recorded and shown and the vault still offers a change.
        presenter.saveAddress(address, 0L, AddressType.RESIDENTIAL_ADDRESS);
        assertEquals(asList("recordError", "showError GENERIC_ERROR"), calls);
        assertTrue(vault.getUserData().getCanUpdate());

        calls.clear();
        failures[0] = null;
        // Step 3: no failures, so the rating goes up by 1, the view gets showFormErrors and the
        // vault's canUpdate turns false.
        presenter.saveAddress(address, 0L, AddressType.RESIDENTIAL_ADDRESS);
        assertEquals(asList("adjustScore 1", "showFormErrors"), calls);
        assertFalse(vault.getUserData().getCanUpdate());
        // Index 1 is the third step's payload, as step 1 sent none; the null extra line reaches
        // the payload as an empty string.
        assertEquals("", sent.get(1).getNewAddressValue().getAddressLine2());
        // The expected date comes from the same epoch instant in the default time zone, so the
        // check holds in any zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(0L)), sent.get(1).getActivateOn());
    }
}
