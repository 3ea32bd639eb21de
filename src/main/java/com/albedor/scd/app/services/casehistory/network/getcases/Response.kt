/*
 * Models the case history reply as a tree: a response body holds cases, each case holds tasks, and
 * each task holds comments and at most one activity. Every type here implements MwsPayload, and
 * all dates are kept as plain strings.
 */
package com.albedor.scd.app.services.casehistory.network.getcases

import com.albedor.tpmw.mws.MwsPayload

class Response {

    /**
     * Both fields are nullable, so a reply may carry neither a cursor nor a case list.
     */
    data class HistoryCaseResponseBody(
        val paginationCursor: String?,
        val cases: List<HistoryCase>?,
    ) : MwsPayload

    /**
     * Only id, category, type and status are non-null; every other field, including the task list,
     * may be absent.
     */
    data class HistoryCase(
        val id: String,
        val category: String,
        val type: String,
        val status: String,
        val creationDate: String?,
        val lastModified: String?,
        val closureDate: String?,
        val closureReason: String?,
        val dueDate: String?,
        val cis: String?,
        val accountId: String?,
        val cardId: String?,
        val tasks: List<HistoryCaseTask>?,
    ) : MwsPayload

    data class HistoryCaseTask(
        val id: String,
        val lastModified: String?,
        val executionDate: String?,
        val dueDate: String?,
        val endDate: String?,
        val suspendReason: String?,
        val scheduleReason: String?,
        val caseComments: List<CaseComment>?,
        val activity: CaseTaskActivity?,
    ) : MwsPayload

    data class CaseComment(
        val comment: String,
        val dateLastModified: String,
        val createdData: String?,
    ) : MwsPayload

    data class CaseTaskActivity(
        val code: String,
        val description: String,
    ) : MwsPayload
}
