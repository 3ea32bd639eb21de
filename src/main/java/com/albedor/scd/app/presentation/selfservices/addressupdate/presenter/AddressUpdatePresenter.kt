/*
 * Submits an address change to the back end as a background task, then reflects the outcome in the
 * view, the rating score and local state. saveAddress turns the form model into an
 * UpdateAddressPayload and passes it to the submitter. The result goes to handleUpdateResponse,
 * and a CoreException goes to handleFailure. Both a thrown failure and a response carrying failure
 * infos record an error with the rating manager. A response without failure infos rewrites the
 * stored contact data, reloads the first case-history page in the background and adds a bonus
 * point.
 */
package com.albedor.scd.app.presentation.selfservices.addressupdate.presenter;

import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryPage;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.core.util.DateFormatPattern;
import com.albedor.scd.app.core.util.DateFormattingKt.format2;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormPresenter;
import com.albedor.scd.app.presentation.selfservices.addressmodel.AddressFormModel;
import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.updateaddress.AddressUpdateSubmitter;
import com.albedor.scd.app.services.selfservices.updateaddress.`Response$UpdateAddressResponse` as UpdateAddressResponse;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.NewAddressValue;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.LoggerFactory;

class AddressUpdatePresenter(
        private val submitter: AddressUpdateSubmitter,
        private val ratingManager: RatingManager,
        private val caseHistorySynchronizer: CaseHistoryController,
        private val contactDataVault: ContactDataVault
) : AddressFormPresenter() {

    override fun saveAddress(
            newAddress : AddressFormModel,
            newAddressValidFromMillis: Long?,
            addressType: AddressType) {
        // Without a validity date no payload can be built, so the generic error is shown and
        // nothing is sent.
        if (newAddressValidFromMillis == null) {
            runWithView { it.showError(ErrorState.GENERIC_ERROR) }
            return
        } 
        // The submit call runs inside a BackgroundTask, and its callbacks are bound to this
        // presenter's methods.
        BackgroundTask
                .of { _: Unit? ->
                    return@of submitter.updateAddress(createUpdateAddressRequest(
                            newAddress, newAddressValidFromMillis, addressType))
                }
                .setCompletedCallback(this::handleUpdateResponse)
                .setFailureCallback(this::handleFailure)
                .execute()
    }

    /**
     * Keeps the base class handling of the failure and also counts it as an error for the rating
     * prompt.
     */
    override fun handleFailure(cause: CoreException) {
        super.handleFailure(cause)
        ratingManager.recordError()
    }

    private fun handleUpdateResponse(response: UpdateAddressResponse) {
        logger.debug("Response in update address.", response)
        // Any non-null failureInfos counts as a rejected change, whatever it holds.
        if (response.failureInfos != null) {
            ratingManager.recordError()
            runWithView { it.showError(ErrorState.GENERIC_ERROR) }
        } else {
            // Stored contact data is marked as having a change requested (canUpdate false) after a
            // successful change.
            resetContactData()
            scheduleCaseHistorySync()
            ratingManager.adjustScore(+REACTION_TIME_BONUS_POINTS)
            runWithView { it.showFormErrors() }
        }
    }

    /**
     * If the vault has no user data, nothing is written.
     */
    private fun resetContactData() {
        contactDataVault.getUserData()?.let {
            contactDataVault.setUserData(it.copy(it.names, it.username, it.phone, it.currentAddressModel, false))
        }
    }

    private val logger = LoggerFactory.getLogger(AddressUpdatePresenter::class.java)

    /**
     * Encapsulate request parameters to update address in back end.
     */
    private fun createUpdateAddressRequest(
            newAddressContent: AddressFormModel,
            newAddressValidFromMillis: Long,
            addressType: AddressType)
    : UpdateAddressPayload {
        // NewAddressValue takes city before zipCode, the reverse of the form model's order, so
        // keep these positional arguments aligned when editing; null extra lines become empty
        // strings.
        val newAddressValue = NewAddressValue(
                newAddressContent.streetName,
                newAddressContent.streetNumber,
                newAddressContent.addressLine2 ?: "",
                newAddressContent.addressLine3 ?: "",
                newAddressContent.city,
                newAddressContent.zipCode,
                newAddressContent.countryCode)
        // The validity time is formatted with the dashed year-month-day pattern and the device's
        // default locale before it is sent.
        val activateOn = format2(newAddressValidFromMillis, DateFormatPattern.YYYY_MM_DD_DASHES, java.util.Locale.getDefault())
        return UpdateAddressPayload(newAddressValue, addressType, activateOn, true)
    }

    private fun scheduleCaseHistorySync() {
        // Reloads the initial case-history page in a background task; a failure is only logged.
        BackgroundTask.ofRunnable { caseHistorySynchronizer.setPage(CaseHistoryPage.factory.createInitialPage()) }
                .setCompletedAction {}
                .setFailureCallback { logger.error("Case history reload failed.", it) }
                .execute()
    }

    companion object {
        /**
         * Added to the rating score once for each update the back end accepts.
         */
        private const val REACTION_TIME_BONUS_POINTS = 1
    }

}
