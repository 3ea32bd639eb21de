/*
 * Collects independent string and byte helpers that share only the digit table. They cover
 * lowercase hex encoding and decoding, dot splitting with doubled dots as escapes, converting
 * chars to bytes by their low eight bits, and literal substring replacement.
 */
package app.auth2;

import java.util.Vector;

public final class HexUtils {

    /**
     * Indexed by a nibble value from 0 to 15, so toHex always emits lowercase letters.
     */
    static char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
    * Splits a string at single dots; two dots in a row stand for a literal dot.
    */
    public static String[] split(String buf) {
        // Walks the text once, holding a pending dot in case1. A second dot adds a literal dot,
        // while any other char first closes the current part. For example, "a..b.c" gives
        // ["a.b","c"], and null gives an empty array.
        Vector partX = new Vector();
        {
            if( buf != null ) {
                int blen = buf.length(); 
                String part = "";
                boolean case1 = false;
                for(int t = 0; t < blen; t++) {
                    char mic = buf.charAt(t);
                    if( mic == '.' ) {
                        if( case1 ) {
                            case1 = false;
                            part = part+mic;
                        } else {
                            case1 = true;
                        }
                    } else {
                        if( case1 ) {
                            case1 = false;
                            partX.addElement(part);
                            part = "";
                        }
                        part = part+mic;
                    }
                }
                // A trailing single dot closes the last part and then adds an empty one. For
                // example, "a." gives ["a",""], and "" gives [""].
                if( case1 ) {
                    partX.addElement(part);
                    part = "";
                }
                partX.addElement(part);
            }
        }
        String[] obs = new String[partX.size()];
        if( partX.size() > 0 ) {
            for(int i = 0; i < partX.size(); i++ ) {
                obs[i] = (String)partX.elementAt(i);
            }
        }
        return obs;
    }

    /**
     * Reads only the first length bytes, so a length beyond buf.length throws. Masking with 0xF0
     * before shifting keeps the sign bits out, so byte -1 gives "ff".
     */
    public static String toHex(byte [] buf, int length) {
        if( buf == null ) {
            return null;
        }
        StringBuffer hex = new StringBuffer(length * 2);
        for (int i = 0; i < length; ++i) {            
            int c  = (0xF0 & buf[i]) >>> 4;
            hex.append(HEX_DIGITS[c]);
            int c2 = (0xF &  buf[i]);
            hex.append(HEX_DIGITS[c2]);
        }
        return hex.toString();
    }

    public static byte[] fromHex(String hex) {
        if( hex == null ) {
            return null;
        }
        // An odd-length string returns length/2 zero bytes. For example, "abc" gives a single 0.
        byte[] b = new byte[hex.length() / 2];
        if( hex.length() % 2 == 0 ) {
            // a character that is no hex digit leaves the running value unchanged
            int tmp = 0;
            for (int i = 0, j = 0; i < b.length; i++) {
                char c1 = Character.toUpperCase(hex.charAt(j++));
                if( c1 >= 48 && c1 <= 57 ) {
                    tmp = (c1 - 0x30) << 4;
                } else if( c1 >= 65 && c1 <= 70 ) {
                    tmp = (c1 - 0x37) << 4;
                }
                char c2 = Character.toUpperCase(hex.charAt(j++));
                if( c2 >= 48 && c2 <= 57 ) {
                    tmp = tmp + (c2 - 0x30);
                } else if( c2 >= 65 && c2 <= 70 ) {
                    tmp = tmp + (c2 - 0x37);
                } 
                // tmp lies between 0 and 255, and values from 128 up map to the matching negative
                // byte. For example, "FF" is 255 and becomes -1.
                if( tmp >= 128 ) {
                    b[i] = (byte) (tmp - 256);
                } else {
                    b[i] = (byte) tmp;
                }
                
            }
        }
        return b;
    }

    public static String toHex(byte [] buf) {
        if( buf == null ) {
            return null;
        }
        return toHex(buf, buf.length);
    }

    /**
     * Each char becomes one byte holding its low eight bits. So char 233 becomes -23, and chars
     * above 255 lose their high bits.
     */
    public static byte[]   stringToBytes(String buf) {
        if( buf == null ) {
            return null;
        }
        byte out[]  = new byte[buf.length()];
        for(int t = 0; t < buf.length(); t++) {
            int mic = (int)buf.charAt(t);  
            if( mic >= 128 ) {
                mic = mic - 256;
                out[t] = (byte)mic;
            } else {
                out[t] = (byte)mic; 
            }
        }
        return out;
    }

    /**
     * Scans left to right, resuming after each match so matches never overlap. For example,
     * replacing "aa" by "b" in "aaa" gives "ba".
     */
    public static String replaceAll(String buf, String c1, String c2) {
        StringBuffer buf1 = new StringBuffer();
        int start = 0;
        for(;;) {
            int c1Index = buf.indexOf(c1, start);
            if( c1Index >= 0 ) {
                buf1.append(buf.substring(start, c1Index));
                buf1.append(c2);
                start = c1Index+c1.length();
            } else {
                buf1.append(buf.substring(start));
                break;
            }
        }
        return buf1.toString();
    }
};
