/*
 * Immutable, parcelable set of transaction search criteria, made through ScdCriteriaBuilder. The
 * issuing account id and card id list must be set before build. The statement id, amounts and
 * dates are Guava Optionals that stay absent unless their setter is called. Amounts are carried as
 * decimal strings.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;

import java.util.List;

@AutoValue
public abstract class ScdCriteria implements Parcelable {

    public abstract String getIssuingAccountId();

    public abstract List<String> getCardIds();

    public abstract Optional<String> getStatementId();

    public abstract Optional<String> getMinAmount();

    public abstract Optional<String> getMaxAmount();

    public abstract Optional<Long> getFromDate();

    public abstract Optional<Long> getToDate();

    public static ScdCriteriaBuilder newBuilder() {
        return new $AutoValue_ScdCriteria.Builder();
    }

    @AutoValue.Builder
    public abstract static class ScdCriteriaBuilder {
        public abstract ScdCriteriaBuilder setIssuingAccountId(String value);

        /**
         * The filter screen passes an empty list here when card selection is switched off,
         * whatever cards were ticked.
         */
        public abstract ScdCriteriaBuilder setCardIds(List<String> value);

        public abstract ScdCriteriaBuilder setStatementId(String value);

        public abstract ScdCriteriaBuilder setMinAmount(String value);

        public abstract ScdCriteriaBuilder setMaxAmount(String value);

        public abstract ScdCriteriaBuilder setFromDate(Long value);

        public abstract ScdCriteriaBuilder setToDate(Long value);

        public abstract ScdCriteria build();

    }
}
