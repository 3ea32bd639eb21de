package com.albedor.scd.app.services.loyaltypay.network.getdata;

import com.albedor.tpmw.core.errors.CoreException;

public interface GetDataApi {
  public abstract com.albedor.scd.app.services.loyaltypay.network.getdata.Response getLoyaltyData(@org.jetbrains.annotations.NotNull()
  java.lang.String issuingAccountId, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean paginated, @org.jetbrains.annotations.Nullable()
  java.lang.String paginationCursor, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean includeDetails, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean includeSummary) throws CoreException;

  /**
   * Default-argument helper: arguments whose mask bit is set become null before delegating to the
   * api.
   */
  public static final class DefaultImpls {

    /**
     * @param paginated If non-null then pagination data with the given paginationCursor will be added to the request
     */
    public static com.albedor.scd.app.services.loyaltypay.network.getdata.Response getLoyaltyData(com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataApi api, java.lang.String issuingAccountId, java.lang.Boolean paginated, java.lang.String paginationCursor, java.lang.Boolean includeDetails, java.lang.Boolean includeSummary, int mask, java.lang.Object superCall) throws com.albedor.tpmw.core.errors.CoreException {
      // Bit 1 is never checked because issuingAccountId has no default. For example, mask 6 sends
      // null for paginated and paginationCursor and passes includeDetails and includeSummary
      // unchanged.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLoyaltyData");
      }
      // Each bit of the mask marks an argument that falls back to its default (null)
      return api.getLoyaltyData(issuingAccountId, (mask & 2) != 0 ? null : paginated,
          (mask & 4) != 0 ? null : paginationCursor, (mask & 8) != 0 ? null : includeDetails,
          (mask & 0x10) != 0 ? null : includeSummary);
    }
  }
}
