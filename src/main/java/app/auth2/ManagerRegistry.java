package app.auth2;

/**
 * <p>
 * Gives access to the SDK's managers.
 */
public interface ManagerRegistry {

    /**
     * Each getter returns the SDK manager of its declared type, so callers reach every manager
     * through this one interface.
     */
    AuthManager getAuthManager();

    AuthPrompt getAuthPrompt();

    UserProfileManager getUserProfileManager();

    UserAccountManager getUserAccountManager();

    AccountDataManager getAccountDataManager();

    AccessManager getAccessManager();

    /**
     * <p>
     * Return the key provider.
     */
    KeyProvider getKeyProvider();

    /**
     * <p>
     * Return the storage manager.
     */
    DataStorageManager getDataStorageManager();

    TransferManager getTransferManager();

    /*
     * The managers' own types: no caller uses a member of any of them.
     */
    interface AuthManager {
    }

    interface AuthPrompt {
    }

    interface UserProfileManager {
    }

    interface UserAccountManager {
    }

    interface AccountDataManager {
    }

    interface AccessManager {
    }

    interface KeyProvider {
    }

    interface DataStorageManager {
    }

    interface TransferManager {
    }

}
