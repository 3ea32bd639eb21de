/*
 * Groups a notification's required subtype, title and body with nullable entity, offer, account,
 * case and declined-authorisation ids.
 */
package com.albedor.scd.app.services.notification

data class CustomNotificationPayload(
    val notificationSubType: String,
    val entityId: String?,
    val entityIdType: EntityIdType?,
    val title: String,
    val body: String,
    val loyaltyOfferId: String?,
    val accountId: String?,
    val caseId: String?,
    val declinedAuthId: String?
)
