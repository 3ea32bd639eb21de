/*
 * Models one authentication prompt built from an AuthDetails response. The constructor copies the
 * response's ids, type and text, turns its button, text box and name-value data into unmodifiable
 * lists, and reads the selection, credential and revocation options into flags and helper objects.
 * Every PromptButton gets the same SelectionHandler, which clears the other buttons' selected flag
 * and stores the chosen button in selectedButton. The three confirmation checks then ask that
 * button whether it is confirming. Owner name and expiry are read through the SessionStore by
 * lookupKey on each call. required depends on an option's enabled flag and on the prompt being a
 * bare positive/negative pair.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.auth.AuthButton;
import app.auth.AuthType;
import app.client.sdk.NameValue;
import app.client.sdk.TextBox;


/**
 * <p>
 * An authentication prompt with its buttons, text boxes and name-value pairs.
 */
public final class AuthRequest extends Request2 implements app.auth.AuthRequest, app.auth.AppProperties {
    private static int wdi$count = 0;
    private static int wdi$halt = 1;
    public SequenceState sequence;
    /**
     * Starts false in the constructor and within this class is only read, by isCompleted; being
     * public, it can be set from outside.
     */
    public boolean completed;
    public RevocationHandler revocation;
    /**
     * Session source: getOwnerName and isExpired fetch the session stored under lookupKey on every
     * call, so they follow later changes to that session.
     */
    SessionStore clock;
    /**
     * Service identifier returned by both getServiceId and getName; it is also the key used to
     * look up the session in clock.
     */
    String lookupKey;
    public TextState textState;
    final String key;
    final String hint;
    /**
     * The alias of the certificate that signs the answer; empty for the service's own certificate.
     */
    final String certificateAlias;
    /**
     * 0: the answer carries the request's content (buttons, text fields); otherwise the status only.
     */
    int kind;
    /**
     * Created only when the response options include credential data; while it is null,
     * isCredentialConfirmed returns false.
     */
    CredentialRequest credentials;
    /**
     * The button last chosen through SelectionHandler; it is null until the first selection, and
     * every confirmation check returns false while it is null.
     */
    PromptButton selectedButton;
    private final String id;
    private final String title;
    private final String text;
    private final AuthType type;
    /**
     * The three lists are built in the constructor and wrapped as unmodifiable; they are never
     * null, only empty when the response had no such data.
     */
    private final List<AuthButton> buttons;
    private final List<NameValue> nameValues;
    private final List<TextBox> textBoxes;
    /**
     * Copied from the response and read only by toString.
     */
    private final long timestamp;
    PendingState pending;
    /**
     * Fixed in the constructor from the selection or revocation option; nothing else in this class
     * changes it.
     */
    private boolean required;
    /**
     * Set when the response carries a selection option, whether or not that option is enabled; it
     * gates isSelectionConfirmed.
     */
    private boolean pendingSelection;
    /**
     * Set when the response carries a revocation option; it gates isRevocationConfirmed.
     */
    private boolean locked;

    /**
     * Copies the content from the response; response.certificate must not be null. Absent button, text
     * box or name-value lists become empty unmodifiable lists.
     */
    public AuthRequest(AuthDetails response, SessionStore clock, String lookupKey) {
        this.key = response.payload;
        this.id = response.contextId;
        this.type = AuthType.fromCode(response.type);
        this.title = response.certificate.title;
        this.text = response.certificate.text;
        this.hint = response.certificate.hint;
        // A null alias is stored as an empty string, so certificateAlias is never null.
        this.certificateAlias = response.certificate.certificateAlias == null ? "" : response.certificate.certificateAlias;
        this.timestamp = response.timestamp;
        this.completed = false;
        this.clock = clock;
        this.lookupKey = lookupKey;
        // One listener is shared by all buttons of this request; as an inner instance it sees this
        // request's button list and can set selectedButton.
        SelectionHandler listener = new SelectionHandler((byte) 0);
        List buttonList = new ArrayList();
        if (response.certificate.buttons != null) {
            for (ButtonData buttonData : response.certificate.buttons) {
                // Each ButtonData becomes a PromptButton wired to the shared listener, which is
                // why later code can cast every element of buttons to PromptButton.
                buttonList.add(new PromptButton(buttonData, listener));
            }
        }
        // The lists must be assigned before the options block below, because
        // hasPositiveNegativeButtons reads buttons, textBoxes and nameValues.
        this.buttons = Collections.unmodifiableList(buttonList);
        List textBoxList = new ArrayList();
        if (response.certificate.textBoxes != null) {
            for (VersionInfo textBoxData : response.certificate.textBoxes) {
                textBoxList.add(new TextFieldDescriptor(textBoxData));
            }
        }
        this.textBoxes = Collections.unmodifiableList(textBoxList);
        List nameValueList = new ArrayList();
        if (response.certificate.valuePairs != null) {
            for (KeyValuePair2 nameValueData : response.certificate.valuePairs) {
                nameValueList.add(new NameValue2(nameValueData));
            }
        }
        this.nameValues = Collections.unmodifiableList(nameValueList);
        // The options object and each option inside it may be absent; a missing option leaves its
        // flag false and its helper null.
        if (response.certificate.options != null) {
            AuthOptions.SelectionOption selection = response.certificate.options.selection;
            if (selection != null) {
                this.pendingSelection = true;
                // required holds only when the option is enabled and the prompt is a plain
                // two-button pair; a disabled option leaves it false but still sets
                // pendingSelection.
                this.required = selection.enabled && hasPositiveNegativeButtons();
            }
            if (response.certificate.options.credential != null) {
                // The credential request is bound to this request's id.
                this.credentials = new CredentialRequest(this.id, response.certificate.options.credential.data);
            }
            AuthOptions.RevocationOption revocationOption = response.certificate.options.revocation;
            if (revocationOption != null) {
                this.locked = true;
                // When both selection and revocation options are present, this assignment runs
                // last, so the revocation result replaces the one computed for selection.
                this.required = revocationOption.enabled && hasPositiveNegativeButtons();
                this.revocation = new RevocationHandler(revocationOption);
            }
        }
    }

    /**
     * Decides whether the prompt is nothing but a two-button answer: an empty title, text shorter
     * than 256 characters, no name-values, no text boxes, exactly two buttons without actions, and
     * types "positive" and "negative" in either order. Example: an empty title, a 40-character
     * text and buttons typed negative then positive gives true; the same prompt with a
     * 300-character text, a third button or any title gives false.
     */
    private boolean hasPositiveNegativeButtons() {
        boolean eligible;
        // These three cheap checks run first; when any of them fails, the button list is not
        // examined.
        if (this.title.length() == 0 && this.text.length() < 256 && this.nameValues.size() == 0) {
            int i = wdi$count + 31;
            wdi$halt = i % 128;
            if (i % 2 == 0) {
                this.textBoxes.size();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Exactly two buttons are required because the code below reads indexes 0 and 1 with
            // no further bounds checks.
            eligible = this.textBoxes.size() == 0 && this.buttons.size() == 2;
        } else {
            eligible = false;
        }
        if (!eligible) {
            return false;
        }
        // A button that carries an action disqualifies the pair.
        if (((PromptButton) this.buttons.get(0)).hasAction() || ((PromptButton) this.buttons.get(1)).hasAction()) {
            int i2 = wdi$count + 111;
            wdi$halt = i2 % 128;
            if (i2 % 2 != 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        boolean positiveFirst;
        // Both orders count: positive then negative sets positiveFirst, negative then positive
        // sets negativeFirst, and two positive buttons set neither, giving false.
        if (this.buttons.get(0).getType().equals("positive") && this.buttons.get(1).getType().equals("negative")) {
            int i3 = wdi$halt + 41;
            wdi$count = i3 % 128;
            positiveFirst = true;
        } else {
            positiveFirst = false;
        }
        boolean negativeFirst;
        if (this.buttons.get(0).getType().equals("negative") && this.buttons.get(1).getType().equals("positive")) {
            int i4 = wdi$count + 47;
            wdi$halt = i4 % 128;
            negativeFirst = true;
        } else {
            negativeFirst = false;
        }
        return positiveFirst || negativeFirst;
    }

    /**
     * Static helper through which SelectionHandler stores the chosen button on the request; it
     * returns that same button.
     */
    static PromptButton setSelectedButton(AuthRequest request, PromptButton button) {
        int i = wdi$halt + 95;
        wdi$count = i % 128;
        request.selectedButton = button;
        if (i % 2 == 0) {
            return button;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gives SelectionHandler the request's unmodifiable button list to iterate.
     */
    static List buttonsOf(AuthRequest request) {
        int i = wdi$count + 81;
        wdi$halt = i % 128;
        List<AuthButton> list = request.buttons;
        if (i % 2 == 0) {
            try {
                int i2 = 1 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return list;
    }

    @Override
    public final String getId() {
        int halt = wdi$halt;
        int i = halt + 125;
        wdi$count = i % 128;
        String str = this.id;
        if (i % 2 != 0) {
            try {
                int i2 = 55 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        halt += 7;
        wdi$count = halt % 128;
        return str;
    }

    @Override
    public final String getTitle() {
        int i = wdi$halt + 91;
        int i2 = i % 128;
        wdi$count = i2;
        String str = this.title;
        if (i % 2 != 0) {
            try {
                int i3 = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        i2 += 91;
        wdi$halt = i2 % 128;
        return str;
    }

    @Override
    public final String getText() {
        int i = wdi$count + 95;
        int i2 = i % 128;
        wdi$halt = i2;
        if (i % 2 != 0) {
            String str = this.text;
            i2 += 41;
            wdi$count = i2 % 128;
            if (i2 % 2 == 0) {
                return str;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * True only when the request has a selection option and a selected button reports
     * isConfirming; with no selection yet, the answer is false.
     */
    final boolean isSelectionConfirmed() {
        int halt = wdi$halt;
        int i = halt + 21;
        wdi$count = i % 128;
        if (this.pendingSelection) {
            PromptButton button = this.selectedButton;
            if (button != null) {
                halt += 123;
                wdi$count = halt % 128;
                if (halt % 2 != 0) {
                    button.isConfirming();
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (button.isConfirming()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the request came with a selection option (see the options read in the constructor).
     */
    final boolean hasPendingSelection() {
        return this.pendingSelection;
    }

    /**
     * The id of the service this request came for; the session store keys its sessions by it.
     */
    @Override
    public final String getServiceId() {
        return this.lookupKey;
    }

    /**
     * The state machine knows a request by its service.
     */
    @Override
    public final String getName() {
        return this.lookupKey;
    }

    /**
     * Reads the owner's name from the session that clock holds under lookupKey; nothing is cached,
     * so each call looks the session up again.
     */
    @Override
    public final String getOwnerName() {
        int i = wdi$halt + 111;
        wdi$count = i % 128;
        String str = this.clock.getSession(this.lookupKey).owner.name;
        if (i % 2 != 0) {
            try {
                int i2 = 5 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = wdi$halt + 81;
        wdi$count = i3 % 128;
        return str;
    }

    /**
     * Returns the button recorded by the listener, or null before any selection.
     */
    @Override
    public final AuthButton getSelectedButton() {
        int i = wdi$count + 121;
        wdi$halt = i % 128;
        if (i % 2 != 0) {
            return this.selectedButton;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final List<AuthButton> getButtons() {
        int i = wdi$count + 115;
        wdi$halt = i % 128;
        List<AuthButton> list = this.buttons;
        if (i % 2 == 0) {
            try {
                int i2 = 45 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return list;
    }

    @Override
    public final List<NameValue> getNameValues() {
        int i = wdi$count + 51;
        int i2 = wdi$halt = i % 128;
        List<NameValue> list = this.nameValues;
        int i3 = i2 + 3;
        wdi$count = i3 % 128;
        return list;
    }

    @Override
    public final AuthType getType() {
        int count = wdi$count;
        int i = count + 71;
        wdi$halt = i % 128;
        AuthType authType = this.type;
        int i2 = count + 55;
        wdi$halt = i2 % 128;
        return authType;
    }

    public final boolean isCompleted() {
        int count = wdi$count;
        int i = count + 35;
        wdi$halt = i % 128;
        boolean done = this.completed;
        int i2 = count + 37;
        wdi$halt = i2 % 128;
        if (i2 % 2 != 0) {
            return done;
        }
        try {
            int i3 = 88 / 0;
            return done;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Follows the same pattern as isSelectionConfirmed, but is gated on credentials; it is false
     * without a credential option or without a selected button.
     */
    final boolean isCredentialConfirmed() {
        if (this.credentials != null) {
            int i = wdi$halt + 81;
            wdi$count = i % 128;
            if (i % 2 != 0) {
                try {
                    int i2 = 67 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (this.selectedButton == null) {
                return false;
            }
            if (this.selectedButton.isConfirming()) {
                int i3 = wdi$count + 87;
                wdi$halt = i3 % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates expiry to the session stored under lookupKey, so a request expires with its
     * session and not from its own timestamp.
     */
    final boolean isExpired() {
        int i = wdi$count + 105;
        wdi$halt = i % 128;
        boolean expired = this.clock.getSession(this.lookupKey).isExpired();
        int i2 = wdi$halt + 97;
        wdi$count = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int i3 = 85 / 0;
                return expired;
            } catch (Throwable th) {
                throw th;
            }
        }
        return expired;
    }

    public final List<TextBox> getTextBoxes() {
        int halt = wdi$halt;
        int i = halt + 19;
        wdi$count = i % 128;
        List<TextBox> list = this.textBoxes;
        int i2 = halt + 13;
        wdi$count = i2 % 128;
        if (i2 % 2 == 0) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Includes id, title, text, the three lists and the timestamp; the key, hint, certificate
     * alias, type and option state are left out.
     */
    @Override
    public final String toString() {
        String str = new StringBuilder("Auth{id='").append(this.id).append('\'').append(", title='").append(this.title).append('\'').append(", text='").append(this.text).append('\'').append(", nameValues=").append(this.nameValues).append(", buttons=").append(this.buttons).append(", textBoxes=").append(this.textBoxes).append(", timestamp=").append(this.timestamp).append('}').toString();
        int i = wdi$halt + 85;
        wdi$count = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        try {
            int i2 = 64 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the value fixed in the constructor; selecting a button does not change it.
     */
    public final boolean isRequired() {
        int i = wdi$count + 95;
        int i2 = i % 128;
        wdi$halt = i2;
        if (i % 2 != 0) {
            boolean value = this.required;
            i2 += 49;
            wdi$count = i2 % 128;
            return value;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gated on locked, the revocation flag: true only when a revocation option came with the
     * request and the selected button is confirming.
     */
    final boolean isRevocationConfirmed() {
        if (this.locked) {
            int i = wdi$count + 75;
            wdi$halt = i % 128;
            if (i % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            PromptButton button = this.selectedButton;
            if (button != null && button.isConfirming()) {
                int i2 = wdi$halt + 35;
                wdi$count = i2 % 128;
                if (i2 % 2 == 0) {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return false;
    }

    /**
     * <p>
     * Deselects all other buttons when one is selected and records the selection.
     */
    final class SelectionHandler implements ButtonSelectionListener {
        private static int wdi$count = 0;
        private static int wdi$halt = 1;

        private SelectionHandler() {
        }

        /**
         * Constructor used by AuthRequest; the byte argument is not read and only forwards to the
         * private constructor.
         */
        SelectionHandler(byte b) {
            this();
        }

        /**
         * Clears the selected flag on every other button of the request and records the given one
         * as selectedButton. Example: with buttons A, B and C, selecting B sets A and C to not
         * selected and stores B; B's own flag is left as it is.
         */
        @Override
        public final void onButtonSelected(AuthButton button) {
            int i = wdi$count + 67;
            wdi$halt = i % 128;
            Iterator it = AuthRequest.buttonsOf(AuthRequest.this).iterator();
            int i2 = wdi$halt + 77;
            wdi$count = i2 % 128;
            while (it.hasNext()) {
                AuthButton other = (AuthButton) it.next();
                // This is an identity comparison, so only the very object passed in is skipped; an
                // equal but distinct button would still be cleared.
                if (other != button) {
                    int i3 = wdi$count + 71;
                    wdi$halt = i3 % 128;
                    ((PromptButton) other).selected = false;
                }
            }
            // Recorded after the loop; the cast holds because the constructor makes every button a
            // PromptButton.
            AuthRequest.setSelectedButton(AuthRequest.this, (PromptButton) button);
            int i4 = wdi$halt + 75;
            wdi$count = i4 % 128;
            if (i4 % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
