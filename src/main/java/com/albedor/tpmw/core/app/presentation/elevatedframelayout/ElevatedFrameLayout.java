/*
 * Sets its own elevation from the scroll position of a NestedScrollView that is handed to it.
 * setScrollView stores the scroll view, registers a scroll listener that recomputes elevation on
 * each scroll, and adds a global layout listener that computes it once after layout and then
 * removes itself. Both listeners reach updateElevation, which picks zero or a fixed dimension
 * depending on isAtBottom. Until setScrollView is called both listener paths do nothing, because
 * each checks the field for null.
 */
package com.albedor.tpmw.core.app.presentation.elevatedframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Raises its elevation while the attached scroll view has content below the visible area.
 */
public class ElevatedFrameLayout extends FrameLayout {

  /**
   * Stays null until setScrollView is called; the listeners test it before calling
   * updateElevation.
   */
  @Nullable
  private NestedScrollView scrollView;

  /**
   * Only the XML-inflation constructor exists, so the view is meant to be created from a layout.
   */
  public ElevatedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Sets a scroll view to which the ElevatedFrameLayout should adjust its elevation.
   *
   * @param scrollView A scroll view instance to set.
   */
  public void setScrollView(@NonNull NestedScrollView scrollView) {
    this.scrollView = scrollView;
    // Sets the scroll view's single OnScrollChangeListener, replacing any listener that was
    // registered on it earlier.
    this.scrollView.setOnScrollChangeListener(new ScrollChangeListener());

    // Gives an initial elevation once layout has sized the content, before the user has scrolled
    // at all.
    getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
  }

  private void updateElevation() {
    if (isAtBottom()) {
      setElevation(0f);
    } else {
      // Any position short of the bottom uses the tpmw_spacing_4 dimension, in pixels as
      // getDimension returns.
      float elevation = getContext()
          .getResources()
          .getDimension(R.dimen.tpmw_spacing_4);
      setElevation(elevation);
    }
  }

  private boolean isAtBottom() {
    // Distance from the visible bottom edge to the content's bottom edge. Example: child bottom
    // 1000, height 600, scrollY 400 gives 0, so at bottom; scrollY 100 gives 300, not at bottom.
    // Requires the scroll view to have a first child.
    return scrollView.getChildAt(0).getBottom()
        - (scrollView.getHeight() + scrollView.getScrollY())
        <= 0;
  }

  private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
      // Skips work while no scroll view is set; once one is, the listener updates elevation once
      // and unregisters, so later layouts do not call it again.
      if (scrollView != null) {
        updateElevation();

        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
      }
    }
  }

  private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChange(
        @NonNull NestedScrollView v,
        int scrollX,
        int scrollY,
        int oldScrollX,
        int oldScrollY) {

      // Recomputes elevation on each scroll event from the current scroll position; the event
      // arguments are not used.
      if (scrollView != null) {
        updateElevation();
      }
    }
  }
}
