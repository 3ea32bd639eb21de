/*
 * Lets the user type a registration code and submit it to the presenter inherited from the base
 * class. Every text change is passed to onCodeChanged. The presenter answers through showResult,
 * which enables the continue button only for a valid code. The progress overlay is driven by the
 * view callbacks: showLoading hides it and finishes the screen, and showError hides it and reports
 * the error.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.databinding.CardRegistrationManualCodeBinding;

/**
 * Activity for manual entry of a registration code.
 */
public class CardRegistrationManualCodeActivity extends BaseCardRegistrationActivity implements TextWatcher {

    private CardRegistrationManualCodeBinding binding;

    /**
     * Creates an intent to open this activity.
     *
     * @param context an activity context.
     * @return an intent to start the activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardRegistrationManualCodeActivity.class);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it creates and attaches the presenter that the
        // text watcher calls.
        super.onCreate(savedInstanceState);
        binding = CardRegistrationManualCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The button starts disabled and stays so until showResult reports a valid code.
        setupSubmitButton();
        setupInput();
        setupToolbar();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This is called for every edit, so validation runs on each keystroke, including when the
        // field is cleared.
        getPresenter().onCodeChanged(s.toString());
    }

    @Override
    public void showResult(String code, boolean isValid) {
        binding.continueButton.setEnabled(isValid);
    }

    @Override
    public void showError(CoreException exception) {
        hideProgress();

        // Errors not otherwise handled fall back to RegistrationErrorAction. The screen stays
        // open, so the code can be corrected and submitted again.
        ErrorHandler.copyBuilder()
            .setUnknownErrorHandler(new RegistrationErrorAction())
            .build(CardRegistrationManualCodeActivity.this)
            .handle(exception);
    }

    @Override
    public void showProgress() {
        binding.progressOverlay.show();
    }

    @Override
    public void showLoading() {
        hideProgress();
        finish();
    }

    private void hideProgress() {
        binding.progressOverlay.hide();
    }

    private void onSubmitClicked(View v) {
        Editable editable = binding.codeInputEditText.getText();

        // getText may return null. In that case nothing is submitted and the keyboard is left as
        // it is.
        if (editable != null) {
            getPresenter().submitCode(editable.toString());
            KeyboardUtils.hideKeyboard(this);
        }
    }

    private void setupInput() {
        binding.codeInputEditText.addTextChangedListener(this);
        // Focus goes to the field so typing can start at once.
        binding.codeInputEditText.requestFocus();
    }

    private void setupSubmitButton() {
        binding.continueButton.setEnabled(false);
        binding.continueButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.threeDS_scan_pairServiceTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up arrow is replaced by a close icon. Tapping it finishes the screen through
            // onSupportNavigateUp in the base class.
            actionBar.setHomeAsUpIndicator(R.drawable.tpmw_ic_close);
        }
    }
}
