/*
 * Shows one text field for editing a single string value and passes a changed value to a listener.
 * newInstance stores the config in the arguments, and onViewCreated reads it back before setting
 * up the views. The length limit, hint, prefilled value and keyboard type all come from the
 * config. The owner must call setListener before the apply button is pressed.
 */
package com.albedor.tpmw.core.app.presentation.input.string;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.FragmentStringInputBinding;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.apache.commons.lang3.StringUtils;

public class StringInputFragment extends Fragment {
    private FragmentStringInputBinding binding;
    private TpmwStringInputConfig config;
    private ValueListener listener;

    public interface ValueListener {
        void onValueSubmitted(String str);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the view's lifetime, and every later method reads views through
        // it.
        this.binding = FragmentStringInputBinding.inflate(LayoutInflater.from(getContext()), container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It fails fast with a message if the arguments or the config under "keyStringInputConfig"
        // are missing; this key matches newInstance.
        this.config = Preconditions.checkNotNull((TpmwStringInputConfig) Preconditions.checkNotNull(getArguments(), "The arguments must not be null.").getParcelable("keyStringInputConfig"), "The string input config must not be null.");
        setupViews();
    }

    private void onApplyClicked(View view) {
        String newValue = Preconditions.checkNotNull(this.binding.valueInput.getText(), "Text is null").toString();
        // An unchanged value is not submitted
        if (!this.config.getCurrentValue().equals(Optional.of(newValue))) {
            this.listener.onValueSubmitted(newValue);
        }
    }

    private void setupViews() {
        this.binding.applyButton.setText(Localization.getString(R.string.general_action_apply));
        if (this.config.getMaxChars().isPresent()) {
            this.binding.valueContainer.setCounterEnabled(true);
            // The counter shows the count against the limit, and LengthFilter stops typing past
            // it; with maxChars 10 an eleventh character is rejected.
            this.binding.valueContainer.setCounterMaxLength(this.config.getMaxChars().get().intValue());
            this.binding.valueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.config.getMaxChars().get().intValue())});
        }
        if (this.config.getCurrentValue().isPresent()) {
            // This runs before the watcher is added, so prefilling does not change the apply
            // button's state.
            this.binding.valueInput.setText(this.config.getCurrentValue().get());
            Editable text = this.binding.valueInput.getText();
            if (text != null) {
                // Puts the cursor after the prefilled text.
                this.binding.valueInput.setSelection(text.length());
            }
        }
        this.binding.valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a current value, apply is enabled only while the text differs from it.
                // Without one, a blank text keeps it disabled.
                if (StringInputFragment.this.config.getCurrentValue().isPresent()) {
                    // With current value "abc", typing "abcd" enables apply, and deleting back to
                    // "abc" disables it again.
                    StringInputFragment.this.binding.applyButton.setEnabled(!s.toString().equals(StringInputFragment.this.config.getCurrentValue().get()));
                } else {
                    StringInputFragment.this.binding.applyButton.setEnabled(!StringUtils.isBlank(s));
                }
            }
        });
        if (this.config.getHint().isPresent()) {
            this.binding.valueContainer.setHint(this.config.getHint().get());
        }
        // Runs after setText, so the prefilled value is shown with the final keyboard type.
        applyInputType();
        this.binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj0) {
                StringInputFragment.this.onApplyClicked(obj0);
            }
        });
    }

    /**
     * The Bundle key must match the one read in onViewCreated.
     */
    public static StringInputFragment newInstance(TpmwStringInputConfig config) {
        Bundle args = new Bundle();
        args.putParcelable("keyStringInputConfig", config);
        StringInputFragment dateFragment = new StringInputFragment();
        dateFragment.setArguments(args);
        return dateFragment;
    }

    /**
     * Package-private; the hosting activity sets it when the fragment attaches.
     */
    void setListener(ValueListener listener) {
        this.listener = listener;
    }

    private void applyInputType() {
        // NUMBER allows decimals but no sign, NUMBER_SIGNED allows a sign but no decimals, and
        // every other type gets plain text.
        switch (this.config.getInputType()) {
            case NUMBER:
                // number with decimal flag
                this.binding.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                return;
            case NUMBER_SIGNED:
                // number with signed flag
                this.binding.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                return;
            default:
                // plain text
                this.binding.valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                return;
        }
    }
}
