/*
 * Serializes registered types by integer id. Writing emits the item's registered id and then lets
 * the item write its own data. Reading takes the id, creates the registered class through its
 * no-argument constructor, and lets the new instance read the rest. Both ends must register the
 * same id-to-class pairs.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ExternalizableRegistry {
   protected TwoWayMap registry = new TwoWayMap();

   public final Serializable2 readExternalizable(DataInputStream stream) throws IOException {
      int id = stream.readInt();
      // An id with no registered class fails with an unchecked exception naming that id.
      Class type = (Class) this.registry.getValue(id);
      if (type == null) {
         throw new RuntimeException("Please register Externalizable UID: ".concat(String.valueOf(id)));
      }

      Serializable2 item;
      try {
         // The class needs an accessible no-argument constructor. A failure here becomes an
         // IOException that carries only the message.
         item = (Serializable2) type.newInstance();
      } catch (Exception e) {
         throw new IOException(e.getMessage());
      }

      item.read(stream);
      return item;
   }

   /**
    * Registers type under id for both reading and writing, and returns TwoWayMap.put's result cast
    * to Class.
    */
   public final Class lookupClass(int id, Class type) {
      return (Class) this.registry.put(id, type);
   }

   public final void writeExternalizable(DataOutputStream stream, Serializable2 item) throws IOException {
      Integer id = (Integer) this.registry.getKey(item.getClass());
      if (id == null) {
         throw new RuntimeException("Please register Externalizable class: ".concat(item.getClass().getName()));
      }

      stream.writeInt(id.intValue());
      item.write(stream);
   }
}
