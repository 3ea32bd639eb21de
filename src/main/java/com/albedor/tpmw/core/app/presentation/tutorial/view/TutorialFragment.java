/*
 * Shows the tutorial pages from a TpmwTutorialConfig in a ViewPager2 with a tab row as a page
 * indicator, plus a next/finish button and an optional close button. onCreate reads the config
 * from the arguments, and onCreateView then builds the adapter, the pager, the close button and
 * the next button in that order. Each page selection reruns updateNextButton and updatePageIcon,
 * so the button label, its click action and the close-icon tint follow the current page. The user
 * cannot tap the tabs to move; the next button is how the user moves between pages.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.FragmentTutorialBinding;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;

/**
 * Displays a tutorial with pages. The pages are shown in a {@link ViewPager2}. A {@link TabLayout}
 * is used to represent the pages and their current selection.
 */
public class TutorialFragment extends Fragment {

  private FragmentTutorialBinding binding;
  /**
   * Set by the host through setListener; it stays null if no host sets it.
   */
  private CloseListener listener;
  private TutorialPageAdapter adapter;
  private TpmwTutorialConfig config;

  public interface CloseListener {
    void close();
  }

  public static TutorialFragment newInstance(TpmwTutorialConfig config) {
    Bundle args = new Bundle();
    args.putParcelable("config", config);

    TutorialFragment fragment = new TutorialFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void createAdapter() {
    // Has to run before setupPager, which reads adapter.getItemCount().
    adapter = new TutorialPageAdapter(config.getPages(), config.getImageSizeOnScreenInPercent());
  }

  private void setupBackButton() {
    if (config.isCloseable()) {
      binding.closeButton.setVisibility(View.VISIBLE);
      if (listener != null) {
        binding.closeButton.setOnClickListener(this::onBackClick);
      }
    } else {
      binding.closeButton.setVisibility(View.GONE);
    }
  }

  private void setupPager() {
    binding.tutorialPager.setAdapter(adapter);

    // With a single page the indicator is hidden and no mediator is attached.
    if (config.getPages().size() == 1) {
      binding.tabLayout.setVisibility(View.GONE);
    } else {
      // The tab configurer is empty, so the tabs only mark the position and carry no text.
      new TabLayoutMediator(binding.tabLayout, binding.tutorialPager, (tab, position) -> {})
          .attach();
    }

    // Setting the limit to the page count keeps every page built, so no page is rebuilt while
    // paging.
    binding.tutorialPager.setOffscreenPageLimit(adapter.getItemCount());

    binding.tutorialPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        updateNextButton();

        updatePageIcon(position);
      }
    });
    binding.tutorialPager.setCurrentItem(0);

    // Called directly so the first page's tint is applied even when no page-selected callback
    // fires for the initial position.
    updatePageIcon(0);
    // Runs after the mediator has created the tab views, so those views exist and can be disabled.
    disableTouches();
  }

  private void updateNextButton() {
    int currentItem = binding.tutorialPager.getCurrentItem();
    int numPages = adapter.getItemCount();

    // With 3 pages, item 2 is the last one, so the button says finish. The check numPages <= 1
    // also covers a single page or an empty list.
    if (currentItem == numPages - 1 || numPages <= 1) {
      binding.nextButton.setText(Localization.getString(R.string.general_action_finish));
      binding.nextButton.setOnClickListener(this::onFinishClick);
    } else {
      binding.nextButton.setText(Localization.getString(R.string.general_action_next));
      // The lambda captures currentItem as it was when this method last ran. It stays correct
      // because every page selection calls this method again.
      binding.nextButton.setOnClickListener(view -> {
        onNextClick(currentItem, view);
      });
    }
  }

  private void updatePageIcon(int position) {
    // Guards against a position beyond the configured pages.
    if (position < config.getPages().size()) {
      TpmwTutorialConfig.Page page = config.getPages().get(position);
      Drawable background = binding.closeButton.getDrawable();
      int defaultColor = BrandingColors.getDefaultColor(getContext());
      // Uses the page's close-button color if it has one, otherwise the branding default.
      background.setTint(page.getCloseButtonColor().or(defaultColor));
      binding.closeButton.setImageDrawable(background);
    }
  }

  private void disableTouches() {
    binding.tabLayout.clearOnTabSelectedListeners();

    ArrayList<View> tabViews = binding.tabLayout.getTouchables();
    for (View tab : tabViews) tab.setEnabled(false);
  }

  private void onBackClick(View view) {
    listener.close();
  }

  private void onNextClick(int position, View view) {
    binding.tutorialPager.setCurrentItem(position + 1);
  }

  private void onFinishClick(View view) {
    if (listener != null) {
      listener.close();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // A fragment created without newInstance has no arguments and fails here.
    if (args == null) {
      throw new IllegalArgumentException("TpmwTutorialFragment does not work without the config.");
    }

    config = args.getParcelable("config");
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = FragmentTutorialBinding.inflate(inflater, container, false);

    // The order matters: the adapter must exist for setupPager, and updateNextButton reads the
    // pager's current item and the adapter's count.
    createAdapter();
    setupPager();
    setupBackButton();
    updateNextButton();

    return binding.getRoot();
  }

  public void setListener(CloseListener listener) {
    this.listener = listener;
  }
}
