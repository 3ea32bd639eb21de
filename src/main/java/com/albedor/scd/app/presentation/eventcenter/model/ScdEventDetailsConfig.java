/*
 * Parcelable description of which event's details to open. The private base constructor limits
 * subclasses to nested classes, and the one shown is DeclinedAuth, holding card, account and
 * declined-authorization ids plus a force-load flag. DeclinedAuth writes these four values to a
 * Parcel, and CREATOR reads them back in the same order straight into the constructor, whose
 * parameters follow that order too. equals, hashCode and toString cover the same four values.
 */
package com.albedor.scd.app.presentation.eventcenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScdEventDetailsConfig implements Parcelable {
    private final String declinedAuthId;
    private final boolean shouldForceLoad;

    private ScdEventDetailsConfig(final String declinedAuthId, final boolean shouldForceLoad) {
        this.declinedAuthId = declinedAuthId;
        this.shouldForceLoad = shouldForceLoad;
    }

    public static final class DeclinedAuth extends ScdEventDetailsConfig {
        public static final Creator<DeclinedAuth> CREATOR = new Creator<DeclinedAuth>() {
            @Override
            public DeclinedAuth createFromParcel(final Parcel in) {
                // The read order must match writeToParcel exactly: card, account, declined id,
                // then the flag. Reordering either side swaps ids silently, because they are all
                // strings.
                return new DeclinedAuth(
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readInt() != 0
                );
            }

            @Override
            public DeclinedAuth[] newArray(final int size) {
                return new DeclinedAuth[size];
            }
        };
        private final String accountId;
        private final String cardId;
        private final String declinedAuthId2;
        /**
         * The getters read these subclass copies, which hold the same values that were passed to
         * the base constructor.
         */
        private final boolean shouldForceLoadFlag;

        public DeclinedAuth(
                final String cardId,
                final String accountId,
                final String declinedAuthId,
                final boolean shouldForceLoadFlag
        ) {
            super(declinedAuthId, shouldForceLoadFlag);
            this.cardId = cardId;
            this.accountId = accountId;
            this.declinedAuthId2 = declinedAuthId;
            this.shouldForceLoadFlag = shouldForceLoadFlag;
        }

        public final String getAccountId() {
            return accountId;
        }

        public final String getCardId() {
            return cardId;
        }

        public final String getDeclinedAuthId() {
            return declinedAuthId2;
        }

        public boolean isShouldForceLoad() {
            return shouldForceLoadFlag;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeclinedAuth)) {
                return false;
            }
            final DeclinedAuth that = (DeclinedAuth) o;
            // Intrinsics.areEqual tolerates null, so two null ids count as equal, matching the
            // null handling in hashCode.
            return Intrinsics.areEqual(cardId, that.cardId)
                    && Intrinsics.areEqual(accountId, that.accountId)
                    && Intrinsics.areEqual(declinedAuthId2, that.declinedAuthId2)
                    && isShouldForceLoad() == that.isShouldForceLoad();
        }

        @Override
        public int hashCode() {
            // A null field contributes 0 to the hash. For example, with all three ids null and the
            // flag true, the hash is 31*0 + 1 = 1.
            int result = cardId != null ? cardId.hashCode() : 0;
            result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
            result = 31 * result + (declinedAuthId2 != null ? declinedAuthId2.hashCode() : 0);
            result = 31 * result + (isShouldForceLoad() ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "DeclinedAuth(cardId=" + cardId
                    + ", accountId=" + accountId
                    + ", declinedAuthId=" + declinedAuthId2
                    + ", shouldForceLoad=" + isShouldForceLoad()
                    + ")";
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(cardId);
            dest.writeString(accountId);
            dest.writeString(declinedAuthId2);
            // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
            dest.writeInt(shouldForceLoadFlag ? 1 : 0);
        }
    }
}
