/*
 * Builds a tutorial screen entirely from a parcelable Config carried in the launching intent. The
 * toolbar's close icon finishes the activity. The logo is shown or hidden depending on whether the
 * config has one, and the title is set. Each instruction adds two TextViews, its title and then
 * its description, to a linear layout in list order. The terms-of-use button opens its URL with an
 * ACTION_VIEW intent and is shown only when the config has both its text id and its URL id. Config
 * and Instruction write their fields to a Parcel in a fixed order that their creators read back in
 * the same order.
 */
package com.albedor.scd.app.presentation.loyaltypay.tutorial.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.TermsOfUseBaseBinding;
import com.swisscard.prod.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Explains a loyalty program in steps: the program's logo, a title, one title and description per
 * step, and a button that opens the program's terms of use when the program has them.
 */
public final class ScdLoyaltyPayTutorialActivity extends AppCompatActivity {

    /**
     * Key shared by createIntent and onCreate, which reads the config back under the same name.
     */
    private static final String EXTRA_CONFIG = "EXTRA_CONFIG";

    /**
     * Single launcher instance that callers use like a companion object.
     */
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {}

        public final Intent createIntent(Context context, Config config) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            return new Intent(context, ScdLoyaltyPayTutorialActivity.class).putExtra(EXTRA_CONFIG, config);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TermsOfUseBaseBinding views = DataBindingUtil.setContentView(this, R.layout.scd_activity_loyaltypay_tutorial);
        // getParcelableExtra rebuilds the config through Config.CREATOR, and checkNotNull throws
        // if the intent was built without createIntent.
        Config config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        Intrinsics.checkNotNull(config, "Did you forget to pass config?");

        views.toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
        views.toolbar.setNavigationOnClickListener(view -> finish());

        // The Integer getter is unboxed when it is passed to setImageResource, so the null check
        // must come first to avoid a NullPointerException.
        if (config.getLogoResId() != null) {
            views.logoImage.setImageResource(config.getLogoResId());
        } else {
            views.logoImage.setVisibility(View.GONE);
        }
        views.titleText.setText(config.getTitleResId());

        // For a config with two instructions, the layout gets four TextViews in this order: title
        // 1, description 1, title 2, description 2. An empty list adds no rows.
        for (Config.Instruction instruction : config.getInstructions()) {
            TextView title = new TextView(this);
            title.setText(instruction.getTitleResId());
            views.instructionsLinearLayout.addView(title);
            TextView description = new TextView(this);
            description.setText(instruction.getDescriptionResId());
            views.instructionsLinearLayout.addView(description);
        }

        // Both ids are needed. With only one of them the button is hidden, rather than shown with
        // no text or no target.
        if (config.getTermsOfUseButtonTextResId() != null && config.getTermsOfUseUrlResId() != null) {
            views.termsOfUseButton.setText(config.getTermsOfUseButtonTextResId());
            // The URL string is resolved once here, so the click listener captures the text and
            // not the id.
            String url = getString(config.getTermsOfUseUrlResId());
            views.termsOfUseButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        } else {
            views.termsOfUseButton.setVisibility(View.GONE);
        }
    }

    /**
     * What the tutorial shows. The logo and both terms-of-use ids are null for programs without
     * them.
     */
    public static final class Config implements Parcelable {

        private final Integer logoResId;
        private final int titleResId;
        private final Integer termsOfUseButtonTextResId;
        private final Integer termsOfUseUrlResId;
        /**
         * Its order is the order of the steps on screen. It is an ArrayList because
         * createTypedArrayList returns one.
         */
        private final ArrayList<Instruction> instructions;

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel parcel) {
                // readValue pairs with writeValue, which keeps a null as well as a number, so the
                // nullable ids survive the round trip. The reads follow the exact order of
                // writeToParcel: logo, title, button text, URL, instructions.
                Integer logo = (Integer) parcel.readValue(Integer.class.getClassLoader());
                // A plain readInt, because the title is a primitive int and is never null.
                int title = parcel.readInt();
                Integer button = (Integer) parcel.readValue(Integer.class.getClassLoader());
                Integer url = (Integer) parcel.readValue(Integer.class.getClassLoader());
                ArrayList<Instruction> instructions = parcel.createTypedArrayList(Instruction.CREATOR);
                return new Config(logo, title, button, url, instructions);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public Config(Integer logoResId, int titleResId, Integer termsOfUseButtonTextResId, Integer termsOfUseUrlResId,
                      ArrayList<Instruction> instructions) {
            // Only the instruction list is checked. The three Integer ids may be null, and the
            // title cannot be, because it is primitive.
            Intrinsics.checkNotNullParameter(instructions, "instructions");
            this.logoResId = logoResId;
            this.titleResId = titleResId;
            this.termsOfUseButtonTextResId = termsOfUseButtonTextResId;
            this.termsOfUseUrlResId = termsOfUseUrlResId;
            this.instructions = instructions;
        }

        public final Integer getLogoResId() {
            return this.logoResId;
        }

        public final int getTitleResId() {
            return this.titleResId;
        }

        public final Integer getTermsOfUseButtonTextResId() {
            return this.termsOfUseButtonTextResId;
        }

        public final Integer getTermsOfUseUrlResId() {
            return this.termsOfUseUrlResId;
        }

        public final ArrayList<Instruction> getInstructions() {
            return this.instructions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // This order must match createFromParcel, so a new field has to be added at the same
            // position in both places.
            parcel.writeValue(this.logoResId);
            parcel.writeInt(this.titleResId);
            parcel.writeValue(this.termsOfUseButtonTextResId);
            parcel.writeValue(this.termsOfUseUrlResId);
            // Each instruction writes itself with its own writeToParcel and is read back through
            // Instruction.CREATOR.
            parcel.writeTypedList(this.instructions);
        }

        /**
         * One step of the tutorial: its title and its description.
         */
        public static final class Instruction implements Parcelable {

            private final int titleResId;
            private final int descriptionResId;

            public static final Parcelable.Creator<Instruction> CREATOR = new Parcelable.Creator<Instruction>() {
                @Override
                public Instruction createFromParcel(Parcel parcel) {
                    // Java evaluates arguments left to right, so the first readInt is the title
                    // and the second is the description, matching writeToParcel.
                    return new Instruction(parcel.readInt(), parcel.readInt());
                }

                @Override
                public Instruction[] newArray(int size) {
                    return new Instruction[size];
                }
            };

            public Instruction(int titleResId, int descriptionResId) {
                this.titleResId = titleResId;
                this.descriptionResId = descriptionResId;
            }

            public final int getTitleResId() {
                return this.titleResId;
            }

            public final int getDescriptionResId() {
                return this.descriptionResId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeInt(this.titleResId);
                parcel.writeInt(this.descriptionResId);
            }
        }
    }
}
