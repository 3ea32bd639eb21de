package app.auth2;

/**
 * The device an answer is given on, as the answer names it.
 */
interface DeviceInfo {
    String getManufacturer();

    String getModel();
}
