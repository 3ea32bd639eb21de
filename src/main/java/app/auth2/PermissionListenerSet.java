/*
 * Fans a location-permission request out to every registered listener. When none are registered,
 * it logs a warning and denies the request itself.
 */
package app.auth2;

import java.util.Iterator;
import app.auth.listener.Dispatcher;
import app.auth.callback.LocationPermissionCallback;

public final class PermissionListenerSet extends ItemBag<Dispatcher>
    implements Dispatcher {
  private static int lastCounter = 1;
  private static int tempCounter;

  @Override
  public final void onLocationPermission(LocationPermissionCallback locationpermissioncallback) {
    int i = lastCounter + 25;
    tempCounter = i % 128;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationpermissioncallback, "callback");
    // When listeners are present, each one receives the same callback and this method never denies
    // it, so answering the request is left to the listeners.
    if (!getItems().isEmpty()) {
      Iterable<Dispatcher> listeners = getItems();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
      Iterator<Dispatcher> iterator = listeners.iterator();
      while (iterator.hasNext()) {
        int j = lastCounter + 123;
        tempCounter = j % 128;
        iterator.next().onLocationPermission(locationpermissioncallback);
      }
      return;
    }
    // Without listeners, the request is logged at level 5 and then denied at once.
    SdkLog.log(5, "LocationPermissionListener not set");
    locationpermissioncallback.deny();
    int j = lastCounter + 117;
    tempCounter = j % 128;
  }
}
