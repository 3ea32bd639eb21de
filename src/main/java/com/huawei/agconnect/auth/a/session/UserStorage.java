/*
 * A lazily created single instance writes and deletes the encrypted per-instance user entry. It
 * uses the same preferences file and "CurrentUser_" key that CurrentUserHolder reads in its
 * constructor.
 */
package com.huawei.agconnect.auth.a.session;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class UserStorage {
    private static UserStorage instance;
    private SharedPrefUtil preferences = SharedPrefUtil.getInstance();

    private UserStorage() {
    }

    public static synchronized UserStorage getInstance() {
        if (instance == null) {
            instance = new UserStorage();
        }
        return instance;
    }

    /**
     * This saves whatever holder.currentUser holds at call time; a null holder or instance id does
     * nothing.
     */
    public void saveUser(CurrentUserHolder holder, String instanceId) {
        if (holder == null || instanceId == null) {
            return;
        }
        this.preferences.put(
                "com.huawei.agconnect.auth",
                "CurrentUser_" + instanceId,
                AGConnectDefaultUser.class,
                holder.currentUser,
                AgcCrypto.class
        );
    }

    /**
     * This deletes only the scoped key; the unscoped legacy key is left alone.
     */
    public void removeUser(String instanceId) {
        this.preferences.remove("com.huawei.agconnect.auth", "CurrentUser_" + instanceId);
    }
}
