/*
 * Draws the year header of the topmost visible row pinned over the top of the list. On each draw
 * it takes the adapter position of the first child, walks back to the nearest year item, and binds
 * that year into one reused header view. It then measures and lays out the header, and draws it
 * either at the top or pushed upward when the next year row touches its bottom. A touch listener
 * takes touches that fall within the header height. headerHeight is shared by drawing and touch
 * handling, and it is updated on each draw.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.list.view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.issuingaccount.app.R;

/**
 * Draws the year section header of the topmost visible item pinned at the top of the list;
 * the next header pushes it upwards when it reaches it.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  private View headerView;

  /**
   * Measured height of the pinned header, touches within it are intercepted.
   */
  private int headerHeight;

  private StatementListAdapter adapter;

  StickyHeaderDecoration(RecyclerView recyclerView, StatementListAdapter adapter) {
    this.adapter = adapter;

    // Intercepting all touch events in the header area to prevent passing them to the
    // underlying list
    recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning true keeps the touch from the rows under the header. headerHeight is 0 before
        // the first draw, so at first only touches at y of 0 or less are taken. With a 48 px
        // header, a touch at y 30 is taken.
        return motionEvent.getY() <= headerHeight;
      }

      @Override
      public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Not in use.
      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean b) {
        // Not in use.
      }
    });

  }

  private void drawHeader(Canvas c, View header) {
    c.save();
    c.translate(0, 0);
    header.draw(c);
    c.restore();
  }

  private void layoutHeader(ViewGroup parent, View header) {
    // The width is forced to the list width and the height is left unspecified, so the header
    // takes its own height. The child specs subtract the list padding.
    int displayWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int displayHeight = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

    int childWidth = ViewGroup.getChildMeasureSpec(displayWidth, parent.getPaddingLeft()
        + parent.getPaddingRight(), header.getLayoutParams().width);
    int childHeight = ViewGroup.getChildMeasureSpec(displayHeight, parent.getPaddingTop()
        + parent.getPaddingBottom(), header.getLayoutParams().height);

    header.measure(childWidth, childHeight);
    headerHeight = header.getMeasuredHeight();
    // The header is laid out at 0,0, so getBottom equals headerHeight.
    header.layout(0, 0, header.getMeasuredWidth(), headerHeight);
  }

  private View findChildUnder(RecyclerView recyclerView, int y) {
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View child = recyclerView.getChildAt(i);
      // The top edge is inclusive and the bottom edge exclusive, so a y on the border between two
      // rows matches only the lower row.
      if (child.getBottom() > y && child.getTop() <= y) {
        return child;
      }
    }
    return null;
  }

  private int findHeaderPosition(int fromPosition) {
    // This also covers a start of -1 (NO_POSITION), for which the loop never runs. The fallback is
    // 0, so if no year item is found, item 0 must be a SectionItem or bindYearView throws.
    for (int i = fromPosition; i >= 0; i--) {
      if (isHeaderPosition(i)) {
        return i;
      }
    }
    return 0;
  }

  private boolean isHeaderPosition(int position) {
    return adapter.getItemViewType(position) == 0;
  }

  private void drawPushedHeader(Canvas c, View prevHeader, View top) {
    c.save();
    // Moves the old header up so its bottom meets the incoming row's top. With a 48 px header and
    // an incoming year row at top 30, it is drawn from -18 to 30.
    c.translate(0, top.getTop() - prevHeader.getHeight());
    prevHeader.draw(c);
    c.restore();
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    View topChild = parent.getChildAt(0);
    // An empty list has no child, so nothing is drawn.
    if (topChild == null) {
      return;
    }

    int topChildPosition = parent.getChildAdapterPosition(topChild);
    // The header view is inflated once, on the first draw, and reused.
    if (headerView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      headerView = layoutInflater.inflate(R.layout.tpmw_layout_statement_section_item,
          parent, false);
    }

    int headerPosition = findHeaderPosition(topChildPosition);
    adapter.bindYearView(headerView, headerPosition);
    layoutHeader(parent, headerView);

    // Finds the row under the header's bottom edge. If that row is a year item, it is the next
    // header pushing the current one up.
    View childInContact = findChildUnder(parent, headerView.getBottom());
    if (childInContact != null && isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
      drawPushedHeader(c, headerView, childInContact);
    } else {
      drawHeader(c, headerView);
    }
  }
}
