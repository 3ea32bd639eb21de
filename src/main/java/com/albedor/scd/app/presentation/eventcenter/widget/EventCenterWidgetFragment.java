/*
 * Shows a dashboard card with the first events of one account's event list. The dashboard hands
 * the account in through onItemSkip or onItemRefresh, which store its id and ask the presenter to
 * load or refresh events; the presenter, attached in onViewCreated and detached in onDestroyView,
 * answers through showEvents or showError. showEvents submits one header, up to three event rows
 * and a show-all row to the recycler view in one go. The card stays hidden until a non-empty list
 * arrives.
 */
package com.albedor.scd.app.presentation.eventcenter.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.scd.app.binding.RecyclerContainerBinding;
import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.dashboard.widget.BottomActionItemModel;
import com.albedor.scd.app.presentation.dashboard.widget.BottomActionListener;
import com.albedor.scd.app.presentation.eventcenter.EventCenterPresenter;
import com.albedor.scd.app.presentation.eventcenter.EventCenterView;
import com.albedor.scd.app.presentation.eventcenter.ScdEventCenterListActivity;
import com.albedor.scd.app.presentation.eventcenter.ScdEventDetailsActivity;
import com.albedor.scd.app.presentation.eventcenter.factory.EventCenterFactory;
import com.albedor.scd.app.presentation.eventcenter.mapping.DeclinedAuthEventMapper;
import com.albedor.scd.app.presentation.eventcenter.model.EventDetailsConfigListener;
import com.albedor.scd.app.presentation.eventcenter.widget.model.SectionHeaderModel;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.swisscard.prod.R;

import java.util.List;

import kotlin.Unit;

/**
 * Dashboard widget with the latest declined authorisations of the shown account. Each row opens
 * its details; the bottom action opens the whole event list. The widget hides itself while the
 * account has no events or they could not be loaded.
 */
public final class EventCenterWidgetFragment extends Fragment
        implements DashboardConfig.ItemView<SyncRequest>, EventCenterView {

    /**
     * At most this many events are shown; the rest are in the list the bottom action opens.
     */
    private static final int DISPLAYED_EVENTS = 3;

    private RecyclerContainerBinding binding;
    private EventCenterPresenter presenter;
    /**
     * The account last handed in by the dashboard; the rows and the show-all action open screens
     * for it. Empty until the first call.
     */
    private String issuingAccountId = "";

    public static EventCenterWidgetFragment newInstance() {
        return new EventCenterWidgetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_layout_event_center_widget, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Nested scrolling is off so the list moves with the dashboard instead of scrolling on its
        // own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Hidden until the first events arrive.
        binding.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter per view; onDestroyView detaches and drops it, after which dashboard
        // calls only store the account id.
        presenter = EventCenterFactory.INSTANCE.createEventCenter();
        presenter.attach(this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemSkip(SyncRequest account, int position) {
        // Skip loads events and refresh reloads them; both store the account first so showEvents
        // can use it.
        issuingAccountId = account.getIssuingAccountId().getValue();
        if (presenter != null) {
            presenter.loadEvents(issuingAccountId);
        }
    }

    @Override
    public void onItemRefresh(SyncRequest account, int position) {
        issuingAccountId = account.getIssuingAccountId().getValue();
        if (presenter != null) {
            presenter.refreshEvents(issuingAccountId);
        }
    }

    @Override
    public void showEvents(ScdEventList eventList) {
        // A result can arrive after the view or the context is gone; there is then nothing to
        // draw.
        if (binding == null || getContext() == null) {
            return;
        }
        List<ScdEvent> events = eventList.getEvents();
        if (events.isEmpty()) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        // One formatter serves every event row of this render.
        final DateAndTimeFormatter formatter = DeclinedAuthEventMapper.createTimeFormatter(requireContext());
        // Copied so the click actions keep the account stored when these rows were built, even if
        // the dashboard hands in another one later.
        final String accountId = issuingAccountId;
        // Example: five events give rows for the first three, indexes 0 to 2; two events give
        // both.
        final List<ScdEvent> shown = events.subList(0, Math.min(DISPLAYED_EVENTS, events.size()));
        // The header gets no listener; event rows open their details and the bottom row opens the
        // full list for the account.
        binding.recyclerView.submitModels(list -> {
            list.addModelArray(new ItemAdapter.Item[]{
                    new SectionHeaderModel(R.drawable.scd_ic_block, R.string.scd_declinedAuthListScreen_screenTitleLabel_text)}, null);
            list.addMappedModels(shown, (EventDetailsConfigListener) config ->
                            startActivity(ScdEventDetailsActivity.Companion.createIntent(requireContext(), config)),
                    event -> DeclinedAuthEventMapper.toEventModel(event, requireContext(), accountId, formatter));
            list.addModelArray(new ItemAdapter.Item[]{
                    new BottomActionItemModel(getString(R.string.scd_dashboard_eventCenterWidget_showAllButton_text))},
                    (BottomActionListener) () ->
                            startActivity(ScdEventCenterListActivity.Companion.createIntent(requireContext(), accountId)));
            return Unit.INSTANCE;
        });
    }

    /**
     * A failed load leaves the dashboard as it is, without this widget.
     */
    @Override
    public void showError(ErrorState errorState) {
        if (binding != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }
}
