/*
 * Shows the help and customer-service screen. onCreate binds the layout first, then sets up the
 * toolbar, then wires the links; both setup methods read the binding field. Two buttons dial phone
 * numbers taken from string resources through PhoneDialer. An underlined footer text opens the
 * help-center URL through UrlIntents. Up navigation is routed to the back action.
 */
package com.albedor.scd.app.presentation.help;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.VisualVersionBinding2;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.tpmw.core.app.presentation.util.UrlIntents;
import com.swisscard.prod.R;

public class ScdCustomerServiceActivity extends AppCompatActivity {

    private VisualVersionBinding2 binding;

    private void setupLinks() {
        String website = getString(R.string.scd_helpAndContactScreen_onlineHelpCenter_website_text);
        SpannableString linkLabel = new SpannableString(website);
        // The underline covers the whole label, from index 0 up to its length, so a 20-character
        // label is underlined at indices 0 through 19. INCLUSIVE_EXCLUSIVE extends the span over
        // text inserted at its start but not at its end.
        linkLabel.setSpan(new UnderlineSpan(), 0, website.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.footerText.setText(linkLabel);
        // The numbers and the URL below are resolved once during setup and captured by the click
        // listeners. Each click therefore uses these stored values rather than looking up the
        // resources again.
        String cardLossSupportPhoneNumber = getString(R.string.scd_helpAndContactScreen_cardLoss_phoneNumber_value);
        String customerServicePhoneNumber = getString(R.string.scd_helpAndContactScreen_customerService_phoneNumber_value);
        binding.confirmButton.setOnClickListener(view -> dialCardLoss(cardLossSupportPhoneNumber, view));
        binding.supportButton.setOnClickListener(view -> dialCustomerService(customerServicePhoneNumber, view));
        String url = getString(R.string.scd_helpAndContactScreen_onlineHelpCenter_website_redirectUrl);
        binding.footerText.setOnClickListener(view -> openWebsite(url, view));
    }

    private void dialCardLoss(String phoneNumber, View view) {
        PhoneDialer.dial(this, phoneNumber);
    }

    private void dialCustomerService(String phoneNumber, View view) {
        PhoneDialer.dial(this, phoneNumber);
    }

    private void openWebsite(String url, View view) {
        UrlIntents.openUrl(this, url);
    }

    /**
     * Treats up exactly like the back key, and returning true marks the navigation event as
     * handled.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_customer_service);
        setupToolbar();
        setupLinks();
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.scd_helpAndContactScreen_helpAndCustomerService_titleLabel_text);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
