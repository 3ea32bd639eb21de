/*
 * Keeps the signed-in user of one app instance in memory and keeps its encrypted preference copy
 * in step with it. The constructor loads the stored user and binds it to the instance. Only for
 * the default instance, it moves a user found under the plain "CurrentUser" key to the scoped key.
 * setCurrentUser writes or deletes the stored copy through UserStorage. updateUser also hands the
 * user's token to UserChangeNotifier, which tells listeners when that value changes.
 */
package com.huawei.agconnect.auth.a.session;

import com.huawei.agconnect.AGConnectInstance;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

/**
 * Holds the signed-in user of one AGConnectInstance, persisted under "CurrentUser_" plus the
 * instance identifier.
 */
public class CurrentUserHolder {
    @SharedPreference(fileName = "com.huawei.agconnect.auth", key = "CurrentUser", crypto = AgcCrypto.class, isDynamic = true)
    AGConnectDefaultUser currentUser;
    private final AGConnectInstance appInstance;
    private final String instanceId;

    public CurrentUserHolder(AGConnectInstance appInstance) {
        this.appInstance = appInstance;
        this.instanceId = appInstance.getOptions().getIdentifier();
        //auto load
        this.currentUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get(
                "com.huawei.agconnect.auth",
                "CurrentUser_" + instanceId,
                AGConnectDefaultUser.class,
                null,
                AgcCrypto.class
        );
        // The result is null when nothing is stored under the scoped key; a loaded user is bound
        // to this instance before anyone can read it.
        if (this.currentUser != null) {
            this.currentUser.setContext(appInstance);
        }
        // A user stored under the unscoped key moves to the default instance's key.
        if (appInstance == AGConnectInstance.getInstance() && currentUser == null) {
            AGConnectDefaultUser oldUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get(
                    "com.huawei.agconnect.auth",
                    "CurrentUser",
                    AGConnectDefaultUser.class,
                    null,
                            AgcCrypto.class
            );
            if (oldUser != null) {
                // setCurrentUser saves the user under the scoped key first, so the unscoped entry
                // is removed only after the copy exists.
                setCurrentUser(oldUser);
                SharedPrefUtil.getInstance().remove("com.huawei.agconnect.auth", "CurrentUser");
            }
        }
    }

    public AGConnectDefaultUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(AGConnectDefaultUser user) {
        // The field must be set before the save, because UserStorage.saveUser writes
        // holder.currentUser rather than a separate argument.
        this.currentUser = user;
        if (user == null) {
            UserStorage.getInstance().removeUser(instanceId);
        } else {
            UserStorage.getInstance().saveUser(this, instanceId);
            user.setContext(appInstance);
        }
    }

    public void updateUser(AGConnectDefaultUser user, TokenSnapshot.State listener) {
        setCurrentUser(user);

        // A null user (signed out) dispatches a null state; the notifier drops a value equal to
        // the last one dispatched.
        String state = user != null ? user.getToken() : null;
        UserChangeNotifier.getInstance().dispatchState(listener, state);
    }
}
