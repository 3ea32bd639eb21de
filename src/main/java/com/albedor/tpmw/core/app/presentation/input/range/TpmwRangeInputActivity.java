package com.albedor.tpmw.core.app.presentation.input.range;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarNestedScrollBinding;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Displays a screen to input a value, optionally within a specified range.
 * <p>
 * If a range is configured, valid input is a multiple of the range's step size. A description and
 * a value label can be configured, see {@link TpmwRangeInputConfig.Builder#setDescription(String)} and
 * {@link TpmwRangeInputConfig.Builder#setValueLabelResId(int)}.
 * <p>
 * The screen can be started by {@link #createIntent(Context, TpmwRangeInputConfig)}.
 */
public class TpmwRangeInputActivity extends AppCompatActivity {

	/**
	 * Creates an {@link Intent} to start this activity.
	 *
	 * @param context The context which should be used to create this intent.
	 * @param config  The configuration to display this activity with.
	 * @return An {@link Intent} to start this activity.
	 */
	public static Intent createIntent(Context context, TpmwRangeInputConfig config) {
		Intent intent = new Intent(context, TpmwRangeInputActivity.class);
		// Key must match the one read back in getConfig(); the config travels as a Parcelable
		// extra.
		intent.putExtra("rangeInputConfig", config);
		return intent;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Sets the submit listener on any RangeInputFragment attached to this activity, not only
		// the one created in onCreate().
		if (fragment instanceof RangeInputFragment) {
			RangeInputFragment rangeInput = (RangeInputFragment) fragment;
			rangeInput.setOnValueSubmittedListener(new SubmitResultListener());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolbarNestedScrollBinding binding = ToolbarNestedScrollBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRootView());

		TpmwRangeInputConfig config = getConfig();
		setupToolbar(binding.toolbar, config.getTitleResId());

		Fragment rangeInputFragment = RangeInputFragment.newInstance(config);

		getSupportFragmentManager().beginTransaction()
			.replace(R.id.nestedScrollView, rangeInputFragment)
			.commit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change that reaches this method closes the screen without setting a
		// result, so the caller receives RESULT_CANCELED.
		finish();
	}

	private TpmwRangeInputConfig getConfig() {
		Intent launchIntent = getIntent();
		// Throws NullPointerException when the activity was started without the config extra, for
		// example not through createIntent().
		TpmwRangeInputConfig config = Preconditions.checkNotNull(
			launchIntent.<TpmwRangeInputConfig>getParcelableExtra("rangeInputConfig"),
			"The range input configuration must not be null");
		return config;
	}

	private void setupToolbar(Toolbar toolbar, @StringRes int titleResId) {
		toolbar.setTitle(Localization.getString(titleResId));
		setSupportActionBar(toolbar);
		// The close icon cancels: RESULT_CANCELED with no data intent.
		toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
		toolbar.setNavigationOnClickListener(this::onCancelClicked);
	}

	private void onCancelClicked(View view) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	private class SubmitResultListener implements RangeInputFragment.OnValueSubmittedListener {

		/**
		 * Called when the value in the range input was submitted.
		 *
		 * @param value The submitted value
		 */
		@Override
		public void onValueSubmitted(double value) {
			TpmwRangeInputConfig config = getConfig();

			// Exact double comparison. 502 means the user kept the initial value and carries no
			// data; 501 carries the value under "rangeInputValue". Callers must check the code
			// first, because getRangeInputValue() throws on a 502 result.
			if (config.getInitialValue().isPresent() &&
				value == config.getInitialValue().get()) {
				setResult(502);  // submitted value equals the initial value
			} else {
				Intent result = new Intent();
				result.putExtra("rangeInputValue", value);
				setResult(501, result);
			}
			finish();
		}
	}

	/**
	 * Extracts a double value from an intent.
	 *
	 * @param intent result from {@link TpmwRangeInputActivity}
	 * @return the submitted value
	 */
	public static Double getRangeInputValue(Intent intent) {
		// Checked first because getDoubleExtra() returns the fallback when the extra is missing,
		// and that could not be told apart from a submitted value.
		if(!intent.hasExtra("rangeInputValue"))
			throw new IllegalArgumentException("Range input value not present but required.");
		return intent.getDoubleExtra("rangeInputValue", Double.MIN_VALUE);
	}
}
