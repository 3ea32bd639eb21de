package app.auth2;

/**
 * A set of device checks with the state its last run left: 1 when a check found the device rooted.
 */
interface Store {
    int getState();
}
