/*
 * Decides whether HMS is available by combining a manufacturer check from DeviceInfoProvider with
 * the code HuaweiApiAvailability reports for the held context. ensureAvailable and isEnabled both
 * need a manufacturer equal to "HUAWEI" ignoring case and a code of 0; the first throws otherwise
 * and the second returns false. create wires in the library singleton, while the package-private
 * constructor accepts any instance.
 */
package com.albedor.tpmw.core.hms;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.albedor.tpmw.core.device.DeviceInfoProvider;
import com.albedor.tpmw.core.errors.CoreException;

public class HmsAvailabilityChecker implements HmsAvailability {

  private final Context context;
  private final HuaweiApiAvailability availability;
  private final DeviceInfoProvider settingsProvider;

  HmsAvailabilityChecker(
      Context context,
      HuaweiApiAvailability availability,
      DeviceInfoProvider settingsProvider
  ) {

    this.context = context;
    this.availability = availability;
    this.settingsProvider = settingsProvider;
  }

  public static HmsAvailability create(Context context, DeviceInfoProvider settingsProvider) {
    HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
    return new HmsAvailabilityChecker(context, availability, settingsProvider);
  }

  private boolean isHuaweiDevice() {
    // The comparison ignores case, so "Huawei" or "huawei" also count as a Huawei device.
    return settingsProvider.get().getManufacturer().equalsIgnoreCase("HUAWEI");
  }

  @Override
  public void ensureAvailable() throws CoreException {
    int code = getAvailability();

    // 0 means the services are available
    if (!isHuaweiDevice() || code != 0) {
      // On a non-Huawei device the error still carries the library code, which may be 0; that code
      // becomes the connection result of the HmsError.
      throw CoreException.forError(HmsError
          .fromCode(code))
          .withMessage("Huawei Mobile Services not available.")
          .build();
    }
  }

  @Override
  public int getAvailability() {
    return availability.isHuaweiMobileServicesAvailable(context);
  }

  @Override
  public boolean isUserResolvable(int code) {
    // Off Huawei devices no error counts as resolvable, and the library is not asked.
    return isHuaweiDevice()
        ? availability.isUserResolvableError(code)
        : false;
  }

  @Override
  public boolean isEnabled() {
    return isHuaweiDevice() && getAvailability() == 0;
  }
}
