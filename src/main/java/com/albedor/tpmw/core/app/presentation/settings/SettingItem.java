package com.albedor.tpmw.core.app.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.albedor.tpmw.core.app.presentation.information.browserinfo.view.BrowserInfoActivity;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * A setting row of a {@link SettingsFragment}. Its texts and icon come from a
 * {@link SettingItemViewModel}; what it shows and does depends on how it was made: a row that opens
 * an intent, a fragment of its own (e.g. a switch bound to a setting) or a view from a factory.
 */
public final class SettingItem implements SettingEntry {

    /**
     * Creates the fragment that shows one setting and changes it.
     */
    public interface FragmentFactory {
        Fragment create(@NonNull Context context, @NonNull SettingItemViewModel viewModel);
    }

    /**
     * Creates the view of a row whose behaviour its owner decides.
     */
    public interface ViewFactory {
        View createView(@NonNull ViewGroup parent, @NonNull SettingItemViewModel viewModel);
    }

    private final SettingItemViewModel viewModel;
    @Nullable
    private final IntentProvider intentProvider;
    @Nullable
    private final FragmentFactory fragmentFactory;
    @Nullable
    private final ViewFactory viewFactory;

    private SettingItem(SettingItemViewModel viewModel, @Nullable IntentProvider intentProvider,
            @Nullable FragmentFactory fragmentFactory, @Nullable ViewFactory viewFactory) {
        this.viewModel = viewModel;
        this.intentProvider = intentProvider;
        this.fragmentFactory = fragmentFactory;
        this.viewFactory = viewFactory;
    }

    /**
     * A row whose view comes from the factory set with {@link SettingItemBuilder#setFactory}.
     */
    public static SettingItemBuilder builder() {
        return new SettingItemBuilder();
    }

    public static SettingItemBuilder fragment(FragmentFactory fragmentFactory) {
        SettingItemBuilder builder = new SettingItemBuilder();
        builder.fragmentFactory = fragmentFactory;
        return builder;
    }

    /**
     * A row that opens the given intent when tapped.
     */
    public static SettingItemBuilder intentItem(Intent intent) {
        SettingItemBuilder builder = new SettingItemBuilder();
        builder.intentProvider = context -> new Intent(intent);
        return builder;
    }

    /**
     * A row that opens the given activity when tapped.
     */
    public static SettingItemBuilder activityItem(Class<?> activityClass) {
        SettingItemBuilder builder = new SettingItemBuilder();
        builder.intentProvider = context -> new Intent(context, activityClass);
        return builder;
    }

    /**
     * A row that opens the given page in the app's browser screen, titled like the row.
     */
    public static SettingItemBuilder browserInfo(String url) {
        SettingItemBuilder builder = new SettingItemBuilder();
        builder.intentProvider = context -> BrowserInfoActivity.createIntent(context,
                BrowserInfoActivity.Config.builder()
                        .setUrl(url)
                        .setToolbarTitle(Localization.getString(builder.viewModelBuilderTitle()))
                        .build());
        return builder;
    }

    public SettingItemViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    IntentProvider getIntentProvider() {
        return intentProvider;
    }

    @Nullable
    FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    @Nullable
    ViewFactory getViewFactory() {
        return viewFactory;
    }

    public static final class SettingItemBuilder {
        private final SettingItemViewModel.Builder viewModel = SettingItemViewModel.builder();
        private int title;
        private IntentProvider intentProvider;
        private FragmentFactory fragmentFactory;
        private ViewFactory viewFactory;

        private SettingItemBuilder() {
        }

        private int viewModelBuilderTitle() {
            return title;
        }

        public SettingItemBuilder setTitle(@StringRes int title) {
            this.title = title;
            viewModel.setTitle(title);
            return this;
        }

        public SettingItemBuilder setDescription(@StringRes int description) {
            viewModel.setDescription(description);
            return this;
        }

        public SettingItemBuilder setIcon(@DrawableRes int icon) {
            viewModel.setIcon(icon);
            return this;
        }

        public SettingItemBuilder setFactory(ViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        /**
         * The title is required; a row made by {@link #builder()} also needs its view factory.
         */
        public SettingItem build() {
            if (intentProvider == null && fragmentFactory == null && viewFactory == null) {
                throw new IllegalStateException("Missing required properties: factory");
            }
            return new SettingItem(viewModel.build(), intentProvider, fragmentFactory, viewFactory);
        }
    }
}
