/*
 * Describes what the case history screen shows for an address change case in each state, as
 * resource ids for icon, title, subtitle, close label, closure reason, two descriptions and a
 * support button. The nested singletons fix those ids per state, and CaseHistoryPresenterImpl
 * picks one from the case status and resolution. Optional slots are boxed Integers left null when
 * a state lacks them. The mask constructors let a caller null out slots or swap in the default
 * close label by bit flags.
 */
package com.albedor.scd.app.core.casehistory.mvp.model;

import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CaseHistoryModel {

    private final int iconResource;
    private final int titleResource;
    private final int subtitleResource;
    /**
     * Boxed so a state can leave it null; the same holds for the descriptions and the support
     * button.
     */
    private final Integer closeLabelResource;
    private final Integer description1Resource;
    private final Integer description2Resource;
    /**
     * For every DefaultStatusModel state this holds general_action_close, because their
     * constructor passes mask 64, which replaces the 0 given there.
     */
    private final int closureReasonResource;
    private final Integer supportButtonResource;

    private CaseHistoryModel(int iconResource, int titleResource, int subtitleResource, Integer closeLabelResource, Integer description1Resource, Integer description2Resource, int closureReasonResource, Integer supportButtonResource) {
        this.iconResource = iconResource;
        this.titleResource = titleResource;
        this.subtitleResource = subtitleResource;
        this.closeLabelResource = closeLabelResource;
        this.description1Resource = description1Resource;
        this.description2Resource = description2Resource;
        this.closureReasonResource = closureReasonResource;
        this.supportButtonResource = supportButtonResource;
    }

    /**
     * Only bit 0x40 is read here: when set, the passed closureReasonResource is dropped and
     * general_action_close is stored instead. Example: DefaultStatusModel passes 0 with mask 64,
     * so the stored value becomes general_action_close.
     */
    public CaseHistoryModel(int iconResource, int titleResource, int subtitleResource, Integer closeLabelResource, Integer description1Resource, Integer description2Resource, int closureReasonResource, Integer supportButtonResource, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(iconResource, titleResource, subtitleResource, closeLabelResource, description1Resource, description2Resource, (mask & 0x40) != 0 ? R.string.general_action_close : closureReasonResource, supportButtonResource, null);
    }

    /**
     * Forwards unchanged to the private constructor; the mask constructor delegates here after
     * applying its bit.
     */
    public CaseHistoryModel(int iconResource, int titleResource, int subtitleResource, Integer closeLabelResource, Integer description1Resource, Integer description2Resource, int closureReasonResource, Integer supportButtonResource, DefaultConstructorMarker defaultConstructorMarker) {
        this(iconResource, titleResource, subtitleResource, closeLabelResource, description1Resource, description2Resource, closureReasonResource, supportButtonResource);
    }

    public final Integer getDescription1Resource() {
        return description1Resource;
    }

    public final Integer getDescription2Resource() {
        return description2Resource;
    }

    public final int getIconResource() {
        return iconResource;
    }

    /**
     * Returns the int slot filled from the seventh constructor argument, which is
     * general_action_close for all DefaultStatusModel states.
     */
    public final int getCloseLabelResource() {
        return closureReasonResource;
    }

    public final Integer getSupportButtonResource() {
        return supportButtonResource;
    }

    public final int getSubtitleResource() {
        return subtitleResource;
    }

    /**
     * Returns the nullable fourth constructor argument, the closure reason text such as
     * scd_caseHistoryClosureReason_Approved_text; it is non-null only for the approved, cancelled
     * and declined states.
     */
    public final Integer getClosureReasonResource() {
        return closeLabelResource;
    }

    public final int getTitleResource() {
        return titleResource;
    }

    /**
     * Base for the address change states: fixes the title to the address change title and the
     * close label to general_action_close, so subclasses give only icon, subtitle, closure reason,
     * descriptions and support button.
     */
    public static class DefaultStatusModel extends CaseHistoryModel {

        protected DefaultStatusModel(int iconResource, int subtitleResource, Integer closeLabelResource, Integer description1Resource, Integer description2Resource, Integer supportButtonResource) {
            super(iconResource, R.string.scd_caseHistoryDetails_addressChange_title_text, subtitleResource, closeLabelResource, description1Resource, description2Resource, 0, supportButtonResource, 64, null);
        }

        /**
         * Each mask bit nulls one argument: 4 the closure reason, 8 description1, 16 description2,
         * 32 the support button. Bits 1 and 2 are not read, so icon and subtitle are always kept.
         * Example: mask 20 = 16 + 4 drops description2 and the closure reason.
         */
        public DefaultStatusModel(int iconResource, int subtitleResource, Integer closeLabelResource, Integer description1Resource, Integer description2Resource, Integer supportButtonResource, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(iconResource, subtitleResource, (mask & 4) != 0 ? null : closeLabelResource,
                    (mask & 8) != 0 ? null : description1Resource, (mask & 16) != 0 ? null : description2Resource,
                    (mask & 32) != 0 ? null : supportButtonResource);
        }
    }

    public static final class CreatedModel extends DefaultStatusModel {

        /**
         * Each state is a single shared instance with no mutable fields, so the same object serves
         * every case in that state.
         */
        public static final CreatedModel instance = new CreatedModel();

        private CreatedModel() {
            // Mask 36 = 32 + 4 nulls the closure reason and support button, both already null
            // here, so both descriptions remain.
            super(R.drawable.scd_ic_update_address_created, R.string.scd_caseHistoryDetails_subtitle_created_text, null, R.string.scd_caseHistoryDetails_addressChange_description1_created_text, R.string.scd_caseHistoryDetails_addressChange_description2_created_text, null, 36, null);
        }
    }

    public static final class InProgressModel extends DefaultStatusModel {

        public static final InProgressModel instance = new InProgressModel();

        private InProgressModel() {
            // Same mask 36 as the created state; only the icon, subtitle and description ids
            // differ.
            super(R.drawable.scd_ic_update_address_in_progress, R.string.scd_caseHistoryDetails_subtitle_inProgress_text, null, R.string.scd_caseHistoryDetails_addressChange_description1_inProgress_text, R.string.scd_caseHistoryDetails_addressChange_description2_inProgress_text, null, 36, null);
        }
    }

    public static final class ScheduledModel extends DefaultStatusModel {

        public static final ScheduledModel instance = new ScheduledModel();

        private ScheduledModel() {
            // Mask 20 = 16 + 4 nulls description2 and the closure reason but keeps the cancel
            // request text as support button, the only state here that carries it.
            super(R.drawable.scd_ic_update_address_scheduled, R.string.scd_caseHistoryDetails_subtitle_scheduled_text, null, R.string.scd_caseHistoryDetails_addressChange_description_scheduled_text, null, R.string.scd_caseHistoryDetails_cancelRequest_button_text, 20, null);
        }
    }

    public static final class CompletedApprovedModel extends DefaultStatusModel {

        public static final CompletedApprovedModel instance = new CompletedApprovedModel();

        private CompletedApprovedModel() {
            // Mask 32 nulls only the support button, leaving the approved closure reason and both
            // descriptions.
            super(R.drawable.scd_ic_update_address_success, R.string.scd_caseHistoryDetails_subtitle_completed_text, R.string.scd_caseHistoryClosureReason_Approved_text, R.string.scd_caseHistoryDetails_addressChange_description1_completedApproved_text, R.string.scd_caseHistoryDetails_addressChange_description2_completedApproved_text, null, 32, null);
        }
    }

    public static final class CompletedCancelledModel extends DefaultStatusModel {

        public static final CompletedCancelledModel instance = new CompletedCancelledModel();

        private CompletedCancelledModel() {
            super(R.drawable.scd_ic_update_address_completed_cancelled, R.string.scd_caseHistoryDetails_subtitle_completed_text, R.string.scd_caseHistoryClosureReason_Canceled_text, R.string.scd_caseHistoryDetails_addressChange_description1_completedCancelled_text, R.string.scd_caseHistoryDetails_addressChange_description2_completedCancelled_text, null, 32, null);
        }
    }

    public static final class CompletedDeclinedModel extends DefaultStatusModel {

        public static final CompletedDeclinedModel instance = new CompletedDeclinedModel();

        private CompletedDeclinedModel() {
            // Calls the protected constructor directly, so no mask applies and the support button
            // text is kept next to the declined reason.
            super(R.drawable.scd_ic_update_address_completed_declined, R.string.scd_caseHistoryDetails_subtitle_completed_text, R.string.scd_caseHistoryClosureReason_Declined_text, R.string.scd_caseHistoryDetails_addressChange_description1_completedDeclined_text, R.string.scd_caseHistoryDetails_addressChange_description2_completedDeclined_text, R.string.scd_selfService_supportButton_text);
        }
    }

    public static final class CompletedUnspecifiedModel extends DefaultStatusModel {

        public static final CompletedUnspecifiedModel instance = new CompletedUnspecifiedModel();

        private CompletedUnspecifiedModel() {
            // Mask 60 = 32 + 16 + 8 + 4 nulls all four optional slots, leaving icon (shared with
            // the cancelled state), subtitle, fixed title and close label.
            super(R.drawable.scd_ic_update_address_completed_cancelled, R.string.scd_caseHistoryDetails_subtitle_completed_text, null, null, null, null, 60, null);
        }
    }
}
