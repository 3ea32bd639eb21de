/*
 * Takes a question and an answer as intent extras, shows the question as the screen title and
 * renders the answer in a web view.
 */
package com.albedor.scd.app.presentation.faq.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.WebViewBinding;
import com.swisscard.prod.R;

/**
 * Shows one FAQ answer (plain text or HTML) in a web view, with the question as its title.
 */
public final class ScdFaqDetailsActivity extends AppCompatActivity {

    /**
     * Keys for the extras that createIntent sets and onCreate reads.
     */
    private static final String EXTRA_QUESTION = "EXTRA_QUESTION";
    private static final String EXTRA_ANSWER = "EXTRA_ANSWER";

    public static Intent createIntent(Context context, String question, String answer) {
        Intent intent = new Intent(context, ScdFaqDetailsActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        intent.putExtra(EXTRA_ANSWER, answer);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_faq_details);
        setTitle(getIntent().getStringExtra(EXTRA_QUESTION));
        // The answer comes with the intent, so the loading indicator is hidden at once.
        binding.loadingIndicator.setVisibility(View.GONE);
        // The answer is always rendered as HTML in UTF-8 with no base URL; text without markup is
        // shown as one HTML body.
        binding.webView.loadDataWithBaseURL(null, getIntent().getStringExtra(EXTRA_ANSWER), "text/html", "UTF-8", null);
    }
}
