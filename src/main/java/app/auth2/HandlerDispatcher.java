/*
 * Routes an incoming push to the first response handler that accepts its message type. The
 * classifier turns the push data map into a MessageType, and the handler list is scanned in its
 * given order. The first handler whose isValid accepts the type receives the parameters and
 * callback wrapped in a PushMessageRequest. When no handler accepts the type, dispatch throws
 * NoSuchElementException, so the list passed in should cover every type the classifier can return.
 */
package app.auth2;

import app.auth.model.MessageType;
import app.auth.push.PushCallback;
import app.auth.push.PushHandler;
import app.auth.push.PushParameters;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class HandlerDispatcher implements PushHandler {
   private static int counter = 0;
   private static int switchState = 1;
   private final MessageClassifier typeResolver;
   private final List<ResponseHandler> handlers;

   public HandlerDispatcher(MessageClassifier typeResolver, List<? extends ResponseHandler> handlers) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeResolver, "typeResolver");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handlers, "handlers");
      this.typeResolver = typeResolver;
      // The caller's list is kept as given rather than copied, so the order of that list decides
      // which handler wins when several accept a type.
      this.handlers = (List<ResponseHandler>)handlers;
   }

   @Override
   public final void dispatch(PushParameters parameters, PushCallback callback) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "parameters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
      MessageClassifier resolver = this.typeResolver;
      Map<String, String> data = parameters.getData();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "parameters.data");
      // The classification is done once, before the scan, and the same type is offered to each
      // handler.
      MessageType type = resolver.classify(data);
      Iterator<ResponseHandler> iterator = this.handlers.iterator();

      int step = counter + 23;
      switchState = step % 128;
      int parity = step % 2;

      while(iterator.hasNext()) {
         int next = switchState + 91;
         counter = next % 128;
         if(next % 2 == 0) {
            ResponseHandler handler = iterator.next();
            if(!handler.isValid(type)) {
               continue;
            }

            // Only the first accepting handler runs; returning here ends the scan, so later
            // handlers never see this push.
            handler.onResponse(new PushMessageRequest(parameters, callback));
            return;
         }

         iterator.next().isValid(type);
         throw null;
      }

      // Reached when the handler list is empty or every handler rejects the type.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }
}
