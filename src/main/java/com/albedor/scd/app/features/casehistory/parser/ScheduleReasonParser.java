package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCaseTask;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Reads and writes a task's schedule reason as the bank and the case store name it.
 */
public final class ScheduleReasonParser {

    private ScheduleReasonParser() {
    }

    public static HistoryCaseTask.ScheduleReason parse(String value) throws CoreException {
        return EnumParser.parse(HistoryCaseTask.ScheduleReason.class, value);
    }

    public static String format(HistoryCaseTask.ScheduleReason value) throws CoreException {
        return EnumParser.format(value);
    }
}
