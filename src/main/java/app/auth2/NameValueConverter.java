/*
 * Turns lists of NameValueProto messages into NameValuePair objects through the static fromProtos
 * method of the nested Converter2, which is also exposed as a shared instance.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;
import app.auth.NameValuePair;

public final class NameValueConverter
{

    private static int lastCounter = 1;
    /**
     * Created through the byte-taking constructor because the no-argument constructor is private.
     */
    public static final Converter2 converter = new Converter2((byte)0);
    private static int tempCounter;

    public static final class Converter2
    {

        private static int tempCounter;
        private static int lastCounter = 1;

        private Converter2()
        {
        }

        /**
         * Converts each proto to a NameValue2 in input order. An empty input gives an
         * empty list. The result is a new ArrayList that the caller may modify.
         */
        public static List<NameValuePair> fromProtos(List<NameValueProto> proto)
        {
            // Throws through the Kotlin intrinsics when the list is null. Each item's name and
            // value are checked the same way, so a null name or value stops the conversion
            // partway.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(proto, "proto");
            List<NameValuePair> list = new ArrayList<>();
            for (NameValueProto item : proto)
            {
                String name = item.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "nameValueProto.name");
                String value = item.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "nameValueProto.value");
                list.add(new NameValue2(name, value));
                int i = tempCounter + 37;
                lastCounter = i % 128;
            }
            return list;
        }

        /**
         * Only delegates to the private constructor; the byte argument is ignored.
         */
        public Converter2(byte byte0)
        {
            this();
        }
    }


    static 
    {
        int i = lastCounter + 123;
        tempCounter = i % 128;
        if (i % 2 != 0)
            throw null;
    }
}
