/*
 * Holds a single ProtoConverter that turns NameValueProto entries into NameValuePair objects.
 */
package app.auth2;

import app.auth.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public final class ProtoMapper {
    /**
     * Created once in the static initializer; convert itself is static and needs no instance.
     */
    public static final ProtoConverter converter;
    private static int counter;
    private static int lastCounter;

    public static final class ProtoConverter {
        private static int counter;
        private static int lastCounter = 1;

        private ProtoConverter() {
        }

        /**
         * Copies each entry's name and value into a new NameValue2, keeping input order; an empty
         * list gives an empty list, and a null list throws with the parameter named "proto".
         */
        public static List<NameValuePair> convert(List<NameValueProto> entries) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entries, "proto");
            List<NameValuePair> out = new ArrayList<>();
            for (NameValueProto entry : entries) {
                out.add(new NameValue2(entry.getName(), entry.getValue()));
            }
            int i = lastCounter + 115;
            counter = i % 128;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                return out;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public ProtoConverter(byte b) {
            this();
        }
    }

    static {
        lastCounter = 1;
        converter = new ProtoConverter((byte) 0);
        int i = counter + 117;
        lastCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
