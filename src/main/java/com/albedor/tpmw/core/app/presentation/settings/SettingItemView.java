/*
 * Wraps the inflated SettingItemBinding for one settings row. The row has a start area with icon,
 * title and subtitle, a divider, and an end container that holds at most one accessory view
 * (arrow, info icon or switch) or shows a progress indicator. create binds the view model's icon,
 * localized title and optional description, then resets the accessory area and click state. Each
 * show method replaces the end container's content through addContent, which also reapplies the
 * constraint linking the start items to the divider. setItemEnabled drives enabled state and
 * colors together, and the constructor calls it with true so every new row starts enabled.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintSet;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.SettingItemBinding;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public final class SettingItemView {

    private SettingItemBinding binding;
    private SettingItemViewModel viewModel;

    private SettingItemView(@NonNull SettingItemBinding binding) {
        this.binding = binding;
        // Runs before bindViewModel, so only the binding may be used here while viewModel is still
        // null.
        setItemEnabled(true);
    }

    public static SettingItemView create(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            @NonNull SettingItemViewModel viewModel) {
        SettingItemBinding binding = SettingItemBinding.inflate(inflater, parent, false);

        SettingItemView view = new SettingItemView(binding);
        view.bindViewModel(viewModel);
        view.reset();

        return view;
    }

    /**
     * Only the end container's children are toggled here; the title, subtitle and icon show the
     * state through the colors set in setItemEnabled.
     */
    private void setChildrenEnabled(boolean value) {
        for (int index = 0; index < binding.endItemContainer.getChildCount(); index++) {
            binding.endItemContainer.getChildAt(index).setEnabled(value);
        }
    }

    /**
     * Clears both click targets that setRootClickListener and setActionClickListener can set, the
     * whole row and the start area.
     */
    private void clearClickListeners() {
        getRootView().setOnClickListener(null);
        getRootView().setClickable(false);
        binding.startItemsContainer.setOnClickListener(null);
        binding.startItemsContainer.setClickable(false);
    }

    /**
     * Returns the row to a bare state with no click handlers, no accessory view and no spinner,
     * but leaves the end container's visibility as it was.
     */
    private void resetContent() {
        clearClickListeners();
        binding.endItemContainer.removeAllViews();
        binding.progress.setVisibility(View.GONE);
    }

    private void applyItemConstraints() {
        final ConstraintSet constraintSet =
                new ConstraintSet();
        // clone copies the container's current constraints, so applying the set back changes only
        // the start-items connection.
        constraintSet.clone(binding.container);
        // Attaches the end of the start items to the start of the divider.
        constraintSet.connect(
                R.id.startItemsContainer,
                7,
                R.id.divider,
                6,
                BrandingDimens.getDefaultMargin(getRootView().getContext()));
        constraintSet.applyTo(binding.container);
    }

    private void addContent(final View contentView) {
        applyItemConstraints();

        // The accessory is made non-clickable so taps fall through to whichever listener the
        // caller sets on the row or container.
        contentView.setClickable(false);
        binding.endItemContainer.removeAllViews();
        binding.endItemContainer.setVisibility(View.VISIBLE);
        binding.endItemContainer.addView(contentView);
    }

    /**
     * Reads the bound view model, so it works only after create has run bindViewModel.
     */
    public int getTitleResId() {
        return viewModel.getTitleResId();
    }

    public void hideSeparator() {
        binding.divider.setVisibility(View.GONE);
    }

    public void reset() {
        resetContent();
    }

    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * Example: setItemEnabled(false) disables each accessory child and the root, then paints the
     * title, subtitle and icon with the disabled branding color; passing true restores the icon
     * tint, the primary title color and the secondary subtitle color.
     */
    public void setItemEnabled(boolean value) {
        setChildrenEnabled(value);
        getRootView().setEnabled(value);

        if (value) {
            applyEnabledColors();
        } else {
            applyDisabledColors();
        }
    }

    private void setSelectableBackground(View view) {
        final Context context = getRootView().getContext();
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute to a drawable resource so the
        // clickable area shows the platform touch feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
    }

    public void setRootClickListener(View.OnClickListener listener) {
        setSelectableBackground(getRootView());
        getRootView().setOnClickListener(listener);
        getRootView().setClickable(true);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        setSelectableBackground(binding.startItemsContainer);
        binding.startItemsContainer.setOnClickListener(listener);
        binding.startItemsContainer.setClickable(true);
    }

    public void clearDescription() {
        binding.subtitle.setText("");
        binding.subtitle.setVisibility(View.GONE);
    }

    public void setDescription(final String description) {
        binding.subtitle.setText(description);
        binding.subtitle.setVisibility(View.VISIBLE);
    }

    public void showSeparator() {
        binding.divider.setVisibility(View.VISIBLE);
    }

    private void setInfoIcon(final ImageView imageView) {
        final Context context = binding.getRoot().getContext();
        imageView.setImageResource(R.drawable.tpmw_ic_info);
        imageView.setImageTintList(ColorStateList.valueOf(
                BrandingColors.getIconTintColor(context)));
    }

    public void showInfoIcon() {
        binding.progress.setVisibility(View.GONE);
        final ImageView imageView =
                new ImageView(binding.getRoot().getContext());
        setInfoIcon(imageView);
        addContent(imageView);
        // Called after addContent so an info row ends with no row or action listener, even if one
        // was set earlier.
        clearClickListeners();
    }

    public void showArrowIcon() {
        binding.progress.setVisibility(View.GONE);
        final Context context = binding.getRoot().getContext();
        ImageView imageView;
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.tpmw_ic_arrow_right);
        imageView.setImageTintList(ColorStateList.valueOf(
                BrandingColors.getIconTintColor(context)));
        addContent(imageView);
    }

    /**
     * resetContent drops any accessory and listeners before the spinner appears, so a loading row
     * has no click handler.
     */
    public void showLoading() {
        resetContent();
        binding.progress.setVisibility(View.VISIBLE);
    }

    public void showSwitch(boolean enabled,
            @Nullable final View.OnClickListener listener) {
        binding.progress.setVisibility(View.GONE);
        final SwitchCompat switchView =
                new SwitchCompat(binding.getRoot().getContext());
        switchView.setChecked(enabled);
        addContent(switchView);
        // The listener goes on the root, so a tap anywhere on the row fires it, while the switch
        // itself was made non-clickable in addContent.
        setRootClickListener(listener);
    }

    public void showSwitchWithContainerClick(boolean enabled,
            @Nullable final View.OnClickListener listener) {
        binding.progress.setVisibility(View.GONE);
        final SwitchCompat switchView =
                new SwitchCompat(binding.getRoot().getContext());
        switchView.setChecked(enabled);
        switchView.setClickable(false);
        addContent(switchView);
        // Unlike showSwitch, only taps on the end container reach this listener, and any root
        // listener set earlier is left in place.
        binding.endItemContainer.setOnClickListener(listener);
    }

    private void applyDisabledColors() {
        final Context context = getRootView().getContext();
        binding.title.setTextColor(
                BrandingColors.getDisabledColor(context));
        binding.subtitle.setTextColor(
                BrandingColors.getDisabledColor(context));
        binding.icon.setColorFilter(
                BrandingColors.getDisabledColor(context));
    }

    private void applyEnabledColors() {
        final Context context = binding.getRoot().getContext();
        binding.icon.setColorFilter(
                BrandingColors.getIconTintColor(context));
        binding.title.setTextColor(
                BrandingColors.getPrimaryTextColor(context));
        binding.subtitle.setTextColor(
                BrandingColors.getSecondaryTextColor(context));
    }

    private void bindViewModel(@NonNull SettingItemViewModel viewModel) {
        this.viewModel = viewModel;

        // Icon and description are optional. A null icon leaves the layout's default image, while
        // a null description empties and hides the subtitle.
        Integer iconResId = viewModel.getIconResId();
        if (iconResId != null) {
            binding.icon.setImageResource(iconResId);
        }

        binding.title.setText(Localization.getString(viewModel.getTitleResId()));
        binding.title.setVisibility(View.VISIBLE);

        Integer descriptionId = viewModel.getDescriptionResId();
        if (descriptionId != null) {
            binding.subtitle.setText(Localization.getString(descriptionId));
            binding.subtitle.setVisibility(View.VISIBLE);
        } else {
            binding.subtitle.setText("");
            binding.subtitle.setVisibility(View.GONE);
        }
    }
}
