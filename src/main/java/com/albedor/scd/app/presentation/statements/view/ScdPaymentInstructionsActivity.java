/*
 * Shows a payment-instructions screen built from a ScdPaymentInstructionsData parcelable passed in
 * the launching intent under "paymentInstructions". onCreate requires that extra, sets up the
 * toolbar, and fills three summary rows that disappear when their value is absent. Depending on
 * the payment method, it then adds a list of copyable key/value items to binding.itemKeyValue.
 * Each item's copy icon puts the shown value on the clipboard and confirms with a toast. binding
 * and paymentInstructions are assigned in onCreate and must be set before any helper runs.
 */
package com.albedor.scd.app.presentation.statements.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.AbstractKeyValueBinding;
import com.albedor.scd.app.presentation.statements.ScdPaymentInstructionsData;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.swisscard.prod.R;

/**
 * Displays the payment instructions details
 */
public class ScdPaymentInstructionsActivity extends AppCompatActivity {

    /**
     * Data-binding object for the screen layout; addInstructionItem uses its itemKeyValue
     * container as the parent of every inflated item.
     */
    private AbstractKeyValueBinding binding;
    /**
     * Payment data read from the intent in onCreate; checkNotNull guarantees it is non-null
     * afterwards.
     */
    private ScdPaymentInstructionsData paymentInstructions;

    /**
     * Uses GONE rather than INVISIBLE, so an absent value frees the row's space instead of leaving
     * a blank gap.
     */
    private void showOptionalRow(HorizontalKeyValueView view, @StringRes int titleTextRes, Optional<String> value) {
        if (value.isPresent()) {
            view.addKeyValue(getString(titleTextRes), value.get());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * An absent value still produces a row with an empty value text; only its copy action is
     * disabled, by the check in onCopyClicked.
     */
    private void addInstructionItem(String key, Optional<String> value) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The item is inflated against the container but not attached to it, so the container's
        // layout params apply and addView at the end attaches it exactly once.
        View itemView = inflater.inflate(R.layout.scd_layout_payment_instructions_item, binding.itemKeyValue, false);

        TextView keyTextView = (TextView) itemView.findViewById(R.id.keyValueTitle);
        keyTextView.setText(key);

        TextView valueTextView = (TextView) itemView.findViewById(R.id.keyValue);
        valueTextView.setText(value.orNull());

        ImageView copyImageView = (ImageView) itemView.findViewById(R.id.copyKeyValue);
        // The listener captures this row's Optional and value view, so each copy icon acts only on
        // its own row.
        copyImageView.setOnClickListener(v -> onCopyClicked(value, valueTextView, v));

        binding.itemKeyValue.addView(itemView);
    }

    /**
     * The toast appears only when the clipboard service was obtained and the clip was actually
     * set.
     */
    private void copyToClipboard(String stringToCopy) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text Label", stringToCopy);
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getText(R.string.scd_paymentInstructionsScreen_copyToClipboard_toast_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A tap on an empty row returns without touching the clipboard; when a value is present, the
     * text copied is what the TextView shows at click time.
     */
    private void onCopyClicked(Optional value, TextView valueTextView, View v) {
        if (value.isPresent()) {
            copyToClipboard(valueTextView.getText().toString());
        }
    }

    /**
     * Wired to the toolbar click in setupToolbar, so tapping the toolbar closes the screen.
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * ESR rows, in this order: account, reference, deposit-for and in-favour-of.
     */
    private void addEsrFields() {
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_bankAccountNumber), paymentInstructions.getBankAccountNumber());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_paymentReferenceNumber), paymentInstructions.getPaymentReferenceNumber());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_depositFor), paymentInstructions.getDepositFor());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_inFavourOf), paymentInstructions.getInFavourOf());
    }

    /**
     * IPI rows: IBAN, clearing number, SWIFT, the deposit-for and in-favour-of rows shared with
     * ESR, and the remark for the message field.
     */
    private void addIpiFields() {
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_iBanNumber), paymentInstructions.getIbanNumber());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_bcNumber), paymentInstructions.getBankClearingNumber());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_swiftNumber), paymentInstructions.getSwiftNumber());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_depositFor), paymentInstructions.getDepositFor());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_inFavourOf), paymentInstructions.getInFavourOf());
        addInstructionItem(getString(R.string.scd_paymentInstructionsScreen_addedTo_messageField), paymentInstructions.getRemark());
    }

    private void setupToolbar() {
        final Toolbar bar = findViewById(R.id.toolbar);
        bar.setTitle(R.string.scd_statementDetailsScreen_paymentDetailsAction_text);
        bar.setOnClickListener(v -> onCloseClicked(v));

        setSupportActionBar(bar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // show back button
            // Replaces the default up arrow with the app's own back icon.
            actionBar.setHomeAsUpIndicator(R.drawable.tpmw_ic_back);
        }
    }

    /**
     * The up arrow behaves exactly like the system back action.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setupToolbar, because findViewById there needs the content view in
        // place.
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_payment_instructions);

        // A missing extra throws NullPointerException with this message here, before any row is
        // drawn.
        this.paymentInstructions = Preconditions.checkNotNull(
                getIntent().getParcelableExtra("paymentInstructions"),
                "payment information is required, but null");

        setupToolbar();

        binding.description.setText(R.string.scd_paymentInstructionsScreen_description);

        showOptionalRow(binding.amount, R.string.scd_paymentInstructionsScreen_amount, paymentInstructions.getAmount());
        showOptionalRow(binding.minimumPaymentAmount, R.string.scd_paymentInstructionsScreen_minimumAmount, paymentInstructions.getMinimumPaymentAmount());
        showOptionalRow(binding.payableUntil, R.string.scd_paymentInstructionsScreen_payableUntil, paymentInstructions.getPayableUntil());

        // The match ignores case, so "esr" selects the ESR rows; any other method, or none, shows
        // only the summary rows.
        if (paymentInstructions.getPaymentMethod().isPresent()) {
            if ("ESR".equalsIgnoreCase(paymentInstructions.getPaymentMethod().get())) {
                addEsrFields();
            }
            else if ("IPI".equalsIgnoreCase(paymentInstructions.getPaymentMethod().get())) {
                addIpiFields();
            }
        }
    }
}
