/*
 * Item decoration that draws a copy of the current section's header over the top of a RecyclerView
 * and swallows taps on it. On each draw, onDrawOver walks back from the first visible child's
 * adapter position to the nearest header, binds that section through the HeaderHolder, measures
 * and lays out the holder's view at the origin, and draws it either at rest or shifted up when the
 * next real header reaches it. The measured height is kept in a field that the touch interceptor
 * reads, so interception follows the height from the most recent draw.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;

/**
 * Keeps the header of the current section pinned at the top of the list.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
   private final TransactionListAdapter adapter;
   private final HeaderHolder headerHolder;
   /**
    * Zero until the first layoutHeader, so until then only touches with y at or below 0 are
    * intercepted.
    */
   private int headerHeight;

   StickyHeaderDecoration(RecyclerView recyclerView, TransactionListAdapter adapter, HeaderHolder headerHolder) {
      this.adapter = adapter;
      this.headerHolder = headerHolder;
      recyclerView.addOnItemTouchListener(new TouchInterceptor());
   }

   private class TouchInterceptor implements RecyclerView.OnItemTouchListener {
      @Override public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
         // intercept taps on the header to prevent taps falling through to transactions behind it.
         return motionEvent.getY() <= headerHeight;
      }

      /**
       * Intercepted events are delivered here and dropped, which is what keeps them from reaching
       * the items underneath the header.
       */
      @Override public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
         // no-op
      }

      @Override public void onRequestDisallowInterceptTouchEvent(boolean b) {
         // no-op
      }
   }

   private void drawHeader(Canvas canvas, View header) {
      canvas.save();
      canvas.translate(0, 0);
      header.draw(canvas);
      canvas.restore();
   }

   private void drawPushedHeader(Canvas canvas, View currentHeader, View nextHeader) {
      canvas.save();
      // Shifts the header up so its bottom meets the next header's top: with a 48px header and the
      // next header's top at 30, it is drawn 18px above the list's top edge.
      canvas.translate(0, nextHeader.getTop() - currentHeader.getHeight());
      currentHeader.draw(canvas);
      canvas.restore();
   }

   private void layoutHeader(ViewGroup parent, View header) {
      // use container's width but header's height, with the two combined as the layout params.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
      // UNSPECIFIED lets the header take whatever height its content needs, while the EXACTLY
      // width spec pins it to the list's width.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

      int childWidthSpec = ViewGroup.getChildMeasureSpec(
              widthSpec,
              parent.getPaddingStart() + parent.getPaddingEnd(),
              header.getLayoutParams().width
      );
      int childHeightSpec = ViewGroup.getChildMeasureSpec(
              heightSpec,
              parent.getPaddingTop() + parent.getPaddingBottom(),
              header.getLayoutParams().height
      );

      header.measure(childWidthSpec, childHeightSpec);

      // Stored for the touch interceptor; because the view is laid out at the origin, its bottom
      // equals this height.
      headerHeight = header.getMeasuredHeight();
      header.layout(0, 0, header.getMeasuredWidth(), headerHeight);
   }

   private int findHeaderPosition(int sourcePosition) {
      // A NO_POSITION input (-1) skips the loop and comes back unchanged; otherwise the scan stops
      // at the first header at or before the given position.
      while (sourcePosition >= 0) {
         if (adapter.isHeaderAt(sourcePosition)) {
            return sourcePosition;
         }

         sourcePosition--;
      }
      return RecyclerView.NO_POSITION;
   }

   private View findHeaderAt(RecyclerView recyclerView, int translationY) {
      for (int i = 0; i < recyclerView.getChildCount(); i++) {
         View childView = recyclerView.getChildAt(i);
         if (childView.getBottom() > translationY && childView.getTop() <= translationY) {
            return childView;
         }
      }
      return null;
   }

   // draws the header of the section the first visible item belongs to
   @Override public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.onDrawOver(canvas, parent, state);
      // get first view on the screen
      View child = parent.getChildAt(0);
      if (child == null) { return;}

      // find header position of this header
      int headerPosition = findHeaderPosition(parent.getChildAdapterPosition(child));
      // When no header lies at or above the first visible item, for instance a list opening with
      // transactions, the position is NO_POSITION, the lookup is absent and nothing is drawn.
      Optional<SectionItem> headerAt = adapter.findHeaderAt(headerPosition);
      if (!headerAt.isPresent()) {
         return;
      }

      // bind new header and layout
      headerHolder.bindHeader(headerAt.get());
      layoutHeader(parent, headerHolder.headerView);

      // find next header in list
      View nextHeader = findHeaderAt(parent, headerHolder.headerView.getBottom());
      // The child under the pinned header's bottom edge pushes it only when that child is itself a
      // header; a transaction there leaves the header drawn at the top.
      if (nextHeader != null && adapter.isHeaderAt(parent.getChildAdapterPosition(nextHeader))) {
         drawPushedHeader(canvas, headerHolder.headerView, nextHeader);
      } else {
         drawHeader(canvas, headerHolder.headerView);
      }
   }

   public static abstract class HeaderHolder {
      private final View headerView;

      public HeaderHolder(View headerView) {
         this.headerView = headerView;
      }

      public abstract void bindHeader(SectionItem headerItem);
   }
}
