/*
 * Shows a feedback screen with a toolbar and a single button. onCreate inflates the layout through
 * data binding and makes the toolbar the support action bar with an up arrow. It then wires the
 * button to open the feedback URL from a string resource in whichever app handles ACTION_VIEW.
 * Pressing up finishes the activity.
 */
package com.albedor.scd.app.presentation.feedback.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.AbstractDetailBinding;
import com.swisscard.prod.R;

/**
 * View which displays the SCD feedback button.
 */
public class ScdFeedbackActivity extends AppCompatActivity {

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AbstractDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_feedback);
		setupToolbar(binding.toolbar);
		binding.button.setOnClickListener(this::openFeedbackUrl);
	}

	private void setupToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.scd_feedbackScreen_headerLabel_text);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	private void openFeedbackUrl(View view) {
		// The URL is resolved from resources on each click, so it follows the current locale. If
		// no installed app can handle the view intent, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.scd_FeedbackScreen_url))));
	}

	@Override public boolean onSupportNavigateUp() {
		finish();
		return false;
	}
}
