package app.auth2;

import java.util.Vector;

/**
 * BasicConstraints read by Asn1StreamParser: flag is the cA boolean, false when left out.
 */
public final class SequenceFlags {
    public final boolean flag;

    public SequenceFlags(Vector sequence) {
        this.flag = sequence.size() > 0 && Boolean.TRUE.equals(sequence.elementAt(0));
    }
}
