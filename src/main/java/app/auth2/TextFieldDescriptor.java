/*
 * Builds a read-only text box description from a VersionInfo, turning its packed constraints int
 * into a list of constraint names. The low 16 bits select at most one input kind, and bits 16 to
 * 21 each add one modifier name. The list is then made unmodifiable. toString reports the label,
 * text, size limits and constraints.
 */
package app.auth2;

import app.client.sdk.TextBox;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TextFieldDescriptor
    implements TextBox {
    private static int lastStateIndex = 0;
    private static int nextStateIndex = 1;
    private String label;
    private String text;
    private int minSize;
    private int maxSize;
    private List<String> constraints;
    private String hint;

    TextFieldDescriptor(VersionInfo versionInfo) {
        label = versionInfo.label;
        text = versionInfo.text;
        minSize = versionInfo.minSize;
        maxSize = versionInfo.maxSize;
        int patch = versionInfo.constraints;
        List<String> constraints = new ArrayList<String>();
        // Only values 0 to 5 map to a kind. Any other low value adds no kind, but the flag bits
        // are still read. Example: 0x10001 gives [emailaddr, password].
        switch (0xFFFF & patch) {
            case 1: {
                constraints.add("emailaddr");
                break;
            }
            case 2: {
                constraints.add("numeric");
                break;
            }
            case 3: {
                constraints.add("phonenumber");
                break;
            }
            case 4: {
                constraints.add("url");
                break;
            }
            case 5: {
                constraints.add("decimal");
                break;
            }
            case 0: {
                constraints.add("any");
                break;
            }
        }
        // Each flag is tested on its own, so several modifiers can appear, in this fixed order.
        if ((patch & 0x10000) == 0x10000) {
            constraints.add("password");
        }
        if ((patch & 0x20000) == 0x20000) {
            constraints.add("uneditable");
        }
        if ((patch & 0x40000) == 0x40000) {
            constraints.add("sensitive");
        }
        if ((patch & 0x80000) == 0x80000) {
            constraints.add("non_predictive");
        }
        if ((patch & 0x100000) == 0x100000) {
            constraints.add("initial_caps_word");
        }
        if ((patch & 0x200000) == 0x200000) {
            constraints.add("initial_caps_sentence");
        }
        this.constraints = Collections.unmodifiableList(constraints);
        // The hint starts empty, and no shown code in this class sets it otherwise.
        hint = "";
    }

    @Override
    public final String getLabel() {
        int nextStateIndex = TextFieldDescriptor.nextStateIndex;
        int n = nextStateIndex + 15;
        lastStateIndex = n % 128;
        if (n % 2 == 0) {
            final String hint = this.hint;
            nextStateIndex += 121;
            lastStateIndex = nextStateIndex % 128;
            if (nextStateIndex % 2 == 0) {
                return hint;
            }
            int n2 = 39 / 0;
            return hint;
        }
        throw null;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TextBox{label='");
        // The hint is not included in this output.
        sb.append(label).append('\'').append(", text='").append(text).append('\'').append(", minSize=").append(minSize).append(", maxSize=").append(maxSize).append(", constraints=").append(constraints).append('}');
        nextStateIndex = (lastStateIndex + 121) % 128;
        return sb.toString();
    }
}
