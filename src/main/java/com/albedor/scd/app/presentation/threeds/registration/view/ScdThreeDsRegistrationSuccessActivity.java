/*
 * Shows the 3DSecure registration success screen using the registration layout. When both counts
 * were passed, an enrolled-of-total line is added to the description. The done button returns
 * RESULT_OK; the registration activity starts this screen under its second request code, so that
 * result also ends registration.
 */
package com.albedor.scd.app.presentation.threeds.registration.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ProgressInfoBinding;
import com.swisscard.prod.R;

/**
 * The screen to display registration success.
 */
public class ScdThreeDsRegistrationSuccessActivity extends AppCompatActivity {

  private ProgressInfoBinding binding;

  /**
   * Creates an intent to launch this activity.
   *
   * @param context   the current context.
   * @param successes the value stored as the total count.
   * @param attempts  the value stored as the enrolled count.
   * @return the intent.
   */
  @NonNull
  public static Intent createIntent(@NonNull final Context context,
                                    @Nullable final Integer successes,
                                    @Nullable final Integer attempts) {
    Intent intent = new Intent(context, ScdThreeDsRegistrationSuccessActivity.class);

    // Either both counts are stored or neither: if one is null, no extra is written and
    // showResultText shows only the base description.
    if (successes != null && attempts != null) {
      intent
          .putExtra("total", successes)
          .putExtra("enrolled", attempts);
    }
    return intent;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,
        R.layout.scd_activity_threeds_registration);

    showResultText();

    binding.icon.setImageResource(R.drawable.scd_ic_img_3ds_success);
    binding.title.setText(R.string.scd_cards3DSRegistrationSuccessScreen_title);
    binding.button.setOnClickListener(this::onDoneClicked);

  }

  private void showResultText() {
    StringBuilder textBuilder = new StringBuilder(
        getString(R.string.scd_cards3DSRegistrationSuccessScreen_description));

    // Both keys must be present, which createIntent guarantees or avoids together.
    if (getIntent().hasExtra("total") && getIntent().hasExtra("enrolled")) {
      Bundle bundle = getIntent().getExtras();
      int total = bundle.getInt("total");
      int enrolled = bundle.getInt("enrolled");
      // The format string gets enrolled first and total second; for enrolled 2 and total 3, the
      // arguments are (2, 3). The line follows a blank line after the base description.
      String result = String.format(
          getString(R.string.scd_cards3DSRegistrationSuccessScreen_resultText),
          enrolled,
          total);

      textBuilder.append(System.lineSeparator());
      textBuilder.append(System.lineSeparator());
      textBuilder.append(result);
    }
    binding.description.setText(textBuilder.toString());
  }

  private void onDoneClicked(final View view) {
    setResult(Activity.RESULT_OK);
    finish();
  }

}
