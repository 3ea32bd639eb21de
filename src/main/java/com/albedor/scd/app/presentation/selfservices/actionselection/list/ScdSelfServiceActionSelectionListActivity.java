/*
 * Shows a toolbar title and a vertical list of action rows, both taken from a Config that callers
 * put into the launching Intent through Launcher.createIntent. onCreate reads the Config back
 * under the same extra key and sets the title. It then fills a SimpleAdapter that has this
 * activity as its item presenter. Config writes its title resource and then its rows, and reads
 * them back in that order.
 */
package com.albedor.scd.app.presentation.selfservices.actionselection.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.scd.app.binding.ActionSelectionBaseBinding;
import com.albedor.scd.app.core.base.SimpleAdapter;
import com.albedor.scd.app.presentation.selfservices.actionselection.BaseActionSelectionActivity;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the self-service actions of one topic, such as blocking a card or getting a PIN, under the
 * topic's title.
 */
public final class ScdSelfServiceActionSelectionListActivity extends BaseActionSelectionActivity<ActionSelectionBaseBinding> {

    /**
     * The key shared by createIntent and onCreate. If the two stop matching, onCreate finds no
     * config and throws.
     */
    private static final String EXTRA_CONFIG = "config";

    /**
     * The only Launcher instance, because the Launcher constructor is private.
     */
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context, Config config) {
            Intrinsics.checkNotNullParameter(config, "config");
            return new Intent(context, ScdSelfServiceActionSelectionListActivity.class).putExtra(EXTRA_CONFIG, config);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_self_service_action_selection_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the activity was started without the extra, for example not through
        // Launcher.createIntent; the check that follows then throws with its message.
        Config config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        Intrinsics.checkNotNull(config, "Did you forget to pass config?");
        setToolbarTitle(getBinding().toolbar, config.getTitleResource());

        // The adapter gets this activity as item presenter before it is attached. The rows are set
        // last, after the layout manager and adapter are in place.
        SimpleAdapter<ActionSelectionListItemModel> adapter = new SimpleAdapter<>();
        adapter.setItemPresenter(this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        // Hands over the Config's own list, not a copy; its order is the order the rows are shown
        // in.
        adapter.setItems(config.getActions());
    }

    /**
     * The title of the topic and its actions in display order.
     */
    public static final class Config implements Parcelable {

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel parcel) {
                // Reads the title int and then the rows through the row CREATOR, in the order
                // writeToParcel writes them. The list that is read is copied again by the
                // constructor.
                return new Config(parcel.readInt(), parcel.createTypedArrayList(ActionSelectionListItemModel.CREATOR));
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        private final int titleResource;
        private final List<ActionSelectionListItemModel> actions;

        public Config(int titleResource, List<ActionSelectionListItemModel> actions) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            this.titleResource = titleResource;
            // Copies the caller's list, so later changes to that list do not reach the screen.
            // getActions returns this copy itself.
            this.actions = new ArrayList<>(actions);
        }

        public final int getTitleResource() {
            return this.titleResource;
        }

        public final List<ActionSelectionListItemModel> getActions() {
            return this.actions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.titleResource);
            // writeTypedList writes each row through that row's writeToParcel. CREATOR reads the
            // rows back with ActionSelectionListItemModel.CREATOR.
            parcel.writeTypedList(this.actions);
        }
    }
}
