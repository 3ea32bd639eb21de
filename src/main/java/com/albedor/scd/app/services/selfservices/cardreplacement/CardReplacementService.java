/*
 * Contract for submitting a card replacement and for fetching replacement details by card id, each
 * returning the parsed back-end response.
 */
package com.albedor.scd.app.services.selfservices.cardreplacement;

import com.albedor.tpmw.core.errors.CoreException;

public interface CardReplacementService {

  Response$CardReplacementSubmitResponseBody submitReplacement(String cardId) throws CoreException;

  Response$CardReplacementInfoResponseBody getReplacementInfo(String cardId) throws CoreException;
}
