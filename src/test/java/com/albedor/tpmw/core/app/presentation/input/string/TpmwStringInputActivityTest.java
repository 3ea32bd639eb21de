/*
 * Robolectric tests of the string input screen. Each opens it with a TpmwStringInputConfig in the
 * "keyStringInputConfig" extra, types into the value field and checks what the apply button does.
 */
package com.albedor.tpmw.core.app.presentation.input.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwStringInputActivityTest {

    /**
     * Opened anew in openScreen for every test.
     */
    private Activity activity;

    /**
     * Runs before each test, so each test gets its own screen and none sees another's typed text.
     */
    @Before
    public void openScreen() {
        CoreUiTestSetup.start(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TpmwStringInputActivity.class)
                .putExtra("keyStringInputConfig", new AutoValue_TpmwStringInputConfig("Name",
                        TpmwStringInputConfig.InputType.TEXT, Optional.absent(), Optional.of("Hint"),
                        Optional.of(20)));
        activity = Robolectric.buildActivity(TpmwStringInputActivity.class, intent).setup().get();
    }

    @Test
    public void returnsWhatWasTyped() {
        ((EditText) activity.findViewById(R.id.valueInput)).setText("Alice");
        // The typed text comes back unchanged under the "keyStringInputValue" extra of the result
        // intent.
        CoreUiTestSetup.tap(activity.findViewById(R.id.applyButton));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Alice", shadowOf(activity).getResultIntent().getStringExtra("keyStringInputValue"));
    }

    @Test
    public void refusesAnEmptyInput() {
        EditText value = activity.findViewById(R.id.valueInput);
        // The field is first filled and then cleared, so the empty state is reached through an
        // edit rather than left over from the start.
        value.setText("A");
        value.setText("");
        // A disabled button takes no tap, so nothing is returned.
        assertFalse(activity.findViewById(R.id.applyButton).isEnabled());
    }
}
