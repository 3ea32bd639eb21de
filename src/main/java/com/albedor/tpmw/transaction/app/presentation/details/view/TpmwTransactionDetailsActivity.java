/*
 * Hosts the details screen of one transaction. onCreate reads a parcelled Config from the starting
 * intent, builds a presenter for its transaction id and owner, attaches an inner screen and then
 * asks the presenter to load. The presenter calls back into that screen, which fills the
 * collapsing title and tag chips and hands an emptied container to the subclass's populateDetails,
 * or finishes the activity on close. Config and its parcelable ConfigValue carry the id and owner
 * from addConfig to onCreate, and onDestroy detaches and drops the presenter.
 */
package com.albedor.tpmw.transaction.app.presentation.details.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.history.details.BaseTransactionDetailsPresenter;
import com.albedor.tpmw.transaction.app.history.details.TransactionDetailsScreen;
import com.albedor.tpmw.transaction.app.history.details.factory.TransactionDetailsPresenterFactory;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionDetailsBinding;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

/**
 * Activity to show the details of one transaction of an owner.
 *
 * It loads the transaction, shows its title and tags in the collapsing header and leaves the body
 * to {@link #populateDetails(FrameLayout, TransactionViewModel)}. A transaction that cannot be
 * found closes the screen.
 */
public abstract class TpmwTransactionDetailsActivity extends AppCompatActivity {
    /**
     * Extra key shared by addConfig, which writes the config, and onCreate, which reads it back.
     */
    private static final String CONFIG_KEY = "transactionDetailsConfigKey";

    /**
     * Set in onCreate and cleared in onDestroy; it stays null if onCreate throws before the
     * presenter is built, for example when the config extra is missing.
     */
    private BaseTransactionDetailsPresenter presenter;
    /**
     * Inflated at the start of onCreate; DetailsScreen reads it on every callback, so it must
     * exist before the presenter is attached.
     */
    private TransactionDetailsBinding binding;

    /**
     * Puts the config into the intent that starts a subclass of this activity.
     */
    public static Intent addConfig(Intent intent, Config config) {
        // Config is Parcelable, so it can travel as an intent extra; onCreate throws if a subclass
        // is started without it.
        return intent.putExtra(CONFIG_KEY, config);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set as content before the toolbar inside it can become the support
        // action bar.
        binding = TransactionDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only enabled when a bar is
        // present.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Fails fast with a message naming the missing config instead of failing later on
        // getTransactionId.
        final Config config = Preconditions.checkNotNull(getIntent().<Config>getParcelableExtra(CONFIG_KEY),
                "The transaction details config is missing.");
        // The id is wrapped as a TextValue and the owner turned into its transaction form, which
        // are what the factory takes.
        presenter = TransactionDetailsPresenterFactory.create(TextValue.of(config.getTransactionId()),
                config.getOwner().toTransaction());
        // The screen is attached first and load is called only after it; DetailsScreen relies on
        // the binding set earlier in this method.
        presenter.attach(new DetailsScreen());
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate threw before the presenter was built, so the guard avoids calling
        // detach on nothing.
        if (presenter != null) {
            presenter.detach();
            // Cleared so that the guard above skips detaching if this runs again.
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back; returning true tells the support library the navigation was handled.
        onBackPressed();
        return true;
    }

    /**
     * Shows the body of the details; called once per loaded transaction with an emptied container.
     */
    protected abstract void populateDetails(FrameLayout container, TransactionViewModel viewModel);

    /**
     * Bridge from the presenter to the views; as an inner class it reaches the activity's binding,
     * inflater, finish and populateDetails.
     */
    private final class DetailsScreen implements TransactionDetailsScreen {

        @Override
        public void showDetails(TransactionViewModel viewModel) {
            binding.collapsingToolbar.setTitle(viewModel.getTransaction().getTitle());
            // Cleared first so a repeated showDetails replaces the chips instead of adding to
            // them.
            binding.tagGroup.removeAllViews();
            for (String tag : viewModel.getLocalizedTags()) {
                // Inflated with the group as parent for its layout params but not attached, then
                // added explicitly once its text is set.
                final Chip chip = (Chip) getLayoutInflater().inflate(R.layout.tpmw_layout_transaction_details_tag,
                        binding.tagGroup, false);
                chip.setText(tag);
                binding.tagGroup.addView(chip);
            }
            // Emptied before the subclass fills it, so each call starts from an empty container.
            binding.container.removeAllViews();
            populateDetails(binding.container, viewModel);
        }

        @Override
        public void close() {
            // Finishing the activity leads the platform to call onDestroy, which detaches the
            // presenter.
            finish();
        }
    }

    /**
     * Which transaction to show, and the owner (card, issuing account, statement or identity) whose
     * transactions it is looked up in.
     */
    public abstract static class Config implements Parcelable {

        public static Builder builder() {
            return new Builder();
        }

        public abstract String getTransactionId();

        public abstract ParcelableTpmwTransactionOwner getOwner();

        public static final class Builder {
            private String transactionId;
            private ParcelableTpmwTransactionOwner owner;

            Builder() {
            }

            public Builder setTransactionId(String transactionId) {
                // Each setter rejects null at once, so build only needs to check that both setters
                // were called.
                this.transactionId = Preconditions.checkNotNull(transactionId, "Null transactionId");
                return this;
            }

            public Builder setOwner(ParcelableTpmwTransactionOwner owner) {
                this.owner = Preconditions.checkNotNull(owner, "Null owner");
                return this;
            }

            public Config build() {
                // Example: a builder given only an id throws IllegalStateException here instead of
                // producing a Config without an owner.
                Preconditions.checkState(transactionId != null && owner != null,
                        "Missing required properties: transactionId and owner");
                // ConfigValue is the concrete Config that build returns and that CREATOR rebuilds
                // from a parcel.
                return new ConfigValue(transactionId, owner);
            }
        }
    }

    static final class ConfigValue extends Config {
        /**
         * The platform uses CREATOR to rebuild a ConfigValue from the intent extra; it must read
         * the fields exactly as writeToParcel writes them.
         */
        public static final Creator<ConfigValue> CREATOR = new Creator<ConfigValue>() {
            @Override
            public ConfigValue createFromParcel(Parcel in) {
                // Read in the order writeToParcel writes: the id, then the owner.
                final String transactionId = in.readString();
                // The owner's class loader is passed so its parcelable class can be resolved while
                // unparcelling.
                final ParcelableTpmwTransactionOwner owner =
                        in.readParcelable(ParcelableTpmwTransactionOwner.class.getClassLoader());
                return new ConfigValue(transactionId, owner);
            }

            @Override
            public ConfigValue[] newArray(int size) {
                return new ConfigValue[size];
            }
        };

        private final String transactionId;
        private final ParcelableTpmwTransactionOwner owner;

        ConfigValue(String transactionId, ParcelableTpmwTransactionOwner owner) {
            this.transactionId = transactionId;
            this.owner = owner;
        }

        @Override
        public String getTransactionId() {
            return transactionId;
        }

        @Override
        public ParcelableTpmwTransactionOwner getOwner() {
            return owner;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(transactionId);
            // Written after the id; createFromParcel reads in the same order.
            dest.writeParcelable(owner, flags);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Compares with any Config through its getters, so a different Config subclass with
            // the same id and owner counts as equal.
            if (o instanceof Config) {
                Config that = (Config) o;
                return transactionId.equals(that.getTransactionId()) && owner.equals(that.getOwner());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes both fields with the 1000003 multiplier; both fields also feed equals, so
            // equal configs get equal hashes.
            return transactionId.hashCode() * 1000003 ^ owner.hashCode();
        }

        @Override
        public String toString() {
            return "Config{transactionId=" + transactionId + ", owner=" + owner + "}";
        }
    }
}
