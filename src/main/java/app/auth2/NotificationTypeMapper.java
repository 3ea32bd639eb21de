/*
 * Maps a push packet to a ContextType. It parses the payload as a ForwardSyncMessage and switches
 * on the item type: USER_NOTIFICATION and CALL_TO_ACTION map to the matching ContextType. Other
 * item types end in UnsupportedPushTypeException.
 */
package app.auth2;

import app.auth.push.ContextType;

public final class NotificationTypeMapper implements ContextTypeResolver {
   private static int counter = 1;
   private static int counterIndex = 0;

   @Override
   public final ContextType mapNotificationType(Packet packet) {
      try {
         int step = counter + 61;
         counterIndex = step % 128;
         int parity = step % 2;
         // Parse failures are not wrapped; the catch below passes them through unchanged.
         ForwardSyncMessage message = ForwardSyncMessage.parseFrom(packet.getPayload());
         SyncItemType type = message.getItemType();
         if (type == null) {
            int branch = counterIndex + 123;
            counter = branch % 128;
            if (branch % 2 == 0) {
               throw null;
            }
         } else {
            switch (type) {
               case USER_NOTIFICATION: {
                  ContextType result = ContextType.USER_NOTIFICATION;
                  int branch = counterIndex + 113;
                  counter = branch % 128;
                  if (branch % 2 != 0) {
                     return result;
                  }

                  int trap = 20 / 0;
                  return result;
               }
               case CALL_TO_ACTION:
                  return ContextType.CALL_TO_ACTION;
               default:
                  break;
            }
         }

         // Reached by item types that have no mapping.
         throw new UnsupportedPushTypeException();
      } catch (Throwable thrown) {
         // Because rethrowUnchecked throws, the return is never reached. The throw statement only
         // lets the method compile without a return value.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
