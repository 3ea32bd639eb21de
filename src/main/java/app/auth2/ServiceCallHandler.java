/*
 * Dispatches calls encoded as a Vector whose first element is an Integer code, and returns a reply
 * object or null.
 */
package app.auth2;

import java.util.Vector;

public class ServiceCallHandler extends AbstractPayload implements ValueSupplier {
   Factory service;

   public ServiceCallHandler(Factory service) {
      this.service = service;
   }

   @Override
   public final Object get() {
      Vector vector = new Vector<>();
      // get always returns a one-element Vector holding 65281.
      vector.addElement(65281);
      return vector;
   }

   public Object handleCall(Object call) {
      Vector vector = (Vector)call;
      // Element 0 must be an Integer or the cast throws ClassCastException; codes not listed here
      // return null.
      switch(((Integer)vector.elementAt(0)).intValue()) {
      case 65409:
         return this.service.create();
      case 65530:
         // Elements 1 and 2 must exist, or elementAt throws ArrayIndexOutOfBoundsException; the
         // call returns null.
         vector.elementAt(1);
         vector.elementAt(2);
         return null;
      case 65531:
         // Each reply starts with 65402 followed by a status. The status is -2 when the size is
         // not 4 and -3 when the element types are wrong. On success the result is a two-slot
         // array whose first slot holds the status-0 reply and whose second slot is null.
         if(vector.size() != 4) {
            Vector reply = new Vector<>();
            reply.addElement(65402);
            reply.addElement(-2);
            return reply;
         }

         if(vector.elementAt(1) instanceof Integer && vector.elementAt(2) instanceof String && vector.elementAt(3) instanceof String) {
            try {
               Object[] result = new Object[2];
               Vector reply = new Vector<>();
               reply.addElement(65402);
               reply.addElement(0);
               result[0] = reply;
               vector.elementAt(1);
               vector.elementAt(2);
               vector.elementAt(3);
               result[1] = null;
               return result;
            } catch (Exception e) {
               Vector reply = new Vector<>();
               reply.addElement(65402);
               reply.addElement(Integer.MIN_VALUE);
               return reply;
            }
         }

         Vector reply = new Vector<>();
         reply.addElement(65402);
         reply.addElement(-3);
         return reply;
      default:
         return null;
      }
   }
}
