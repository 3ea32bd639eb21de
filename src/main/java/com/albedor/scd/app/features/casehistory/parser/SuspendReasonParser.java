package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCaseTask;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Reads and writes a task's suspend reason as the bank and the case store name it.
 */
public final class SuspendReasonParser {

    private SuspendReasonParser() {
    }

    public static HistoryCaseTask.SuspendReason parse(String value) throws CoreException {
        return EnumParser.parse(HistoryCaseTask.SuspendReason.class, value);
    }

    public static String format(HistoryCaseTask.SuspendReason value) throws CoreException {
        return EnumParser.format(value);
    }
}
