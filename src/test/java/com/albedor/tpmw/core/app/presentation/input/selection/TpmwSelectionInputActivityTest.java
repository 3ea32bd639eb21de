/*
 * Robolectric test that opens the selection screen with two options and switches the checked radio
 * item. It expects the apply tap to return the chosen option as a parcelable in the result intent.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.radiogroup.RadioItem;
import com.albedor.tpmw.core.app.presentation.radiogroup.TpmwRadioGroupView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwSelectionInputActivityTest {

    @Test
    public void returnsTheSelectedOption() {
        CoreUiTestSetup.start(null);
        // Each option is built through its generated AutoValue class, and the second argument is
        // the key that the radio group reports.
        TpmwSelectionInputConfig.Option monthly =
                new AutoValue_TpmwSelectionInputConfig_Option("Monthly", "M", Optional.absent());
        TpmwSelectionInputConfig.Option weekly =
                new AutoValue_TpmwSelectionInputConfig_Option("Weekly", "W", Optional.of("Every Monday"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TpmwSelectionInputActivity.class)
                .putExtra("selectionInputConfig", new AutoValue_TpmwSelectionInputConfig("Interval",
                        Optional.of("M"), Arrays.asList(monthly, weekly)));
        Activity activity = Robolectric.buildActivity(TpmwSelectionInputActivity.class, intent).setup().get();

        TpmwRadioGroupView options = activity.findViewById(R.id.options);
        assertEquals("M", options.getCheckedItem().get().getKey());
        // The radio item takes key, title and subtitle, which is a different order from the one
        // the option's constructor takes.
        options.check(RadioItem.create("W", "Weekly", "Every Monday"));
        CoreUiTestSetup.tap(activity.findViewById(R.id.apply));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TpmwSelectionInputConfig.Option selected =
                shadowOf(activity).getResultIntent().getParcelableExtra("selectionInputValue");
        // AutoValue equality compares every property, so the returned option must match the weekly
        // one in all three values.
        assertEquals(weekly, selected);
    }
}
