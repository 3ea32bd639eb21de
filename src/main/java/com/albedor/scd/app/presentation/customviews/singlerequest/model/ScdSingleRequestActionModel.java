package com.albedor.scd.app.presentation.customviews.singlerequest.model;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.g.c.state.State;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

/**
 * Holds the two actions, their button models and payloads on top of the paging values that
 * SingleRequestModel keeps.
 */
public abstract class ScdSingleRequestActionModel<A> extends SingleRequestModel implements State {

    private final A extra;
    private final FragmentFactory payload;
    private final ButtonModel<A> secondaryData;
    private final A primaryPayload;
    private final FragmentFactory secondaryAction;
    private final ButtonModel<A> primaryData;
    private final boolean enabled;

    public final A getExtra() {
        return extra;
    }

    public final FragmentFactory getPayload() {
        return payload;
    }

    public final ButtonModel<A> getSecondaryData() {
        return secondaryData;
    }

    public final A getPrimaryPayload() {
        return primaryPayload;
    }

    public final FragmentFactory getSecondaryAction() {
        return secondaryAction;
    }

    public final ButtonModel<A> getPrimaryData() {
        return primaryData;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public ScdSingleRequestActionModel(
            Integer totalCount,
            int offset,
            Integer maxCount,
            FragmentFactory payLoad,
            FragmentFactory secondaryAction,
            ButtonModel<A> primaryData,
            ButtonModel<A> secondaryData,
            A primaryPayLoad,
            boolean enabled,
            A extra,
            boolean hasMore) {
        // A null button model gives a null text resource instead of a NullPointerException, so
        // either button may be left out.
        super(
                totalCount,
                offset,
                maxCount,
                primaryData == null ? null : primaryData.getButtonTextResource(),
                secondaryData != null ? secondaryData.getButtonTextResource() : null,
                hasMore);
        this.payload = payLoad;
        this.secondaryAction = secondaryAction;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
        this.primaryPayload = primaryPayLoad;
        this.enabled = enabled;
        this.extra = extra;
    }
}
