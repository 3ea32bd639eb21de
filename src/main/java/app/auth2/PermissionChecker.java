/*
 * Checks permissions for the calling process or this app through
 * Context.checkCallingOrSelfPermission. checkPermissions answers with a boolean and stops at the
 * first denied entry. requirePermissions checks every entry and throws SecurityException if any is
 * denied.
 */
package app.auth2;

import android.content.Context;

public final class PermissionChecker {
   private static int tick;
   private static int seed = 1;

   /**
    * Looks at every entry of permissions. -1 is PackageManager.PERMISSION_DENIED.
    */
   public static boolean checkPermissions(Context context, String... permissions) {
      int step = seed + 53;
      tick = step % 128;
      int index;
      if(step % 2 == 0) {
         index = 0;
      } else {
         index = 1;
      }

      // An empty array returns true.
      for(index = 0; index < permissions.length; ++index) {
         if(context.checkCallingOrSelfPermission(permissions[index]) == -1) {
            int next = seed + 103;
            tick = next % 128;
            return false;
         }
      }

      return true;
   }

   /**
    * Checks every entry of permissions.
    * Every denied permission is listed, each followed by a space.
    */
   public static void requirePermissions(Context context, String... permissions) {
      // The message is built on every call but used only when something was denied.
      StringBuilder message = new StringBuilder("Required permssion(s) not granted: ");
      boolean granted = true;

      for(int index = 0; index < permissions.length; ++index) {
         int step = tick + 17;
         seed = step % 128;
         String permission = permissions[index];
         if(context.checkCallingOrSelfPermission(permission) == -1) {
            int next = seed + 67;
            tick = next % 128;
            message.append(permission);
            message.append(" ");
            granted = false;
         }
      }

      // An empty array, or one whose entries are all granted, passes without throwing.
      if(!granted) {
         throw new SecurityException(message.toString());
      }
   }
}
