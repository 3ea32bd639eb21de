/*
 * Holds the body for a case history request, whose four filter and paging fields all default to
 * null, so callers set only what they need.
 */
package com.albedor.scd.app.services.casehistory.network.getcases

import com.albedor.tpmw.mws.MwsPayload

class Request {

    data class HistoryCaseRequestBody(
        val caseStatus: String? = null,
        val caseTypes: List<String>? = null,
        val pageSize: Int? = null,
        val paginationCursor: String? = null,
    ) : MwsPayload
}
