/*
 * Horizontal pager of card images with optional tab indicators, whose height follows its width.
 * The constructor builds a ViewPager2 over a CardListAdapter. setCards swaps in a new list, keeps
 * the current card selected when it is still present, notifies the selection listener and rebuilds
 * the tabs. A page-change callback forwards selection and scroll-state changes to the listeners
 * and keeps the selected tab in step. It is unregistered while setCards jumps pages, so the
 * listener gets a single explicit call for that jump. Each page is scaled and shifted by its
 * distance from the centre.
 */
package com.albedor.tpmw.card.app.presentation.cardswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Function;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.card.app.presentation.image.view.TpmwCardImageView;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.imagecache.Resource;

import java.util.List;

/**
 * Custom {@link LinearLayout} that contains a {@link ViewPager2} displaying multiple card
 * images.
 */
public class CardSwitcherView extends LinearLayout {
    private CardListAdapter adapter;

    private ViewPager2 viewPager;

    private TabLayout tabLayout;

    private OnCardSelectedListener cardSelectedListener;

    private OnScrollStateChangedListener scrollStateListener;

    private double viewSizeAspectRatio;

    private PageChangeCallback pageChangeCallback;

    public CardSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Height is (width minus horizontal padding) times this ratio. For example, width 1000 and
        // padding 40 give 960 × 0.6306… ≈ 605 px.
        setViewSizeAspectRatio(0.630607476635514);

        adapter = new CardListAdapter();

        viewPager = new ViewPager2(context);
        viewPager.setAdapter(adapter);
        viewPager.addItemDecoration(new SpacingItemDecoration(BrandingDimens.getCardSpacing(getContext())));
        // Keeps up to three pages on each side laid out, so the shrunken neighbours drawn by the
        // page transformer are present beside the current card.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        pageChangeCallback = new PageChangeCallback();

        addView(viewPager);
    }

    private void setupPageTransformer() {
        // Called from onMeasure, so the transformer is installed again on every measure pass, each
        // time replacing the previous one.
        viewPager.setPageTransformer((page, position) ->
                CardSwitcherView.this.applyPageTransform(page, position));
    }

    private void applyPageTransform(View page, float position) {
        applyTranslation(page, position);
        applyScale(page, position);
    }

    private int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private void updateTabs() {
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            // One card hides the indicators. With zero cards the loop adds no tabs, but the layout
            // is still made visible.
            if (adapter.getItemCount() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    // Tabs act only as position indicators; paging happens through the pager.
                    tab.view.setClickable(false);
                    tabLayout.addTab(tab);
                }
                selectTab(getCurrentPosition());
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectTab(int position) {
        // Ignores positions with no tab, e.g. a page selection arriving before updateTabs has
        // rebuilt the tabs for a longer list.
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private void applyScale(View view, float position) {
        // The centred page (position 0) keeps scale 1. At position 0.2 the scale is 0.8, and at
        // any distance of 0.325 or more it stays at 0.675.
        float scale = Math.max(0.675f, 1 - Math.abs(position));
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private void applyTranslation(View view, float position) {
        float translation = BrandingDimens.getCardOffset(getContext());
        // Short-circuit evaluation means the cast runs only when the ratio is exactly 1.0. The
        // cast then requires the page root to be a TpmwCardImageView.
        if (viewSizeAspectRatio == 1.0 && ((TpmwCardImageView) view).isPortrait()) {
            translation = BrandingDimens.getPortraitCardOffset(getContext());
        }
        // The offset is negated and doubled. An offset of 20 at position 1 gives translationX −40,
        // which pulls the neighbours towards the centre.
        translation *= -2;
        view.setTranslationX(position * translation);
    }

    /**
     * Sets the list of card identifiers for the card images.
     *
     * <p>If the currently shown card is still in the list it stays selected, otherwise the first
     * card is selected.
     *
     * @param cards    list of card identifiers.
     * @param cardSize desired card size.
     */
    public void setCards(List<TextValue> cards, Resource.Size cardSize) {
        // Detached so the programmatic setCurrentItem below does not report a selection through
        // the callback.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);

        // Maps the previously shown card to its index in the new list, or 0 if it is gone. For
        // example, "B" shown and new list [C, B] gives 1.
        Function<TextValue, Integer> indexTransformer = card ->
                cards.contains(card) ? cards.indexOf(card) : 0;
        // If the pager points past the old list (e.g. no cards yet), getCard is absent and the
        // index falls back to 0.
        int currentIndex = adapter.getCard(getCurrentPosition()).transform(indexTransformer).or(0);

        adapter.updateCards(cards, cardSize);
        viewPager.setCurrentItem(currentIndex, false);
        if (cardSelectedListener != null) {
            // Notified here because the callback is unregistered during the jump.
            cardSelectedListener.onCardSelected(currentIndex);
        }
        // Runs after setCurrentItem, so selectTab marks the new current item.
        updateTabs();

        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingStart() + getPaddingEnd();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((width - horizontalPadding) * viewSizeAspectRatio);

        setMeasuredDimension(width, height);

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Children are measured at exactly the computed size, and super.onMeasure receives the
        // same exact specs. This keeps the pager at the aspect-ratio height whatever spec the
        // parent passed.
        measureChildren(widthSpec, heightSpec);

        setupPageTransformer();
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        cardSelectedListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    /**
     * Tabs are built at once from the adapter's current contents, so this can be called before or
     * after setCards.
     */
    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        updateTabs();
    }

    /**
     * Takes effect on the next measure pass; this method does not request one.
     */
    public void setViewSizeAspectRatio(double viewSizeAspectRatio) {
        this.viewSizeAspectRatio = viewSizeAspectRatio;
    }

    private class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            if (cardSelectedListener != null) {
                cardSelectedListener.onCardSelected(position);
            }

            // Keeps the indicator in step when the user swipes.
            selectTab(position);
        }
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int state);
    }

    public interface OnCardSelectedListener {
        void onCardSelected(int position);
    }
}
