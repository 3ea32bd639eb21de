/*
 * Wraps one GetCardsRequestV2 and gives this package only the body of its fetchCards response.
 */
package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.cards.GetCardsRequestV2;

/**
 * Encapsulates the {@link GetCardsRequestV2}.
 */
public class CardsRequestWrapper {

  private GetCardsRequestV2 request;

  /**
   * The constructor is package-private, so code outside this package creates instances through
   * of().
   */
  CardsRequestWrapper(GetCardsRequestV2 request) {

    this.request = request;
  }

  public static CardsRequestWrapper of(GetCardsRequestV2 request) {

    return new CardsRequestWrapper(request);
  }

  GetCardsRequestV2.ResponseBody getResponseBody() throws CoreException {
    // Any CoreException from fetchCards passes straight to the caller.
    return request.fetchCards().getBody();
  }
}
