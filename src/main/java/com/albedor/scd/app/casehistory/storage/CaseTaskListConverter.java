/*
 * Converts the task list that CaseTask keeps in one column to and from a JSON string of the form
 * {"tasks":[...]} using Gson. On write, convertToPersisted passes each task to taskToMap, which
 * flattens the id, the dates as milliseconds, the formatted suspend and schedule reasons, the
 * comments and the activity into flat keys. On read, convertToMapped parses the string and
 * rebuilds each task with taskFromMap. Both directions must use the same key names, and optional
 * keys that are absent are simply left unset on the builders.
 */
package com.albedor.scd.app.casehistory.storage;

import com.albedor.scd.app.casehistory.model.CaseComment;
import com.albedor.scd.app.casehistory.model.CaseTaskActivity;
import com.albedor.scd.app.casehistory.model.HistoryCaseTask;
import com.albedor.scd.app.features.casehistory.parser.ScheduleReasonParser;
import com.albedor.scd.app.features.casehistory.parser.SuspendReasonParser;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.common.base.Preconditions;

import io.requery.Converter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts lists of {@link HistoryCaseTask} to and from a JSON string for
 * storage.
 */
public class CaseTaskListConverter implements
        Converter<List<HistoryCaseTask>, String> {

    /**
     * Used only to log reason formatting and parsing failures. These are caught so that a bad
     * reason drops only that field while the task is still converted.
     */
    private final Logger logger = LoggerFactory
            .getLogger(CaseTaskListConverter.class);

    /**
     * Writes the millisecond value only when it is above zero. For example, 1500 is stored as
     * 1500, but null, 0 or a negative value leaves the key out, so on read that date stays unset.
     */
    private void addDateField(String fieldName,
            Timestamp timestamp,
            JsonObject result) {
        if (timestamp != null && timestamp.getMilliseconds() > 0L) {
            result.addProperty(fieldName,
                    timestamp.getMilliseconds());
        }
    }

    /**
     * Always writes the comment text. Both of its dates go through addDateField, so they are
     * present only when positive.
     */
    private JsonObject caseCommentToMap(final CaseComment mapped) {
        final JsonObject mapResult = new JsonObject();
        mapResult.addProperty("taskCaseCommentComment",
                mapped.getComment());
        addDateField("taskCaseCommentLastModified",
                mapped.getLastModifiedDate(),
                mapResult);
        addDateField("taskCaseCommentCreationDate",
                mapped.getCreatedDate(),
                mapResult);
        return mapResult;
    }

    private JsonObject taskToMap(final HistoryCaseTask mapped) {
        // A null element in the list throws here with the message "task is empty" and stops the
        // conversion of the whole list.
        Preconditions.checkNotNull(mapped, "task is empty");

        final JsonObject mapResult = new JsonObject();

        // The id is always written because taskFromMap reads taskId without checking that it is
        // present.
        mapResult.addProperty("taskId",
                mapped.getId().getValue());

        addDateField("taskLastModified",
                mapped.getLastModified(),
                mapResult);
        addDateField("taskExecutionDate",
                mapped.getExecutionDate(),
                mapResult);
        addDateField("taskDueDate",
                mapped.getDueDate(),
                mapResult);
        addDateField("taskEndDate",
                mapped.getEndDate(),
                mapResult);

        // Each reason is stored in the string form its parser produces. If formatting throws
        // CoreException, the error is logged and the key is left out, so the task is saved without
        // that reason.
        if (mapped.getSuspendReason() != null) {
            try {
                mapResult.addProperty("taskSuspendReason",
                        SuspendReasonParser.format(mapped.getSuspendReason()));
            } catch (CoreException e) {
                logger.error("Error mapping case task suspend reason.", e);
            }
        }

        if (mapped.getScheduleReason() != null) {
            try {
                mapResult.addProperty("taskScheduleReason",
                        ScheduleReasonParser.format(mapped
                                .getScheduleReason()));
            } catch (CoreException e) {
                logger.error("Error mapping case task schedule reason.", e);
            }
        }

        // The comments array is always written, and is empty when there are no comments, because
        // taskFromMap iterates it without a presence check. Null comments are skipped.
        final JsonArray commentsMap = new JsonArray();
        if (mapped.getCaseComments() != null) {
            for (final CaseComment comment : mapped.getCaseComments()) {
                if (comment != null) {
                    commentsMap.add(caseCommentToMap(comment));
                }
            }
        }
        mapResult.add("taskCaseComments",
                commentsMap);

        if (mapped.getActivity() != null) {
            final String activityCode = mapped.getActivity().getCode();
            final String activityDesc = mapped.getActivity()
                    .getDescription();

            // The activity is written only when both code and description are present; taskFromMap
            // restores it only when both keys exist, so the two directions match.
            if (activityCode != null &&
                    activityDesc != null) {
                mapResult.addProperty("taskActivityCode",
                        activityCode);
                mapResult.addProperty("taskActivityDescription",
                        activityDesc);
            }
        }

        return mapResult;
    }

    private HistoryCaseTask taskFromMap(final JsonObject mapped) {
        final HistoryCaseTask.Builder builder = HistoryCaseTask.builder();

        // Requires taskId as a string; the dates below are optional and are restored only when
        // their keys exist.
        builder.setId(TextValue.of(mapped.get("taskId")
                .getAsString()));

        final JsonElement lastModifiedDate =
                mapped.get("taskLastModified");
        if (lastModifiedDate != null) {
            builder.setLastModified(Timestamp.of(lastModifiedDate.getAsLong()));
        }

        final JsonElement executionDate =
                mapped.get("taskExecutionDate");
        if (executionDate != null) {
            builder.setExecutionDate(Timestamp
                    .of(executionDate.getAsLong()));
        }

        final JsonElement dueDate =
                mapped.get("taskDueDate");
        if (dueDate != null) {
            builder.setDueDate(Timestamp.of(dueDate.getAsLong()));
        }

        final JsonElement endDate =
                mapped.get("taskEndDate");
        if (endDate != null) {
            builder.setEndDate(Timestamp.of(endDate.getAsLong()));
        }

        final JsonElement suspendReason =
                mapped.get("taskSuspendReason");
        // Parsing failures are logged and that reason is left unset, matching how the writer
        // handles formatting failures.
        if (suspendReason != null) {
            try {
                builder.setSuspendReason(SuspendReasonParser.parse(suspendReason.getAsString()));
            } catch (CoreException e) {
                logger.error("Error mapping case task suspend reason.", e);
            }
        }

        final JsonElement scheduleReason =
                mapped.get("taskScheduleReason");
        if (scheduleReason != null) {
            try {
                builder.setScheduleReason(ScheduleReasonParser.parse(scheduleReason.getAsString()));
            } catch (CoreException e) {
                logger.error("Error mapping case task schedule reason.", e);
            }
        }

        final JsonArray commentsList =
                mapped.getAsJsonArray("taskCaseComments");
        final List<CaseComment> comments = new ArrayList<>();

        for (final JsonElement comment : commentsList) {
            final JsonObject commentMap = comment.getAsJsonObject();

            final JsonElement text =
                    commentMap.get("taskCaseCommentComment");

            final JsonElement creationDate =
                    commentMap.get("taskCaseCommentCreationDate");

            final JsonElement lastModified =
                    commentMap.get(
                            "taskCaseCommentLastModified");

            // The comment text is read without a null check; the writer always emits this key.
            final CaseComment.Builder commentBuilder =
                    CaseComment.builder().setComment(text.getAsString());

            if (lastModified != null) {
                commentBuilder.setLastModifiedDate(
                        Timestamp.of(lastModified.getAsLong()));
            }

            if (creationDate != null) {
                commentBuilder.setCreatedDate(Timestamp.of(creationDate.getAsLong()));
            }

            comments.add(commentBuilder.build());
        }

        // An empty array leaves setCaseComments uncalled, so the builder keeps its own default
        // rather than receiving an empty list.
        if (!comments.isEmpty()) {
            builder.setCaseComments(comments);
        }

        final JsonElement activityCode =
                mapped.get("taskActivityCode");

        final JsonElement activityDesc =
                mapped.get("taskActivityDescription");
        if (activityCode != null && activityDesc != null) {
            final CaseTaskActivity activity = CaseTaskActivity.builder()
                    .setCode(activityCode.getAsString())
                    .setDescription(activityDesc.getAsString())
                    .build();

            builder.setActivity(activity);
        }

        return builder.build();
    }

    @Override
    public List<HistoryCaseTask> convertToMapped(
            Class<? extends List<HistoryCaseTask>> type,
            String value) {
        final List<HistoryCaseTask> tasks = new ArrayList<>();

        // A null column gives an empty list, never null. Otherwise the text must be a JSON object
        // with a tasks array, for example {"tasks":[]} gives an empty list.
        if (value != null) {
            JsonArray taskList = new JsonParser().parse(value)
                    .getAsJsonObject()
                    .getAsJsonArray("tasks");

            for (JsonElement task : taskList) {
                tasks.add(taskFromMap(task.getAsJsonObject()));
            }
        }

        return tasks;
    }

    @Override
    public String convertToPersisted(List<HistoryCaseTask> list) {
        JsonArray tasks = new JsonArray();

        // A null list and an empty list both become {"tasks":[]}, so this converter never returns
        // null for storage.
        if (list != null) {
            for (HistoryCaseTask task : list) {
                tasks.add(taskToMap(task));
            }
        }

        JsonObject result = new JsonObject();
        result.add("tasks", tasks);
        return result.toString();
    }

    @Override
    public Class<List<HistoryCaseTask>> getMappedType() {
        // Declares ArrayList as the mapped type through a raw cast, which matches the list that
        // convertToMapped creates.
        return (Class<List<HistoryCaseTask>>) ((Class) ArrayList.class);
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        // Returns null, so no persisted size is declared for the stored string.
        return null;
    }

}
