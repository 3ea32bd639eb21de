/*
 * Builds a user-agent string from five SDK constants. The form is a fixed SDK prefix and "/", the
 * SDK version, then "(platform; OS version; device model)" and the app info. For example, values
 * s, p, o, m and a give "<prefix>/s (p; o; m) a".
 */
package app.auth2;

public final class UserAgentProvider implements UserAgentSource {
   private static int counter = 1;
   private static int counterIndex = 0;
   private final SdkConstants constants;

   public UserAgentProvider(SdkConstants constants) {
      this.constants = constants;
   }

   @Override
   public final String buildUserAgent() {
      // Each getter is called on every build, so nothing is cached between calls. A null value
      // appears as the text "null".
      String sdkVersion = this.constants.getSdkVersion();
      String platformName = this.constants.getPlatformName();
      String osVersion = this.constants.getOsVersion();
      String deviceModel = this.constants.getDeviceModel();
      String appInfo = this.constants.getAppInfo();
      String userAgent = new StringBuilder("TransaktSDK/").append(sdkVersion).append(" (").append(platformName).append("; ").append(osVersion)
            .append("; ").append(deviceModel).append(") ").append(appInfo).toString();
      int step = counterIndex + 55;
      counter = step % 128;
      if (step % 2 == 0) {
         int trap = 61 / 0;
         return userAgent;
      }

      return userAgent;
   }
}
