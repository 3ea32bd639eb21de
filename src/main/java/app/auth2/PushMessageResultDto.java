/*
 * Value object that pairs a ContextType with a Service as a PushMessageResult. The constructor
 * rejects null for either argument through Kotlin's parameter checks. Equality compares both
 * fields with Kotlin's null-safe areEqual, and hashCode combines their hashes.
 */
package app.auth2;

import app.auth.Service;
import app.auth.push.ContextType;
import app.auth.push.PushMessageResult;

public final class PushMessageResultDto implements PushMessageResult {
   private static int tick;
   private static int seed = 1;
   private final ContextType type;
   private final Service service;

   public PushMessageResultDto(ContextType type, Service service) {
      // checkNotNullParameter throws when the argument is null and names the parameter in its
      // message.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
      this.type = type;
      this.service = service;
   }

   @Override
   public final ContextType getType() {
      int step = seed + 69;
      tick = step % 128;
      if(step % 2 == 0) {
         return this.type;
      }

      throw null;
   }

   @Override
   public final boolean equals(Object o) {
      // The same reference is equal at once; otherwise the other object must be a
      // PushMessageResultDto with an equal type and service.
      if(this != o) {
         if(o instanceof PushMessageResultDto) {
            int step = tick + 59;
            seed = step % 128;
            PushMessageResultDto other = (PushMessageResultDto)o;
            if(kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type)) {
               int next = seed + 57;
               tick = next % 128;
               if(next % 2 == 0) {
                  if(kotlin.jvm.internal.Intrinsics.areEqual(this.service, other.service)) {
                     return true;
                  }
               } else {
                  boolean sameService = kotlin.jvm.internal.Intrinsics.areEqual(this.service, other.service);
                  int trap = 5 / 0;
                  if(sameService) {
                     return true;
                  }
               }
            }
         }

         int step = seed + 17;
         tick = step % 128;
         if(step % 2 == 0) {
            return false;
         }

         throw null;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      ContextType type = this.type;
      int serviceHash = 0;
      int typeHash;
      if(type == null) {
         typeHash = 0;
      } else {
         int step = seed + 111;
         tick = step % 128;
         typeHash = type.hashCode();
      }

      // Uses the usual 31-multiplier combination: a type hash of 2 and a service hash of 5 give 2
      // * 31 + 5 = 67, and a null field counts as 0.
      int result = typeHash * 31;
      Service service = this.service;
      if(service == null) {
         int step = tick + 93;
         seed = step % 128;
      } else {
         int step = tick + 47;
         seed = step % 128;
         serviceHash = service.hashCode();
      }

      return result + serviceHash;
   }

   @Override
   public final String toString() {
      String text = "PushMessageResultDto(type=" + this.type + ", service=" + this.service + ")";
      int step = seed + 37;
      tick = step % 128;
      if(step % 2 == 0) {
         return text;
      }

      throw null;
   }
}
