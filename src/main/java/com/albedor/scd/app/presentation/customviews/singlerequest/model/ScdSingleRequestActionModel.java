/*
 * Immutable model for a single-request screen with up to two buttons, a primary and a secondary
 * ButtonModel, alongside two FragmentFactory values, two values of the type parameter, an enabled
 * flag and an extra value. The main constructor passes the paging values to SingleRequestModel
 * along with the two button texts, which it takes from the ButtonModels' text resources. The
 * second constructor fills in defaults chosen by a bit mask and then delegates to the main one.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest.model;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.g.c.state.State;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
        // A null ButtonModel yields a null text instead of a NullPointerException, so a model with
        // one button or none is valid.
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

    /**
     * Takes the defaults for the arguments whose bit is set in defaultsMask (bit n for the n-th
     * argument, from 0): no payloads, no buttons, back navigation enabled and no more pages.
     */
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
            boolean hasMore,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bits 0x1 and 0x2 are never checked, so totalCount and offset are always passed through.
        // Example: mask 0x500 with enabled false and hasMore true gives enabled true and hasMore
        // false, with every other argument unchanged.
        this(totalCount, offset,
                (defaultsMask & 0x4) != 0 ? null : maxCount,
                (defaultsMask & 0x8) != 0 ? null : payLoad,
                (defaultsMask & 0x10) != 0 ? null : secondaryAction,
                (defaultsMask & 0x20) != 0 ? null : primaryData,
                (defaultsMask & 0x40) != 0 ? null : secondaryData,
                (defaultsMask & 0x80) != 0 ? null : primaryPayLoad,
                (defaultsMask & 0x100) != 0 || enabled,
                (defaultsMask & 0x200) != 0 ? null : extra,
                (defaultsMask & 0x400) == 0 && hasMore);
    }
}
