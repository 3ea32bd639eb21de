package app.util;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base64 text of bytes (keys, images, digests) against the JDK, and JSON attributes that are
 * missing, null or of the wrong type refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextCodecTest {

    @Test
    public void bytesBecomeBase64TextAndBack() {
        byte[] bytes = {0, 1, 2, (byte) 0xfb, (byte) 0xff, 0x7f, 0x40};
        String text = TextCodec.encode(bytes);
        assertEquals(Base64.getEncoder().encodeToString(bytes), text);
        assertArrayEquals(bytes, TextCodec.decode(text));
        assertEquals(Base64.getEncoder().encodeToString(Sha256.hashBytes(new byte[]{1})), Sha256.hashString("\u0001"));
    }

    @Test
    public void attributesThatAreMissingNullOrOfTheWrongTypeAreRefused() throws CoreException {
        JsonAttributes json = JsonAttributes.parse("{\"name\":\"card\",\"count\":3,\"gone\":null,\"flag\":\"yes\"}");
        assertEquals("card", json.getString("name"));
        assertEquals(3L, json.getLong("count"));
        assertFalse(json.getStringOptional("gone").isPresent());
        for (String attribute : new String[]{"missing", "gone", "flag"}) {
            try {
                json.getBoolean(attribute);
                fail(attribute + " accepted as a boolean");
            } catch (CoreException expected) {
            }
        }
        try {
            JsonAttributes.parse("not json");
            fail("text that is no JSON accepted");
        } catch (CoreException expected) {
        }
    }
}
