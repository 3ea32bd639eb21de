/*
 * Turns push notification messages about new transactions into Payload objects and passes each one
 * to the PayloadCallback given to of. Each message yields one Payload. It carries Data parsed from
 * the message's JSON, or it carries an exception when the message had a payload error, had no
 * payload, or failed to parse. parseOwner chooses the TransactionRequest kind from entityType, and
 * the other fields are copied across as optionals.
 */
package com.albedor.tpmw.transaction.notification.handler;

import app.util.JsonAttributes;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2.MessageCallback;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.errors.TransactionErrors;
import com.albedor.tpmw.transaction.payload.PayloadCallback;
import com.albedor.tpmw.transaction.payload.PayloadCallback.Payload;

public final class NewTransactionHandler implements MessageCallback {

    private final PayloadCallback repository;

    private NewTransactionHandler(PayloadCallback repository) {
        this.repository = repository;
    }

    public static NewTransactionHandler of(PayloadCallback repository) {
        return new NewTransactionHandler(repository);
    }

    /**
     * entityType must be present and non-empty; each known value selects a TransactionRequest
     * factory, and any other value raises a CoreException that buildTransactionUpdate turns into
     * an error payload.
     */
    private TransactionRequest parseOwner(JsonAttributes payload) throws CoreException {
        String entityType = payload.getNonEmptyString("entityType");
        switch (entityType) {
            case "PAYMENTCARD":
                return TransactionRequest.ofAccount(parseEntityId(payload));
            case "ISSUINGACCOUNT":
                return TransactionRequest.ofCard(parseEntityId(payload));
            case "STATEMENT":
                return TransactionRequest.ofContract(parseEntityId(payload));
            // An identity owner carries no entityId, so no id is read in this case.
            case "IDENTITY":
                return TransactionRequest.ofList();
            default:
                throw CoreException.forError(TransactionErrors.defaultError())
                                   .withMessage("Unknown transaction owner: " + entityType)
                                   .build();
        }
    }

    private TextValue parseEntityId(JsonAttributes payload) throws CoreException {
        // Read with getNonEmptyString, the same accessor used for entityType.
        String s = payload.getNonEmptyString("entityId");
        return TextValue.of(s);
    }

    private Payload buildTransactionUpdate(NotificationMessage message) {
        // An error already attached to the message takes precedence over any payload text.
        if (message.getPayloadException() != null) {
            return Payload.fromException(message.getPayloadException());
        } else if (message.getPayload() == null) {
            return Payload.fromException(CoreException.forError(TransactionErrors.defaultError())
                                                      .withMessage("No payload was provided for the new transaction notification.")
                                                      .build());
        }

        try {
            // Passes defaultError to parse, the same error kind this class uses for its other
            // failures.
            JsonAttributes payload = JsonAttributes.parse(message.getPayload(),
                                                          TransactionErrors.defaultError());
            // Owner parsing can fail the whole message, while title, body, transaction id,
            // timestamp, merchant fields, amount and currency are read as optionals.
            Payload.Data data = Payload.Data.builder()
                                            .setOwner(parseOwner(payload))
                                            .setTitle(payload.getStringOptional("title"))
                                            .setBody(payload.getStringOptional("body"))
                                            .setTransactionId(payload.getStringOptional("transactionId"))
                                            .setEffectiveTimestamp(payload.getLongOptional("effectiveTimestamp"))
                                            .setMerchantName(payload.getStringOptional("merchantName"))
                                            .setMerchantCity(payload.getStringOptional("merchantCity"))
                                            .setAmount(payload.getDoubleOptional("amount"))
                                            .setCurrency(payload.getStringOptional("currency"))
                                            .setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(payload.getObjectMap("additionalInfo"))).build();
            return Payload.fromData(data);
        } catch (CoreException e) {
            return Payload.fromException(e);
        }
    }

    @Override
    public void onMessage(NotificationMessage message) {
        Payload update = buildTransactionUpdate(message);
        // Forwards the result, whether data or error, to the callback synchronously on the calling
        // thread.
        repository.onPayload(update);
    }

}
