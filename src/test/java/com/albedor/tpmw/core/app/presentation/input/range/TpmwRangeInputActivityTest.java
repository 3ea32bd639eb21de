/*
 * Robolectric tests of the range input screen, each opened with the intent from createIntent for a
 * TpmwRangeInputConfig. They type into the value field, then check whether apply is enabled, what
 * result comes back and how the slider is scaled.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.SeekBar;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwRangeInputActivityTest {

    @Test
    public void returnsTheValueInRangeAndRefusesOneOffTheSteps() {
        CoreUiTestSetup.start(null);
        TpmwRangeInputConfig config = TpmwRangeInputConfig.newBuilder()
                .setTitleResId(R.string.core_rangeInput_valueLabel)
                .setRange(TpmwRangeInputConfig.Range.newBuilder().setMin(0).setMax(100).setStep(10).build())
                .setInitialValue(20)
                .build();
        Activity activity = Robolectric.buildActivity(TpmwRangeInputActivity.class,
                TpmwRangeInputActivity.createIntent(RuntimeEnvironment.getApplication(), config)).setup().get();
        EditText value = activity.findViewById(R.id.value);

        // 55 lies inside 0 to 100 but is not a whole number of steps of 10 from the minimum, so
        // apply must stay disabled.
        value.setText("55");
        assertFalse(activity.findViewById(R.id.apply).isEnabled());

        // 50 is five steps of 10 from 0, so it is accepted.
        value.setText("50");
        CoreUiTestSetup.tap(activity.findViewById(R.id.apply));

        // The screen reports an applied value with result code 501, not RESULT_OK.
        assertEquals(501, shadowOf(activity).getResultCode());
        assertEquals(50.0, TpmwRangeInputActivity.getRangeInputValue(shadowOf(activity).getResultIntent()), 0.0);
    }

    @Test
    public void refusesTextThatIsNoNumberInARangeFromZero() {
        // "1.." cannot be parsed as a number, so the field is refused.
        Activity activity = open(TpmwRangeInputConfig.Range.newBuilder().setMin(0).setMax(100).setStep(10).build(), 20);
        ((EditText) activity.findViewById(R.id.value)).setText("1..");

        assertFalse(activity.findViewById(R.id.apply).isEnabled());
        assertTrue(activity.findViewById(R.id.error).isShown());
    }

    @Test
    public void theSliderReachesTheMaximumOfAFractionalRange() {
        Activity activity = open(TpmwRangeInputConfig.Range.newBuilder().setMin(0).setMax(0.3).setStep(0.1).build(), 0.3);

        // The slider counts steps. (0.3 - 0) / 0.1 is 3, but in doubles that quotient is
        // 2.9999999999999996, which plain truncation would cut to 2, leaving the maximum out of
        // reach.
        assertEquals(3, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
    }

    /**
     * Starts the core setup and opens the screen with the given range and initial value under a
     * fixed title.
     */
    private static Activity open(TpmwRangeInputConfig.Range range, double initialValue) {
        CoreUiTestSetup.start(null);
        TpmwRangeInputConfig config = TpmwRangeInputConfig.newBuilder()
                .setTitleResId(R.string.core_rangeInput_valueLabel)
                .setRange(range)
                .setInitialValue(initialValue)
                .build();
        return Robolectric.buildActivity(TpmwRangeInputActivity.class,
                TpmwRangeInputActivity.createIntent(RuntimeEnvironment.getApplication(), config)).setup().get();
    }
}
