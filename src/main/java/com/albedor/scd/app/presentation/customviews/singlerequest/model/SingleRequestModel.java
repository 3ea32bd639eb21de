/*
 * Abstract Parcelable base holding paging state for a single-request view: total count, offset,
 * page size, page index, maximum count and a has-more flag, all fixed once the object is built.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest.model;

import android.os.Parcelable;

public abstract class SingleRequestModel implements Parcelable {

    private final Integer totalCount;
    private final Integer offset;
    private final Integer pageSize;
    private final Integer pageIndex;
    private final Integer maxCount;
    private final boolean hasMore;

    protected SingleRequestModel(
            Integer totalCount,
            Integer offset,
            Integer maxCount,
            Integer pageSize,
            Integer pageIndex,
            boolean hasMore) {
        // The Integer fields accept null, so every getter except isMore may return null and
        // callers must check before unboxing.
        this.totalCount = totalCount;
        this.offset = offset;
        this.pageSize = maxCount;
        this.pageIndex = pageSize;
        this.maxCount = pageIndex;
        this.hasMore = hasMore;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public boolean isMore() {
        return hasMore;
    }
}
