/*
 * One scheduled unit of work for a single push payload string. It decodes the string with
 * TextCodec, reads the bytes as UTF-8, parses them with PushMessageParser and passes the message
 * to the manager's dispatch. A CoreException is logged and turned into FAILURE; any other outcome
 * that returns gives SUCCESS.
 */
package com.albedor.tpmw.notification.sdk.impl;

import app.util.TextCodec;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PushPayloadTask implements WorkScheduler.Work {
    private final Logger logger = LoggerFactory.getLogger(PushPayloadTask.class);
    private final PushMessageParser parser;
    private final NotificationManager2 manager;
    private final String payload;

    PushPayloadTask(PushMessageParser parser, NotificationManager2 manager, String payload) {
        this.parser = parser;
        this.manager = manager;
        this.payload = payload;
    }

    @Override
    public WorkScheduler.WorkResult execute() {
        try {
            // TextCodec.decode turns the payload into bytes, which are then read as UTF-8 text before
            // parsing.
            byte[] decodedPayload = TextCodec.decode(payload);
            // This local shadows the field, so from here payload means the decoded text.
            String payload = new String(decodedPayload, StandardCharsets.UTF_8);
            NotificationMessage message = parser.parse(payload);
            // Callbacks run inside execute, on whichever thread the scheduler uses for this work.
            manager.dispatch(message);
            return WorkScheduler.WorkResult.SUCCESS;
        } catch (CoreException e) {
            logger.warn("Cannot handle payload, so ignore it.", e);
            return WorkScheduler.WorkResult.FAILURE;
        }
    }
}
