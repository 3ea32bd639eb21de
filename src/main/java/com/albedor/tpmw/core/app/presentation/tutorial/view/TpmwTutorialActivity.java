/*
 * Shows a tutorial screen and finishes once the tutorial asks to close. createIntent puts a
 * TpmwTutorialConfig under the "config" extra. onCreate reads that extra and hands it to a new
 * TutorialFragment. onAttachFragment registers the activity as that fragment's close listener, and
 * close() finishes the activity.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.TutorialBinding;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;

/** Displays a tutorial and finishes itself once the tutorial is closed. */
public class TpmwTutorialActivity extends AppCompatActivity implements TutorialFragment.CloseListener {

  private TutorialBinding binding;

  public static Intent createIntent(Context context, TpmwTutorialConfig config) {
    Intent intent = new Intent(context, TpmwTutorialActivity.class);
    // The key "config" must match the one onCreate reads back, or onCreate fails its null check.
    intent.putExtra("config", config);
    return intent;
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);

    if (fragment instanceof TutorialFragment) {
      TutorialFragment tutorialFragment = (TutorialFragment) fragment;
      // The fragment is attached before it builds its view, so the listener is already in place
      // when the fragment wires its close and finish buttons.
      tutorialFragment.setListener(this);
    }
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = TutorialBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    // Both checks throw NullPointerException with the given message when the intent has no extras
    // or no "config" parcelable.
    Bundle extras =
        Preconditions.checkNotNull(getIntent().getExtras(),
            "TpmwTutorialActivity does not work without the config.");

    TpmwTutorialConfig config =
        Preconditions.checkNotNull(((TpmwTutorialConfig) extras.getParcelable("config")),
                "TpmwTutorialActivity does not work without the config.");

    // After recreation the fragment manager restores the fragment it already has, so adding
    // another one here would stack a second tutorial.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container, TutorialFragment.newInstance(config)).commit();
    }
  }
}
