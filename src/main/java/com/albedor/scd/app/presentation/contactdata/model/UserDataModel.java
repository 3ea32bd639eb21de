/*
 * Immutable bundle of a user's names, username, phone, current AddressModel and an update flag.
 * None of the reference fields may be null. copy builds a new instance from explicit values.
 * copy$default fills each field whose mask bit is set from an existing instance, then calls copy.
 * equals and hashCode compare every field, and the address is compared through AddressModel's own
 * equals.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserDataModel {
    private final boolean canUpdate;
    private final AddressModel currentAddressModel;
    private final String names;
    private final String phone;
    private final String username;

    public UserDataModel(String names, String username, String phone, AddressModel currentAddressModel, boolean canUpdate) {
        Intrinsics.checkNotNullParameter(names, "names");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(currentAddressModel, "currentAddressModel");
        this.names = names;
        this.username = username;
        this.phone = phone;
        this.currentAddressModel = currentAddressModel;
        this.canUpdate = canUpdate;
    }

    public final boolean getCanUpdate() {
        return this.canUpdate;
    }

    public final AddressModel getCurrentAddressModel() {
        return this.currentAddressModel;
    }

    public final String getNames() {
        return this.names;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Each set mask bit keeps the original's value for one field: 1 names, 2 username, 4 phone, 8
     * currentAddressModel, 16 canUpdate. For example, mask 30 (2+4+8+16) keeps everything except
     * names, so only the names argument is used. The obj parameter is ignored.
     */
    public static UserDataModel copy$default(UserDataModel userDataModel, String names, String username, String phone, AddressModel currentAddressModel, boolean canUpdate, int mask, Object obj) {
        if ((mask & 1) != 0) {
            names = userDataModel.names;
        }
        if ((mask & 2) != 0) {
            username = userDataModel.username;
        }
        if ((mask & 4) != 0) {
            phone = userDataModel.phone;
        }
        if ((mask & 8) != 0) {
            currentAddressModel = userDataModel.currentAddressModel;
        }
        if ((mask & 16) != 0) {
            canUpdate = userDataModel.canUpdate;
        }
        return userDataModel.copy(names, username, phone, currentAddressModel, canUpdate);
    }

    /**
     * Builds a fresh instance and leaves this one unchanged. The null checks here match the
     * constructor's, so a null argument fails before any object is created.
     */
    public final UserDataModel copy(String names, String username, String phone, AddressModel currentAddressModel, boolean canUpdate) {
        Intrinsics.checkNotNullParameter(names, "names");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(currentAddressModel, "currentAddressModel");
        return new UserDataModel(names, username, phone, currentAddressModel, canUpdate);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDataModel)) {
            return false;
        }
        UserDataModel userDataModel = (UserDataModel) obj;
        if (!Intrinsics.areEqual(this.names, userDataModel.names)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, userDataModel.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, userDataModel.phone)) {
            return false;
        }
        // Delegates to AddressModel.equals, so two users whose addresses match field by field
        // compare equal even when the address objects differ.
        if (!Intrinsics.areEqual(this.currentAddressModel, userDataModel.currentAddressModel)) {
            return false;
        }
        return this.canUpdate == userDataModel.canUpdate;
    }

    public int hashCode() {
        // Uses a 31-multiplier chain in equals' field order, with canUpdate adding 1 for true and
        // 0 for false. The address part comes from AddressModel.hashCode, which keeps hashing
        // consistent with equals.
        return (((((((this.names.hashCode() * 31) + this.username.hashCode()) * 31) + this.phone.hashCode()) * 31) + this.currentAddressModel.hashCode()) * 31) + (this.canUpdate ? 1 : 0);
    }

    public String toString() {
        return "UserDataModel(names=" + this.names + ", username=" + this.username + ", phone=" + this.phone + ", currentAddressModel=" + this.currentAddressModel + ", canUpdate=" + this.canUpdate + ")";
    }
}
