/*
 * Shows a screen for a locked user with two bottom buttons: one opens the phone dialer with the
 * help-line number from string resources, and the other closes the screen. Callers start it
 * through createIntent, and onCreate inflates the layout with data binding before it attaches both
 * click handlers.
 */
package com.albedor.scd.app.presentation.userlocked.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.BottomButtonsBinding;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.swisscard.prod.R;

public class ScdUserLockedActivity extends AppCompatActivity {

    private BottomButtonsBinding binding;

    /**
     * Creates a new intent to show ScdUserLockedActivity.
     *
     * @param context the activity context.
     * @return A new intent for ScdUserLockedActivity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ScdUserLockedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_user_locked);

        // The handlers are attached only after setContentView, because the binding is what holds
        // the button views.
        binding.actionButton.setOnClickListener(v -> onCallClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCallClick(View view) {
        PhoneDialer.dial(this, getString(R.string.scd_helpAndContactScreen_phoneNumber_value));
    }

    private void onCloseClick(View view) {
        finish();
    }

}
