/*
 * Checks, under Robolectric with a plain Application, that a click on the feedback screen's button
 * starts a view intent whose data is the URL held in the screen's string resource.
 */
package com.albedor.scd.app.presentation.feedback.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The feedback screen's button opens the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScdFeedbackActivityTest {

    @Test
    public void buttonOpensTheFeedbackPage() {
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        ScdFeedbackActivity activity = Robolectric.buildActivity(ScdFeedbackActivity.class).setup().get();

        activity.findViewById(R.id.button).performClick();

        // The shadow records each intent passed to startActivity, and this takes the oldest one
        // not yet read.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.scd_FeedbackScreen_url), opened.getData().toString());
    }
}
