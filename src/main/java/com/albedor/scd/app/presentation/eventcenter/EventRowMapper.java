/*
 * Function object that turns one ScdEvent into a list row by delegating to
 * DeclinedAuthEventMapper. It passes the fragment's context, the fragment's current issuing
 * account id and a shared formatter. The fragment builds one of these per submitted list and gives
 * it to the model builder, and super(1) declares it as a one-argument function.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.presentation.eventcenter.mapping.DeclinedAuthEventMapper;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EventRowMapper extends Lambda<ItemAdapter.Item> implements Function1<ScdEvent, ItemAdapter.Item> {
    final EventCenterListFragment fragment;
    final DateAndTimeFormatter formatter;

    @Override
    public final ItemAdapter.Item invoke(ScdEvent event) {
        // requireContext throws if the fragment is no longer attached when rows are mapped.
        return DeclinedAuthEventMapper.toEventModel(event, this.fragment.requireContext(),
                EventCenterListFragment.getIssuingAccountId(this.fragment), formatter);
    }

    EventRowMapper(EventCenterListFragment fragment, DateAndTimeFormatter formatter) {
        super(1);
        this.fragment = fragment;
        this.formatter = formatter;
    }
}
