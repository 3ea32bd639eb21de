/*
 * Fetches an account's image over MWS, sending the caller's entity tag, and turns the reply into a
 * FetchResult. A non-empty text image is decoded and paired with the first value of the "X-EHash"
 * header, while an empty one yields an empty result.
 */
package com.albedor.tpmw.issuingaccount.images;

import app.util.StringChecks;
import app.util.TextCodec;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.ImageFetcher;
import com.albedor.tpmw.mws.MwsHeader;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountImageRequestV2;

public class IssuingAccountImageFetcher implements ImageFetcher {
  private final GetIssuingAccountImageRequestV2 request;

  public IssuingAccountImageFetcher(GetIssuingAccountImageRequestV2 request) {
    this.request = request;
  }

  @Override
  public FetchResult fetch(TextValue accountId, String entityTag) throws CoreException {
    MwsResponse<GetIssuingAccountImageRequestV2.ResponseBody> response =
        request.getIssuingAccountImage(accountId.getValue(), entityTag, 1024);
    String image = response.getBody().image;
    // The null check must come before isEmpty below, which would otherwise fail on a missing
    // image.
    StringChecks.requireNotNull(image, "issuingAccountImage");
    MwsHeader etagHeader = response.getHeader("X-EHash");
    // An empty image returns FetchResult.empty() and the header read above is ignored.
    if (image.isEmpty()) {
      return FetchResult.empty();
    }
    // If the header is absent or has no values, getFirstValue is absent and an empty string
    // becomes the new tag.
    return FetchResult.of(TextCodec.decode(image), etagHeader.getFirstValue().or(""));
  }
}
