package com.albedor.tpmw.core.app.presentation.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.albedor.tpmw.core.app.presentation.binding.SettingsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of {@link SettingEntry}s: section headers and setting rows. The entries may be
 * handed over before the view exists; they are shown once it does.
 */
public class SettingsFragment extends Fragment {

    private static final String ITEM_FRAGMENT_TAG = "settingItemFragment";

    private SettingsBinding binding;
    private List<? extends SettingEntry> entries = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            render();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Replaces the entries shown, in the order given.
     */
    public void renderItems(List<? extends SettingEntry> entries) {
        this.entries = new ArrayList<>(entries);
        if (binding != null) {
            render();
        }
    }

    private void render() {
        // The fragments an earlier render queued go in while their containers are still in the list.
        getChildFragmentManager().executePendingTransactions();
        // Fragments of earlier rows, including those restored after recreation, are replaced below.
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (ITEM_FRAGMENT_TAG.equals(child.getTag())) {
                removal.remove(child);
            }
        }
        removal.commitNowAllowingStateLoss();
        LinearLayout container = binding.settingItems;
        container.removeAllViews();
        for (SettingEntry entry : entries) {
            if (entry instanceof SettingSection) {
                SettingSection section = (SettingSection) entry;
                container.addView(section.getViewFactory().createView(container, section));
            } else if (entry instanceof SettingItem) {
                container.addView(createItemView(container, (SettingItem) entry));
            } else {
                throw new IllegalArgumentException("Unknown setting entry " + entry);
            }
        }
    }

    private View createItemView(LinearLayout container, SettingItem item) {
        if (item.getViewFactory() != null) {
            return item.getViewFactory().createView(container, item.getViewModel());
        }
        if (item.getFragmentFactory() != null) {
            // The fragment gets a container of its own; the transaction runs once the container
            // is in the list.
            FrameLayout fragmentContainer = new FrameLayout(requireContext());
            fragmentContainer.setId(View.generateViewId());
            fragmentContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getChildFragmentManager().beginTransaction()
                    .replace(fragmentContainer.getId(),
                            item.getFragmentFactory().create(requireContext(), item.getViewModel()),
                            ITEM_FRAGMENT_TAG)
                    .commit();
            return fragmentContainer;
        }
        SettingItemView itemView = SettingItemView.create(getLayoutInflater(), container, item.getViewModel());
        itemView.showArrowIcon();
        itemView.setRootClickListener(view ->
                startActivity(item.getIntentProvider().createIntent(requireContext())));
        return itemView.getRootView();
    }
}
