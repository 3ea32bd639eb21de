/*
 * A RecyclerView adapter for the tutorial pager that creates one view per TpmwTutorialConfig.Page.
 * onCreateViewHolder inflates a page layout and sets its guideline to the fixed percent.
 * onBindViewHolder fills the image, title and message from the page at that position.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.binding.TutorialItemBinding;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;

/**
 * A pager adapter with one view per {@link TpmwTutorialConfig.Page}.
 */
class TutorialPageAdapter extends RecyclerView.Adapter<TutorialPageAdapter.PageViewHolder> {

  private final List<TpmwTutorialConfig.Page> pages;

  /**
   * The fraction of the page given to the image. It comes from the config's image size and is
   * applied to each page's guideline.
   */
  private final float guidelinePercent;

  TutorialPageAdapter(List<TpmwTutorialConfig.Page> pages, float guidelinePercent) {
    this.pages = pages;
    this.guidelinePercent = guidelinePercent;
  }

  public static class PageViewHolder extends RecyclerView.ViewHolder {

    private final TutorialItemBinding binding;

    PageViewHolder(View view, TutorialItemBinding binding) {
      super(view);
      this.binding = binding;
    }
  }

  @Override
  public void onBindViewHolder(PageViewHolder holder, int position) {
    // Position ranges from 0 to getItemCount() - 1, so it is always a valid index into pages.
    TpmwTutorialConfig.Page page = pages.get(position);

    bindPage(holder.binding, page);
  }

  private void bindPage(TutorialItemBinding binding, TpmwTutorialConfig.Page page) {
    binding.image.setImageResource(page.getImage());

    // Title and message are resource ids that are resolved through Localization rather than read
    // directly from the resources.
    binding.title.setText(Localization.getString(page.getTitle()));
    binding.message.setText(Localization.getString(page.getMessage()));
  }

  @Override
  public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    TutorialItemBinding binding = TutorialItemBinding.inflate(layoutInflater, parent, false);

    // The percent is the same for every page, so it is set once when the holder is created instead
    // of on every bind.
    binding.guideline.setGuidelinePercent(guidelinePercent);
    return new PageViewHolder(binding.getRootView(), binding);
  }

  @Override
  public int getItemCount() {
    return pages.size();
  }
}
