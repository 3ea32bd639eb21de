/*
 * Fetches a card's front-side image through GetCardImageRequestV2. If the returned image string is
 * empty, it returns an empty result. Otherwise it returns the decoded image paired with the
 * response's X-EHash header value.
 */
package com.albedor.tpmw.card.image;

import app.util.StringChecks;
import app.util.TextCodec;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.ImageFetcher;
import com.albedor.tpmw.mws.MwsHeader;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.cards.GetCardImageRequestV2;

public class CardImageFetcher implements ImageFetcher {

  private final GetCardImageRequestV2 request;

  public CardImageFetcher(GetCardImageRequestV2 request) {
    this.request = request;
  }

  @Override
  public FetchResult fetch(TextValue id, String ehash) throws CoreException {

    MwsResponse<GetCardImageRequestV2.ResponseBody> response =
        request.fetchCardImage(
            id.getValue(),
            ehash,
            1024);

    String cardImage = response.getBody().frontSide;
    // A null image fails here, before the emptiness check could throw a NullPointerException.
    StringChecks.requireNotNull(cardImage, "cardImage");
    MwsHeader header = response.getHeader("X-EHash");

    if (cardImage.isEmpty()) {
      return FetchResult.empty();
    } else {
      // Uses the first X-EHash value, or an empty string when the header has no value.
      return FetchResult.of(
          TextCodec.decode(cardImage),
          header.getFirstValue().or(""));
    }
  }
}
