/*
 * Converts between three forms of a case: the network Response objects, the stored CaseTask rows
 * and the HistoryCase and HistoryCaseTask models. On write, toRecords turns API cases into rows,
 * parsing date strings into milliseconds and copying category, type, status and closure reason as
 * raw text; task lists are converted to models straight away and kept on the row. On read,
 * toCaseModels and toCaseModel parse that text into enums and wrap millisecond values in
 * Timestamp. Every list method keeps input order and stops at the first element that throws.
 */
package com.albedor.scd.app.casehistory.storage;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.casehistory.model.CaseComment;
import com.albedor.scd.app.casehistory.model.CaseTaskActivity;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.model.HistoryCaseTask;
import com.albedor.scd.app.features.casehistory.parser.CaseTypeParser;
import com.albedor.scd.app.features.casehistory.parser.CategoryParser;
import com.albedor.scd.app.features.casehistory.parser.ResolutionParser;
import com.albedor.scd.app.features.casehistory.parser.ScheduleReasonParser;
import com.albedor.scd.app.features.casehistory.parser.StatusParser;
import com.albedor.scd.app.features.casehistory.parser.SuspendReasonParser;
import com.albedor.scd.app.services.casehistory.network.getcases.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class HistoryCaseMapper {

    /**
     * Shared by every date field of cases, tasks and comments. In this pattern syntax the quoted T
     * and Z are literal characters, so the trailing Z is matched as text and not read as a time
     * zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Callers treat a null result as no date and skip the matching setter.
     */
    private static Long parseDate(String date) {
        return DateUtils2.parseToMillis(date, DATE_FORMAT);
    }

    /**
     * Each date string is parsed only when present, so a missing date stays unset on the row. Id,
     * category, type, status, cis, account id and card id are copied even when null. No enum
     * parsing happens here; the raw text is what reaches storage.
     */
    private static CaseTask toRecord(Response.HistoryCase apiCase) throws CoreException {
        CaseTask taskRecord = new CaseTask();

        taskRecord.setId(apiCase.getId());
        taskRecord.setCategory(apiCase.getCategory());
        taskRecord.setTaskType(apiCase.getType());
        taskRecord.setStatus(apiCase.getStatus());
        if (apiCase.getCreationDate() != null) {
            taskRecord.setCreationDate(parseDate(apiCase.getCreationDate()));
        }
        if (apiCase.getLastModified() != null) {
            taskRecord.setLastModified(parseDate(apiCase.getLastModified()));
        }
        if (apiCase.getClosureDate() != null) {
            taskRecord.setClosureDate(parseDate(apiCase.getClosureDate()));
        }
        if (apiCase.getClosureReason() != null) {
            taskRecord.setClosureReason(apiCase.getClosureReason());
        }
        if (apiCase.getDueDate() != null) {
            taskRecord.setDueDate(parseDate(apiCase.getDueDate()));
        }

        taskRecord.setCis(apiCase.getCis());
        taskRecord.setAccountId(apiCase.getAccountId());
        taskRecord.setCardId(apiCase.getCardId());

        // Mapping the case tasks
        if (apiCase.getTasks() != null) {
            // The row keeps already-built HistoryCaseTask models, which toCaseModel later hands
            // back unchanged.
            taskRecord.setTasks(HistoryCaseMapper.toTaskModels(apiCase.getTasks()));
        }

        return taskRecord;
    }

    /**
     * The comment text is set as given; each date is set only when parsing yields a value.
     */
    private static CaseComment toCommentModel(Response.CaseComment apiComment) {
        CaseComment.Builder builder = CaseComment.builder()
                .setComment(apiComment.getComment());

        Long dateLastModified = parseDate(apiComment.getDateLastModified());
        if (dateLastModified != null) {
            builder.setLastModifiedDate(Timestamp.of(dateLastModified));
        }

        Long createdDate = parseDate(apiComment.getCreatedData());
        if (createdDate != null) {
            builder.setCreatedDate(Timestamp.of(createdDate));
        }

        return builder.build();
    }

    /**
     * Collections2.transform only builds a lazy view; ImmutableList.copyOf runs toCommentModel
     * once per element and fixes the result, so the returned list cannot be modified.
     */
    static List<CaseComment> toCommentModels(List<Response.CaseComment> apiComments) {
        Collection<CaseComment> comments = Collections2.transform(
                apiComments,
                input -> HistoryCaseMapper.toCommentModel(input)
        );
        return ImmutableList.copyOf(comments);
    }

    /**
     * Only the id is set unconditionally, because it is the one field the task builder requires,
     * and setId throws NullPointerException on a null TextValue. Each date is set only when
     * parsing yields a value. The reasons are parsed from text only when present, and comments and
     * activity are set only when the API sent them.
     */
    private static HistoryCaseTask toTaskModel(Response.HistoryCaseTask apiTask) throws CoreException {
        HistoryCaseTask.Builder builder = HistoryCaseTask.builder();

        // Set the required fields
        builder.setId(TextValue.of(apiTask.getId()));

        Long lastModified = parseDate(apiTask.getLastModified());
        if (lastModified != null) {
            builder.setLastModified(Timestamp.of(lastModified));
        }

        Long executionDate = parseDate(apiTask.getExecutionDate());
        if (executionDate != null) {
            builder.setExecutionDate(Timestamp.of(executionDate));
        }

        Long dueDate = parseDate(apiTask.getDueDate());
        if (dueDate != null) {
            builder.setDueDate(Timestamp.of(dueDate));
        }

        Long endDate = parseDate(apiTask.getEndDate());
        if (endDate != null) {
            builder.setEndDate(Timestamp.of(endDate));
        }

        String suspendReason = apiTask.getSuspendReason();
        if (suspendReason != null) {
            builder.setSuspendReason(SuspendReasonParser.parse(suspendReason));
        }

        String scheduledReason = apiTask.getScheduleReason();
        if (scheduledReason != null) {
            builder.setScheduleReason(ScheduleReasonParser.parse(scheduledReason));
        }

        // Set the case comments
        List<Response.CaseComment> apiComments = apiTask.getCaseComments();
        if (apiComments != null) {
            builder.setCaseComments(toCommentModels(apiComments));
        }

        // Set the case task activity
        Response.CaseTaskActivity apiActivity = apiTask.getActivity();
        if (apiActivity != null) {
            CaseTaskActivity activity = CaseTaskActivity.builder()
                    .setCode(apiActivity.getCode())
                    .setDescription(apiActivity.getDescription())
                    .build();

            builder.setActivity(activity);
        }

        return builder.build();
    }

    /**
     * Returns a mutable ArrayList in API order; an empty input gives an empty list, and an
     * exception from any task discards the partial list.
     */
    static List<HistoryCaseTask> toTaskModels(List<Response.HistoryCaseTask> apiTasks) throws CoreException {
        List<HistoryCaseTask> taskModels = new ArrayList<>();
        for (Response.HistoryCaseTask apiTask : apiTasks) {
            taskModels.add(toTaskModel(apiTask));
        }
        return taskModels;
    }

    /**
     * Keeps API order, so replaceAll inserts the rows in that same order.
     */
    static List<CaseTask> toRecords(List<Response.HistoryCase> responseCases) throws CoreException {
        List<CaseTask> caseTasks = new ArrayList<>();
        for (Response.HistoryCase responseCase : responseCases) {
            caseTasks.add(toRecord(responseCase));
        }
        return caseTasks;
    }

    static List<HistoryCase> toCaseModels(List<CaseTask> records) throws CoreException {
        List<HistoryCase> models = new ArrayList<>();
        for (CaseTask record : records) {
            models.add(toCaseModel(record));
        }
        return models;
    }

    /**
     * Id, category, type and status are always set, parsed from the stored text. Every other field
     * is set only when the row holds a value, so absent dates stay unset on the model instead of
     * becoming zero timestamps. The stored closure reason text becomes the resolution.
     */
    static HistoryCase toCaseModel(CaseTask record) throws CoreException {
        HistoryCase.Builder builder = HistoryCase.builder()
                .setId(TextValue.of(record.getId()))
                .setCategory(CategoryParser.parse(record.getCategory()))
                .setType(CaseTypeParser.parse(record.getTaskType()))
                .setStatus(StatusParser.parse(record.getStatus()));

        Long creationDate = record.getCreationDate();
        if (creationDate != null) {
            builder.setCreationDate(Timestamp.of(creationDate));
        }

        Long lastModifiedDate = record.getLastModified();
        if (lastModifiedDate != null) {
            builder.setLastModified(Timestamp.of(lastModifiedDate));
        }

        Long closureDate = record.getClosureDate();
        if (closureDate != null) {
            builder.setClosureDate(Timestamp.of(closureDate));
        }

        String closureReason = record.getClosureReason();
        if (closureReason != null) {
            builder.setResolution(ResolutionParser.parse(closureReason));
        }

        Long dueDate = record.getDueDate();
        if (dueDate != null) {
            builder.setDueDate(Timestamp.of(dueDate));
        }

        String cis = record.getCis();
        if (cis != null) {
            builder.setCis(cis);
        }

        String accountId = record.getAccountId();
        if (accountId != null) {
            builder.setAccountId(TextValue.of(accountId));
        }

        String cardId = record.getCardId();
        if (cardId != null) {
            builder.setCardId(TextValue.of(cardId));
        }

        List<HistoryCaseTask> tasks = record.getTasks();
        if (tasks != null) {
            builder.setTasks(tasks);
        }

        return builder.build();
    }

}
