/*
 * Shows the event list for one issuing account in a recycler view, with pull to refresh and
 * endless paging. onViewCreated creates and attaches a presenter and asks it to load; lists come
 * back through showEvents and failures through showError. The first list that reports more pages
 * installs an endless scroll listener. Its load callback appends a progress row and requests the
 * next page, and later results or errors clear its request flag and pause it once no pages remain.
 * onDestroyView detaches the presenter and drops the presenter, refresh layout and scroll
 * listener.
 */
package com.albedor.scd.app.presentation.eventcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.scd.app.binding.RecyclerBaseBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.core.base.EndlessScrollListener;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.scd.app.presentation.eventcenter.factory.EventCenterFactory;
import com.albedor.scd.app.presentation.eventcenter.mapping.DeclinedAuthEventMapper;
import com.albedor.scd.app.presentation.eventcenter.model.EventDetailsConfigListener;
import com.albedor.scd.app.presentation.eventcenter.model.ProgressItem;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.swisscard.prod.R;

import java.util.List;

import kotlin.Unit;

public final class EventCenterListFragment extends BaseBindingFragment<RecyclerBaseBinding> implements EventCenterView {

    /**
     * Set only when the fragment's container is a SwipeRefreshLayout, and every use is
     * null-checked, so the list also works without pull to refresh.
     */
    @Nullable
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until a list with more pages arrives, and null again after onDestroyView. Its non-null
     * state is what stops updateItemDecoration from installing a second listener.
     */
    private EndlessScrollListener itemDecoration;

    /**
     * Never null, because newInstance turns a missing id into an empty string before it reaches
     * the presenter and the row mapper.
     */
    @NonNull
    private String issuingAccountId = "";

    public static final Companion Companion = new Companion();

    /**
     * A single progress row, reused for every page load and appended when the scroll listener asks
     * for more.
     */
    private final ProgressItem eventAdapter = new ProgressItem();

    /**
     * Created per view in onViewCreated and released in onDestroyView, so callbacks that run after
     * the view is gone find null and do nothing.
     */
    @Nullable
    private EventCenterPresenter presenter;

    /**
     * Installs the listener only when the recycler uses a LinearLayoutManager. With any other
     * manager nothing is installed, the field stays null, and the next list with more pages tries
     * again.
     */
    private void setupItemDecoration(final EndlessScrollListener.LoadListener loadListener) {
        final RecyclerView.LayoutManager layoutManager = ((RecyclerBaseBinding) this.getBinding()).recyclerView.getLayoutManager();
        final LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (manager != null) {
            final RecyclerView view = ((RecyclerBaseBinding) this.getBinding()).recyclerView;
            // mask 4 leaves the third argument at its default
            final EndlessScrollListener itemDecoration = new EndlessScrollListener(manager, loadListener, 0, 4, null);
            this.itemDecoration = itemDecoration;
            view.addOnScrollListener(itemDecoration);
        }
    }

    /**
     * Static accessors let EventRowMapper read the fragment's account id at the moment each row is
     * mapped.
     */
    public static String getIssuingAccountId(final EventCenterListFragment fragment) {
        return fragment.issuingAccountId;
    }

    public static void setIssuingAccountId(final EventCenterListFragment fragment, final String issuingAccountId) {
        fragment.issuingAccountId = issuingAccountId;
    }

    /**
     * Handles three cases. If there are more pages and no listener yet, one is installed. If a
     * page request is pending, its flag is cleared and the list redrawn, and after the last page
     * the listener is paused so scrolling asks for nothing more. Otherwise nothing changes; for
     * example, a first list with hasMore false installs nothing, so that account never pages.
     */
    private void updateItemDecoration(final boolean hasMore) {
        if (hasMore && this.itemDecoration == null) {
            // The progress row is shown before the request goes out, and the request uses the
            // account id held when the callback fires.
            this.setupItemDecoration(() -> {
                final ScdRecyclerView view = ((RecyclerBaseBinding) this.getBinding()).recyclerView;
                // mask 2 leaves the second argument at its default
                ScdRecyclerView.addModel$default(view, this.eventAdapter, null, 2, null);
                final EventCenterPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.loadMoreEvents(this.issuingAccountId);
                }

            });
        } else {
            final EndlessScrollListener itemDecoration
                    = this.itemDecoration;
            // Reacts only to a page load the listener itself started, so the first load and pull
            // to refresh leave its state alone.
            if (itemDecoration != null && itemDecoration.isLoadRequested()) {
                ((RecyclerBaseBinding) this.getBinding()).recyclerView.refreshModels();
                if (this.itemDecoration != null) {
                    this.itemDecoration.clearLoadRequested();
                }
                // The refresh listener set in onViewCreated undoes this pause by resuming paging
                // before it reloads.
                if (!hasMore) {
                    if (this.itemDecoration != null) {
                        this.itemDecoration.pause();
                    }
                }
            }
        }
    }

    @Override
    public void showError(final ErrorState errorState) {
        final SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        final EndlessScrollListener itemDecoration
                = this.itemDecoration;
        if (itemDecoration != null && itemDecoration.isLoadRequested()) {
            if (this.itemDecoration != null) {
                this.itemDecoration.clearLoadRequested();
            }
            ((RecyclerBaseBinding) this.getBinding()).recyclerView.refreshModels();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Captures the container before the base inflates the layout; a container that is not a
        // SwipeRefreshLayout leaves pull to refresh off.
        this.swipeRefreshLayout = container instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) container : null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.detach();
        }

        this.presenter = null;
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(null);
        }

        this.swipeRefreshLayout = null;
        // Clearing these fields means a recreated view builds a new presenter and, once more pages
        // are reported, a new scroll listener bound to the new recycler.
        this.itemDecoration = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before loadEvents, so a result delivered at once already has a
        // view to reach.
        this.presenter = EventCenterFactory.INSTANCE.createEventCenter();
        if (this.presenter != null) {
            this.presenter.attach(this);
        }

        if (this.presenter != null) {
            this.presenter.loadEvents(this.issuingAccountId);
        }

        if (this.swipeRefreshLayout != null) {
            // A pull shows the spinner, resumes a listener that was paused after the last page,
            // and reloads from the start; showEvents or showError turns the spinner off again.
            this.swipeRefreshLayout.setOnRefreshListener(() -> {
                final SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                final EndlessScrollListener decoration = this.itemDecoration;
                if (decoration != null) {
                    decoration.resume();
                }
                final EventCenterPresenter eventPresenter = this.presenter;
                if (eventPresenter != null) {
                    eventPresenter.refreshEvents(this.issuingAccountId);
                }
            });
        }
    }

    @Override
    public void showEvents(final ScdEventList eventList) {
        final SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Runs before the new models are submitted, so the listener's request flag is settled
        // against the list about to be shown.
        this.updateItemDecoration(eventList.hasMore());
        ((RecyclerBaseBinding) this.getBinding()).recyclerView.submitModels(builder -> {
            // One formatter is built per submitted list and shared by every row mapped from it.
            final DateAndTimeFormatter formatter
                    = DeclinedAuthEventMapper.createTimeFormatter(requireContext());
            final List events = eventList.getEvents();
            final EventCenterListFragment fragment = EventCenterListFragment.this;
            // Tapping a row opens the details screen with that row's config; EventRowMapper builds
            // the rows from the events.
            builder.addMappedModels(events, (EventDetailsConfigListener) config ->
                    fragment.startActivity(ScdEventDetailsActivity.Companion.createIntent(fragment.requireContext(), config)),
                    new EventRowMapper(fragment, formatter));
            // The builder callback is a Kotlin function, so it must return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_fragment_event_center_list;
    }

    public static final class Companion {
        private Companion() {
        }

        public final EventCenterListFragment newInstance(final String accountId) {
            final EventCenterListFragment fragment = new EventCenterListFragment();
            // A null account id becomes an empty string, which keeps issuingAccountId non-null.
            EventCenterListFragment.setIssuingAccountId(fragment, accountId == null ? "" : accountId);
            return fragment;
        }
    }
}
