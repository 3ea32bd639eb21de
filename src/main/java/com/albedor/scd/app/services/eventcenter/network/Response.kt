package com.albedor.scd.app.services.eventcenter.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.albedor.scd.app.model.DeclineReason
import com.albedor.scd.app.model.ScdEventTransition
import com.albedor.tpmw.mws.MwsPayload
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2

/**
 * Response models of the event center.
 */
class Response {

    /**
     * A declined authorization transaction.
     *
     * @property declinedTransactionId The id of a declined transaction.
     * @property cardId The card identifier.
     * @property title The title of the transaction.
     * @property amount The transaction amount in string format.
     * @property currency The currency of the transaction amount.
     * @property timestamp The timestamp of the transaction.
     * @property merchant Merchant information.
     * @property additionalInfo Map of additional transaction data.
     * @property declineReason Name of the reason the authorization was declined.
     */
    data class DeclinedAuthorization(
        val declinedTransactionId: String,
        val cardId: String,
        val title: String,
        val amount: String,
        val currency: String,
        val timestamp: Long,
        val merchant: GetTransactionsRequestV2.ResponseBody.Merchant?,
        val additionalInfo: Map<String, JsonObject>?,
        val declineReason: String
    ) : MwsPayload

    /**
     * Object wrapping list of declined transactions.
     *
     * @property declinedTransactions List of all incoming declined transactions.
     * @property paginationCursor Optional pagination cursor.
     */
    data class DeclinedAuthorizationsResponseBody(
        val declinedTransactions: List<DeclinedAuthorization>,
        val paginationCursor: String?
    ) : ScdEventCenterDto {

        /**
         * Converter function from server response model to the app's local model.
         */
        override fun toTransitionModels(): List<ScdEventTransition> =
            ListMapperKt.mapList(declinedTransactions, DeclinedAuthorizationMapper)

        /**
         * Stateless function object, so one instance serves every conversion. The Gson instance is
         * a parameter rather than created here, so the caller decides how the payload is
         * serialized.
         */
        private object DeclinedAuthorizationMapper : (DeclinedAuthorization, Gson) -> ScdEventTransition {
            override fun invoke(declinedAuthorization: DeclinedAuthorization, gson: Gson): ScdEventTransition {
                // The whole declined authorization, including merchant and additionalInfo, is
                // serialized to JSON as the second argument. DeclineReason.valueOf needs an exact,
                // case-sensitive match with a constant name; any other declineReason throws
                // IllegalArgumentException out of this mapper instead of falling back to a
                // default.
                return ScdEventTransition(
                    declinedAuthorization.declinedTransactionId,
                    gson.toJson(declinedAuthorization),
                    DeclineReason.valueOf(declinedAuthorization.declineReason).specification
                )
            }
        }
    }
}
