/*
 * Downloads one statement PDF through the PDF request and passes along the caller's previous tag.
 * If the pdf field of the response is empty, the result is not modified. Otherwise the content is
 * decoded and returned together with the X-EHash header value, which serves as the new tag.
 */
package com.albedor.tpmw.issuingaccount.statements.pdf;

import app.util.TextCodec;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.pdf.PdfDownloader;
import com.albedor.tpmw.mws.MwsHeader;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.statementmanagement.GetStatementPdfRequestV2;

public class StatementPdfLoader implements PdfDownloader {
  private final GetStatementPdfRequestV2 request;

  public StatementPdfLoader(final GetStatementPdfRequestV2 request) {
    this.request = request;
  }

  @Override
  public DownloadResult download(final TextValue statementId, final String previousETag) throws CoreException {
    final MwsResponse<GetStatementPdfRequestV2.ResponseBody> response =
        request.getStatementPdf(statementId.getValue(), previousETag);
    final String pdfContent = response.getBody().pdf;
    final MwsHeader etagHeader = response.getHeader("X-EHash");
    if (pdfContent.isEmpty()) {
      return DownloadResult.notModified();
    }
    // The base64 content is decoded before it is returned. A missing X-EHash header yields an
    // empty tag.
    return DownloadResult.of(TextCodec.decode(pdfContent), etagHeader.getFirstValue().or(""));
  }
}
