/*
 * Pairs an integer id with a required Serializable2 value. The id starts at -1 unless a
 * constructor supplies one, and setId can change it later.
 */
package app.auth2;

import java.util.Objects;

public final class Record {
   private int toStringGuard;
   protected int id;
   protected Serializable2 record;

   public Record(Serializable2 record) {
      this(-1, record);
   }

   protected Record(int id, Serializable2 record) {
      this.toStringGuard = 0;
      this.id = id;
      // A null record fails here with NullPointerException carrying the message shown.
      Objects.requireNonNull(record, "Please initialize record with a externalizable instance.");
      this.record = record;
   }

   public final int getId() {
      return this.id;
   }

   public final Serializable2 getRecord() {
      return this.record;
   }

   protected final void setId(int id) {
      this.id = id;
   }

   @Override
   public final String toString() {
      int guard = this.toStringGuard;
      // The guard stops recursion: if the record's own toString leads back to this Record, the
      // nested call returns an empty string instead of looping. The guard is restored once the
      // text is built.
      if(guard == 0) {
         ++guard;
         this.toStringGuard = guard;
         String text = (new StringBuffer("Record{id=")).append(this.id).append(", record=").append(this.record).append('}').toString();
         this.toStringGuard = guard - 1;
         return text;
      } else {
         return "";
      }
   }
}
