/*
 * Shows a mailing address block for either a company or a person, plus an action area that offers
 * either an address-change button or an info text. onCreateView inflates the binding and wires the
 * button to dial the customer service number from resources. The public methods all write through
 * that binding, so they may only be called after onCreateView has run. showAddress fills the
 * sections and sets the action area, and hideAddressDetails and setActionVisibility later toggle
 * only the divider, info text and button.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.DetailsBinding;
import com.albedor.scd.app.core.util.LocaleNames;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.swisscard.prod.R;

/**
 * Displays address info.
 * <p>
 */
public class AddressWidgetFragment extends Fragment {

    /**
     * Assigned in onCreateView; every public method dereferences it without a null check.
     */
    private DetailsBinding binding;

    /**
     * The clicked view is ignored; the number always comes from the customer-service string
     * resource.
     */
    private void callCustomerService(View action) {
        PhoneDialer.dial(requireContext(), getString(R.string
                .scd_helpAndContactScreen_customerService_phoneNumber_value));
    }

    /**
     * Only hides on null and never sets VISIBLE, so a view hidden once stays hidden even if a
     * later call passes text.
     */
    private void setTextOrHide(TextView view, String text) {
        if (text != null) {
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_layout_selfservice_address_widget, container, false);
        binding.actionButton.setOnClickListener(v -> {
            callCustomerService(v);
        });
        return binding.getRoot();
    }

    /**
     * Hides the divider, the info text and the action button.
     */
    public void hideAddressDetails() {
        binding.divider.setVisibility(View.GONE);
        binding.fifthText.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);
    }

    /**
     * Shows a block with the person's or company's address info.
     *
     * @param isEditable  the address editing is possible
     */
    public void showAddress(SelfServiceUtil.PersonInfo personInfo, SelfServiceUtil.MailingInfo mailingInfo,
                            boolean isEditable) {
        binding.secondSection.setVisibility(View.VISIBLE);

        // The company layout wins when either company field is non-null, e.g. a recipient with no
        // company name still hides the third section and fills only the seventh text.
        if (mailingInfo.companyName != null || mailingInfo.companyRecipient != null) {
            binding.thirdSection.setVisibility(View.GONE);
            setTextOrHide(binding.sixthText, mailingInfo.companyName);
            setTextOrHide(binding.seventhText, mailingInfo.companyRecipient);
        } else {
            // The person layout hides the first section instead; a null salutation or name part is
            // not hidden, and String.format renders a null part as the word "null".
            binding.firstSection.setVisibility(View.GONE);
            binding.tenthText.setText(personInfo.salutation);
            binding.ninthText.setText(String.format("%s %s", personInfo.firstName, personInfo.lastName));
        }

        binding.firstText.setText(mailingInfo.addressLine1);
        setTextOrHide(binding.secondText, mailingInfo.addressLine2);
        setTextOrHide(binding.thirdText, mailingInfo.addressLine3);
        // Zip and city share one line, e.g. zip "1234" and city "Town" give "1234 Town".
        binding.eleventhText.setText(String.format("%s %s", mailingInfo.zip, mailingInfo.city));

        binding.eighthText.setText(LocaleNames.getInstance().getCountryName(mailingInfo.countryCode));

        // Unlike hideAddressDetails, this always makes the divider visible, so calling showAddress
        // after a hide brings the action area back.
        binding.divider.setVisibility(View.VISIBLE);
        if (isEditable) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(R.string.scd_addressInfoView_changeAddressButton_text);
            binding.fifthText.setVisibility(View.GONE);
        } else {
            binding.fifthText.setVisibility(View.VISIBLE);
            binding.fifthText.setText(R.string.scd_pinMailer_requestPIN_descriptionLabel_text);
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the action button depending on the value of 'isEditable'
     *
     * @param isEditable the address editing is possible
     */
    public void setActionVisibility(boolean isEditable) {
        // Only visibility changes here; the button keeps whatever text showAddress set earlier, or
        // its layout default if showAddress was never called.
        binding.divider.setVisibility(View.VISIBLE);
        if (isEditable) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.fifthText.setVisibility(View.GONE);
        } else {
            binding.fifthText.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
        }
    }

}
